/*
 * Expects ResStore to offer no system faces in the test environment and to answer face and tip
 * lookups with null.
 */
package bios.report.core.model.res;

import static org.junit.Assert.*;

import org.junit.Test;

public class ResStoreTest {

	@Test
	public void unreadableResourceGivesNoFaces() {
		assertEquals(0, ResStore.getSystemfaces().length);
		assertNull(ResStore.getFace("smile"));
		assertNull(ResStore.getFaceTip("smile"));
	}
}

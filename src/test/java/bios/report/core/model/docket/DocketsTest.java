/*
 * Checks Dockets, a named group of caller-made dockets: children keep insertion order, names act
 * as keys, and membership is recorded on each docket through setCollection.
 */
package bios.report.core.model.docket;

import static org.junit.Assert.*;

import org.junit.Test;

public class DocketsTest {

	/** The caller's docket: the library holds none. */
	static class Docket implements IDocket {
		/**
		 * Package-visible so the tests can rename a docket after it has been added.
		 */
		String name;
		IDockets collection;

		Docket(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public int getIdentifier() {
			return DOCKET_TYPE_DATASET;
		}

		public IDockets getCollection() {
			return collection;
		}

		public void setCollection(IDockets collection) {
			this.collection = collection;
		}
	}

	@Test
	public void keepsOrderAndReplacesByName() {
		Dockets dockets = new Dockets("ds");
		assertTrue(dockets.isEmpty());
		Docket b = new Docket("b"), a = new Docket("a"), a2 = new Docket("a");
		dockets.addChild(b);
		dockets.addChild(a);
		assertSame(dockets, a.getCollection());
		assertArrayEquals(new IDocket[] {b, a}, dockets.getChildren());
		// a2 shares a's name and replaces it, so the size stays 2 and lookups by "a" return a2.
		dockets.addChild(a2);
		assertEquals(2, dockets.getSize());
		assertSame(a2, dockets.getChild("a"));
		assertFalse(dockets.isEmpty());
	}

	@Test
	public void updateChildMovesRenamedChild() {
		Dockets dockets = new Dockets("ds");
		Docket a = new Docket("a");
		dockets.addChild(a);
		// Renaming behind the group's back leaves the docket filed under "a"; updateChild re-files
		// it under "c" without adding a second entry.
		a.name = "c";
		dockets.updateChild(a);
		assertNull(dockets.getChild("a"));
		assertSame(a, dockets.getChild("c"));
		assertEquals(1, dockets.getSize());
	}

	@Test
	public void removeChildDropsRenamedChild() {
		Dockets dockets = new Dockets("ds");
		Docket a = new Docket("a"), b = new Docket("b");
		dockets.addChild(a);
		dockets.addChild(b);
		// removeChild still finds the docket although its name no longer matches the one it was
		// added under, and clears its collection to null.
		a.name = "renamed";
		dockets.removeChild(a);
		assertArrayEquals(new IDocket[] {b}, dockets.getChildren());
		assertEquals(1, dockets.getSize());
		assertNull(a.getCollection());
	}

	@Test
	public void collectionGivesBackItsGroups() {
		IDockets d = new Dockets("d"), p = new Dockets("p"), v = new Dockets("v"), s = new Dockets("s");
		// Constructor order is data sets, parameters, variables, sub-reports, and each getter
		// returns the very group passed in.
		IDocketsCollection c = new DocketsCollection(d, p, v, s);
		assertSame(d, c.getDataSets());
		assertSame(p, c.getParameters());
		assertSame(v, c.getVariables());
		assertSame(s, c.getSubReports());
	}
}

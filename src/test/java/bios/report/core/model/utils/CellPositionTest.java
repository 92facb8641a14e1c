/*
 * Checks conversion between spreadsheet-style cell ids and row/column numbers, and rejection of
 * malformed ids.
 */
package bios.report.core.model.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class CellPositionTest {

	@Test
	public void toExcelIdFromTableAndPastIt() {
		assertEquals("b3", CellPosition.toExcelId(3, 2));
		assertEquals("aa100", CellPosition.toExcelId(100, 27));
		// Columns count from a=1, so z=26, aa=27, zz=702 and aaa=703.
		assertEquals("aaa1", CellPosition.toExcelId(1, 703));
	}

	@Test
	public void toPointReadsBothCases() {
		// toPoint accepts either case and returns {row, column}; "ab" is column 28.
		assertArrayEquals(new int[] {12, 28}, CellPosition.toPoint("AB12"));
		assertArrayEquals(new int[] {12, 28}, CellPosition.toPoint("ab12"));
		assertTrue(CellPosition.isValidCellId("ab12"));
	}

	@Test
	public void badIdsAreRejected() {
		// "12" has no column letters and "a1b" has letters after its digits; both fail validation
		// and make toPoint throw IllegalArgumentException.
		String[] bad = {"12", "a1b"};
		for (int i = 0; i < bad.length; i++) {
			assertFalse(bad[i], CellPosition.isValidCellId(bad[i]));
			try {
				CellPosition.toPoint(bad[i]);
				fail(bad[i]);
			} catch (IllegalArgumentException e) {
				// expected
			}
		}
	}
}

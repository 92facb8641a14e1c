/*
 * Checks Matrix sizing, insertion, removal and transposition, using cells labelled with their
 * original "row,col".
 */
package bios.report.core.model.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class MatrixTest {

	/** rows x cols, each cell "r,c" */
	private Matrix filled(int rows, int cols) {
		Matrix m = new Matrix(rows, cols);
		m.setRowSize(rows);
		m.setColSize(cols);
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				// Each cell holds its own coordinates, so a moved cell shows where it came from.
				m.set(r, c, r + "," + c);
			}
		}
		return m;
	}

	@Test
	public void growSetAndGet() {
		Matrix m = filled(2, 3);
		// Growing the row count leaves existing cells in place and the new cells null.
		m.setRowSize(3);
		assertEquals(3, m.getRowSize());
		assertEquals(3, m.getColSize());
		assertEquals("1,2", m.get(1, 2));
		assertNull(m.get(2, 2));
	}

	@Test
	public void addRowsAndColsInsertBefore() {
		Matrix m = filled(2, 2);
		// Inserts two rows before row 1, then one column before column 0, so old (1,1) moves to
		// row 1+2=3 and column 1+1=2.
		m.addRows(1, 2);
		m.addCols(0, 1);
		assertEquals(4, m.getRowSize());
		assertEquals(3, m.getColSize());
		assertEquals("0,0", m.get(0, 1));
		assertNull(m.get(1, 1));
		assertNull(m.get(2, 2));
		assertEquals("1,1", m.get(3, 2));
		assertNull(m.get(3, 0));
	}

	@Test
	public void removeTakesNoMoreThanThereIs() {
		Matrix m = filled(3, 3);
		// Removing ten rows from index 1 of three takes only the two that exist; dropping column 0
		// then shifts old (0,1) to (0,0).
		m.removeRows(1, 10);
		m.removeCols(0, 1);
		assertEquals(1, m.getRowSize());
		assertEquals(2, m.getColSize());
		assertEquals("0,1", m.get(0, 0));
		m.removeCols(1, 10);
		assertEquals(1, m.getColSize());
	}

	@Test
	public void transposSwapsSizesAndCells() {
		Matrix m = filled(2, 3);
		// A 2x3 matrix becomes 3x2 with (r, c) moved to (c, r), so old "1,2" is found at (2,1).
		m.transpos();
		assertEquals(3, m.getRowSize());
		assertEquals(2, m.getColSize());
		assertEquals("1,2", m.get(2, 1));
		assertEquals("0,1", m.get(1, 0));
	}
}

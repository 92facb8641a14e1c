/*
 * Two-dimensional grid kept as a list of row lists, each padded with nulls to colSize so set and
 * get work on any in-range 0-based cell. The capacities are only initial ArrayList sizes. rowSize
 * and colSize track the real shape, and every resizing method updates them together with the
 * lists. Rows and columns can be inserted, removed, truncated or transposed.
 */
package bios.report.core.model.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 矩阵
 * 
 * 
 */
public class Matrix implements Serializable {

	private static final long serialVersionUID = 1012L;

	private List cells;

	private int rowCapacity;
	private int colCapacity;

	private int rowSize;
	private int colSize;

	public Matrix(int rowCapacity, int colCapacity) {
		this.rowCapacity = rowCapacity;
		this.colCapacity = colCapacity;
		this.cells = new ArrayList(rowCapacity);
		this.rowSize = 0;
		this.colSize = 0;
	}

	/**
	 * Shrinks by dropping rows from the end and grows by appending rows of colSize nulls.
	 */
	public void setRowSize(int newRowSize) {
		while (rowSize > newRowSize) {
			cells.remove(--rowSize);
		}

		while (rowSize < newRowSize) {
			cells.add(rowSize++, newRow());
		}
	}

	/**
	 * Only existing rows are resized here; rows created later take the new width through newRow,
	 * which reads colSize.
	 */
	public void setColSize(int newColSize) {
		int i = 0;
		List row;
		while (i < rowSize) {
			row = (List) cells.get(i++);
			while (row.size() > newColSize) {
				row.remove(row.size() - 1);
			}

			while (row.size() < newColSize) {
				row.add(null);
			}
		}

		colSize = newColSize;
	}

	public int getRowSize() {
		return rowSize;
	}

	public int getColSize() {
		return colSize;
	}

	public void set(int row, int col, Object value) {
		List cols = (List) cells.get(row);
		cols.set(col, value);
	}

	public Object get(int row, int col) {
		List cols = (List) cells.get(row);
		return cols.get(col);
	}

	private List newRow() {
		// Capacity is the larger of colCapacity and colSize, and the content is colSize nulls, so
		// a fresh row matches the current width.
		List row = new ArrayList(colCapacity > colSize ? colCapacity : colSize);
		for (int col = 0; col < colSize; col++) {
			row.add(null);
		}

		return row;
	}

	private List nullRow(int n) {
		List nulls = new ArrayList(n);
		for (int col = 0; col < n; col++) {
			nulls.add(null);
		}
		return nulls;
	}

	private List newRows(int n) {
		List rows = new ArrayList(n);
		for (int i = 0; i < n; i++) {
			rows.add(newRow());
		}
		return rows;
	}

	public void addRows(int beforeRow, int n) {
		if (n > 0) {
			// Rows from beforeRow onward shift down by n.
			cells.addAll(beforeRow, newRows(n));
			rowSize = rowSize + n;
		}
	}

	public void addCols(int beforeCol, int n) {
		if (n > 0) {
			List nulls = nullRow(n);
			for (int row = 0; row < rowSize; row++) {
				List rows = (List) cells.get(row);
				// The same nulls list is copied into each row's ArrayList, so the rows share no
				// storage.
				rows.addAll(beforeCol, nulls);
			}
			colSize = colSize + n;
		}
	}

	public void removeRows(int row, int n) {
		if (n > 0) {

			// n is clamped to the rows remaining from row: with rowSize 5, row 3 and n 10, only 2
			// rows are removed.
			int max = rowSize - row;
			if (n > max)
				n = max;

			for (int i = 0; i < n; i++) {
				// Removing at the same index takes consecutive rows, because the following rows
				// shift up after each removal.
				cells.remove(row);
			}

			rowSize = rowSize - n;
		}
	}

	public void removeCols(int col, int n) {

		if (n > 0) {

			// Same clamp as removeRows, applied to the columns of every row.
			int max = colSize - col;
			if (n > max) {
				n = max;
			}

			for (int row = 0; row < rowSize; row++) {
				List cols = (List) cells.get(row);
				for (int i = 0; i < n; i++) {
					cols.remove(col);
				}
			}

			colSize = colSize - n;
		}
	}

	/**
	 * 转置
	 */
	public void transpos() {
		// Builds colSize new rows of length rowSize so that cell (i, j) lands at (j, i), then
		// swaps the capacities and sizes to match the new shape.
		List destCells = new ArrayList(colSize);
		for (int j = 0; j < colSize; j++) {
			destCells.add(new ArrayList(rowSize));
		}

		for (int i = 0; i < rowSize; i++) {
			List line = (List) cells.get(i);
			for (int j = 0; j < colSize; j++) {
				((List) destCells.get(j)).add(line.get(j));
			}
		}
		cells = destCells;

		int tempCapacity = rowCapacity;
		rowCapacity = colCapacity;
		colCapacity = tempCapacity;

		int temp = rowSize;
		rowSize = colSize;
		colSize = temp;
	}

}

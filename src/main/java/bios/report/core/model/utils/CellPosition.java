/*
 * Precomputes lowercase ids for rows 0..50 and columns 1..26 and serves them from that table when
 * in range, otherwise builds longer letter runs. Parsing accepts either letter case. toPoint and
 * isValidCellId run the same letters-then-digits scan; toPoint throws where isValidCellId returns
 * false.
 */
package bios.report.core.model.utils;

/**
 * Converts between Excel-style cell ids and row/column numbers.
 */
public class CellPosition {

	private static final String[][] excelIds;
	private static String[] texts;

	static{
		texts = new String[] {
				decode(""),
				decode("")
		};
		int rows = 50;
		int cols = 26;

		// The table is indexed [row][col] with col counted from 1, so excelIds[3][2] holds "b3".
		excelIds = new String[rows + 1][cols + 1];
		for (int r = 0; r <= rows; r++) {
			for (int c = 0; c <= cols; c++) { // col from base=1
				excelIds[r][c] = new StringBuffer().append((char) ((c - 1) + 'a')).append(Integer.toString(r)).toString();
			}
		}
	}

	// Decodes a string obfuscated with a position-dependent XOR.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 59;
					break;
				case 1:
					key = 75;
					break;
				case 2:
					key = 22;
					break;
				case 3:
					key = 6;
					break;
				default:
					key = 102;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * col from col=1 for colExcelId
	 * 
	 * @param row
	 * @param col
	 * @return based 'a'
	 */
	public static String toExcelId(int row, int col) {
		// Out of range, the column is written in bijective base 26. For col 28: 27%26=1 gives 'b'
		// and 27/26=1, then 0 gives 'a', yielding "ab" followed by the row.
		if ((row >= excelIds.length) || (col < 0) || (col >= excelIds[row].length)) {
			StringBuffer buffer = new StringBuffer(5);
			do {
				col--;
				buffer.insert(0, (char) ((col % 26) + 'a'));
				col /= 26;
			} while (col > 0);
			buffer.append(row);
			return buffer.toString();
		}
		return excelIds[row][col];
	}

	/**
	 * 
	 * @param s
	 * @return [row,col]，col 使用 base=1
	 * @throws IllegalArgumentException
	 */
	public static int[] toPoint(String s) {
		int row = 0;
		int col = 0;
		s = s.trim();
		final int length = s.length();
		int p = 0;
		char token;
		while (p < length) {
			token = s.charAt(p);
			if (token >= 'A' && token <= 'Z') {
				// Each letter multiplies the running column by 26 and adds 1..26, so "AA" gives
				// 1*26+1=27.
				col = col * 26 + token - 'A' + 1; // base = 1
				p++;
			} else if (token >= 'a' && token <= 'z') {
				col = col * 26 + token - 'a' + 1; // base = 1
				p++;
			} else {
				break;
			}
		}

		int end = 0;
		// At least one letter is required; digits may be absent, so "B" parses to row 0.
		if (p != 0) {
			end = length;
		} else {
			throw new IllegalArgumentException(new StringBuffer(String.valueOf(s)).append(texts[1]).toString());
		}
		for (; p < end; p++) {
			token = s.charAt(p);
			if (token >= '0' && token <= '9')
				row = row * 10 + token - '0';
			else
				break;
		}
		// Anything left after the digits, as in "B1x", is rejected; "B12" returns [12, 2].
		if (p < length) {
			throw new IllegalArgumentException(new StringBuffer(String.valueOf(s)).append(texts[1]).toString());
		}
		return new int[] { row, col };
	}
	
	public static boolean isValidCellId(String s) {
		int row = 0;
		int col = 0;
		s = s.trim();
		final int length = s.length();
		int p = 0;
		char token;
		while (p < length) {
			token = s.charAt(p);
			if (token >= 'A' && token <= 'Z') {
				col = col * 26 + token - 'A' + 1; // base = 1
				p++;
			} else if(token >= 'a' && token <= 'z'){
				col = col * 26 + token - 'a' + 1; // base = 1
				p++;
			}
			else {
				break;
			}
		}

		int end = 0;
		// No leading letter means the id is invalid, matching toPoint's first exception.
		if (p != 0) {
			end = length;
		} else {
			return false;
		}
		for (; p < end; p++) {
			token = s.charAt(p);
			if (token >= '0' && token <= '9')
				row = row * 10 + token - '0';
			else
				break;
		}
		// Trailing non-digit characters make the id invalid, matching toPoint's second exception.
		if (p < length) {
			return false;
		}
		return true;
	}

	public static void main(String[] args) {
		// Prints "aa100": column 27 is outside the table, so it is built from 26%26 → 'a', then 0
		// → 'a'.
		System.out.println(toExcelId(100, 27));
		int[] point = toPoint(texts[0]);
		System.out.println(new StringBuffer().append(point[0]).append("").append(point[1]).toString());
	}
}

/*
 * Checks how ChartColorStyle parses a comma-separated colour string into RGB triples and writes
 * them back.
 */
package bios.report.core.model.chart;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

public class ChartColorStyleTest {

	@Test
	public void parsesSkipsAndFillsWithGrey() {
		// "red" is not in #rrggbb form and is skipped, spaces after commas are tolerated, and the
		// list is padded with grey 192,192,192 to 24 entries.
		ChartColorStyle style = new ChartColorStyle("s", "#ff0000, red, #00ff00");
		List colors = style.getRgbColors();
		assertEquals(24, colors.size());
		assertArrayEquals(new int[] {255, 0, 0}, (int[]) colors.get(0));
		assertArrayEquals(new int[] {0, 255, 0}, (int[]) colors.get(1));
		assertArrayEquals(new int[] {192, 192, 192}, (int[]) colors.get(2));
		assertArrayEquals(new int[] {192, 192, 192}, (int[]) colors.get(23));
	}

	@Test
	public void updateColorsStringWritesLowerCaseHex() {
		ChartColorStyle style = new ChartColorStyle("s", "#FF0A00");
		// Keeps only the first parsed colour and appends 0,171,5, which is written back as
		// "#00ab05": lower-case hex, comma-joined without spaces.
		style.getRgbColors().subList(1, 24).clear();
		style.getRgbColors().add(new int[] {0, 171, 5});
		style.updateColorsString();
		assertEquals("#ff0a00,#00ab05", style.getColorsString());
	}
}

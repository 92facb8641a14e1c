/*
 * Checks ChartDef's parameter map, the escaping in its XML output, and the static colour-style
 * table loaded from a stream.
 */
package bios.report.core.model.chart;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ChartDefTest {

	@Test
	public void paramsSetRemoveAndCopy() {
		ChartDef def = new ChartDef();
		def.setParam("testParam", "1");
		assertEquals("1", def.getParam("testParam"));
		// The copy constructor gives the copy its own parameters, so setting one on the copy
		// leaves the original's value "1".
		ChartDef copy = new ChartDef(def);
		copy.setParam("testParam", "2");
		assertEquals("1", def.getParam("testParam"));
		// Setting an empty string removes the parameter instead of storing it.
		def.setParam("testParam", "");
		assertFalse(def.getParams().containsKey("testParam"));
		copy.removeParam("testParam");
		assertFalse(copy.getParams().containsKey("testParam"));
		def.setType("pie3d");
		assertEquals("pie3d", def.getType());
	}

	@Test
	public void toXMLEscapesCallersParam() {
		ChartDef def = new ChartDef();
		def.setParam("title", "a<b & c");
		String xml = def.toXML();
		assertTrue(xml, xml.contains("title"));
		assertTrue(xml, xml.contains("a&lt;b &amp; c"));
	}

	@Test
	public void loadChartColors() {
		// One style per line in name=colours form; the table is held statically and shared by
		// every caller of ChartDef.
		ChartDef.loadChartColors(new ByteArrayInputStream("warm=#ff0000,#ff8800\ncool=#0000ff\n".getBytes()));
		ChartColorStyle[] styles = ChartDef.getColorStyles();
		assertEquals(2, styles.length);
		assertArrayEquals(new int[] {0, 0, 255}, (int[]) ChartDef.getColorStyle("cool").getRgbColors().get(0));
		assertNull(ChartDef.getColorStyle("none"));
		assertNull(ChartDef.getColorStyle(null));

		// A null stream leaves the loaded table untouched, down to the same array instance.
		ChartDef.loadChartColors(null);
		assertSame(styles, ChartDef.getColorStyles());

		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Standard error is captured, and restored in finally, to check that the read failure is
		// reported there rather than thrown.
		System.setErr(new PrintStream(out, true));
		try {
			ChartDef.loadChartColors(new InputStream() {
				public int read() throws IOException {
					throw new IOException("disk gone");
				}
			});
		} finally {
			System.setErr(err);
		}
		// A failed read also keeps the previous table.
		assertSame(styles, ChartDef.getColorStyles());
		assertTrue(out.toString().contains("disk gone"));
	}
}

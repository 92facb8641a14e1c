/*
 * Walks through the library as a caller would: converting between cell ids and row/column numbers,
 * filling and transposing a Matrix, adding caller-made dockets to a Dockets group, loading chart
 * colour styles from a stream, and building a two-level CtrlTreeData. Each step prints its result
 * to standard output, so the program is read by running it.
 */
import bios.report.core.model.chart.ChartColorStyle;
import bios.report.core.model.chart.ChartDef;
import bios.report.core.model.core.CtrlTreeData;
import bios.report.core.model.docket.Dockets;
import bios.report.core.model.docket.IDocket;
import bios.report.core.model.docket.IDockets;
import bios.report.core.model.utils.CellPosition;
import bios.report.core.model.utils.Matrix;

import java.io.ByteArrayInputStream;

/**
 * A short tour of the library, as a caller uses it.
 */
public class Example {

	/** Callers supply their own dockets; the library holds none. */
	static class DataSet implements IDocket {
		private String name;
		private IDockets collection;

		DataSet(String name) {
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

		/**
		 * Only this setter stores the collection, so getCollection returning the group after
		 * Dockets.addChild shows that addChild calls it with the group the docket joins.
		 */
		public void setCollection(IDockets collection) {
			this.collection = collection;
		}
	}

	public static void main(String[] args) {
		// Row comes first and column second, and columns count from a=1, so (3, 2) prints "b3" and
		// (100, 27) prints "aa100".
		System.out.println("cell b3: " + CellPosition.toExcelId(3, 2) + ", row 100 col 27: " + CellPosition.toExcelId(100, 27));
		// toPoint returns {row, column}; "AB12" gives row 12 and column 28, and lower-case "z7" is
		// read too, giving column 26.
		int[] p = CellPosition.toPoint("AB12");
		System.out.println("AB12: row " + p[0] + ", col " + p[1] + "; z7: col " + CellPosition.toPoint("z7")[1]);

		Matrix m = new Matrix(2, 3);
		m.setRowSize(2);
		m.setColSize(3);
		for (int r = 0; r < 2; r++) {
			for (int c = 0; c < 3; c++) {
				m.set(r, c, Integer.valueOf(r * 3 + c));
			}
		}
		// Swaps the sizes to 3x2 and moves each cell (r, c) to (c, r), so cell (2,1) holds the old
		// (1,2) value, 1*3+2 = 5.
		m.transpos();
		System.out.println("transposed: " + m.getRowSize() + "x" + m.getColSize() + ", cell (2,1) = " + m.get(2, 1));

		Dockets dockets = new Dockets("dataSets");
		dockets.addChild(new DataSet("orders"));
		// Names act as keys: adding a second docket named "orders" would replace the first rather
		// than grow the group.
		dockets.addChild(new DataSet("customers"));
		IDocket[] children = dockets.getChildren();
		System.out.println("dockets: " + children[0].getName() + ", " + children[1].getName());

		// Each line is name=colour list, giving two styles here; later lookups by name read this
		// statically held set.
		ChartDef.loadChartColors(new ByteArrayInputStream("warm=#ff0000,#ff8800\ncool=#0000ff,#00ffff\n".getBytes()));
		ChartColorStyle cool = ChartDef.getColorStyle("cool");
		int[] rgb = (int[]) cool.getRgbColors().get(0);
		System.out.println("styles: " + ChartDef.getColorStyles().length + ", cool first: " + rgb[0] + "," + rgb[1] + "," + rgb[2]);

		ChartDef chart = new ChartDef();
		// The "&" is written as "&amp;" when toXML emits the parameter.
		chart.setParam("title", "Sales & costs");
		System.out.println("chart xml: " + chart.toXML());

		CtrlTreeData tree = new CtrlTreeData();
		CtrlTreeData.TreeItem region = new CtrlTreeData.TreeItem();
		region.setDesc("region");
		region.setValExp("'north'");
		region.setViewExp("'North'");
		// region joins the top level of tree, and city is added under region, so the printed XML
		// nests city's item inside region's.
		region.addToParent(tree);
		CtrlTreeData.TreeItem city = new CtrlTreeData.TreeItem();
		// ds true switches the item to data-set attributes; orderExp and recursiveFilterExp stay
		// unset and are written as empty values.
		city.setDs(true);
		city.setDataSetName("cities");
		city.setValueCol("id");
		city.setViewCol("name");
		city.setFilterExp("region == 'north'");
		city.addToParent(region);
		System.out.println("tree xml: " + tree.toXML());
	}
}

/*
 * Checks how InputControl reads and writes its properties and which value source toXML writes for
 * each control type: options for type 1, a data set for type 2 and a tree for type 4. The test
 * sits in the core model package so it can set the protected control fields directly and call
 * parsePropsXml and getPropsXml.
 */
package bios.report.core.model.core;

import static org.junit.Assert.*;

import bios.report.core.model.fillin.InputControl;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

public class InputControlTest {

	/**
	 * Already-escaped prop elements exactly as getPropsXml writes them, so reading and writing
	 * them must reproduce this string.
	 */
	private static final String PROPS = "<prop name=\"width\" value=\"1 &amp; 2\"/><prop name=\"hint\" value=\"x\"/>";

	/** A control of the type, with the properties read from PROPS. */
	private InputControl control(int type) throws Exception {
		// The prop inside <g> sits one level deeper and must not be picked up.
		String xml = "<c>" + PROPS + "<g><prop name=\"nested\" value=\"no\"/></g></c>";
		Element elem = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
		InputControl ic = new InputControl();
		ic.ctrlType = type;
		ic.parsePropsXml(elem);
		return ic;
	}

	@Test
	public void propsRoundTrip() throws Exception {
		// A type 0 control still keeps properties; a new control has none and writes "".
		assertEquals(PROPS, control(0).getPropsXml());
		assertEquals("", new InputControl().getPropsXml());
	}

	@Test
	public void optionControlWritesOptions() throws Exception {
		InputControl ic = control(1);
		ic.optionValues = new String[] {"1", "a&b"};
		ic.optionViews = new String[] {"One", "<Two>"};
		// A null filter may sit beside a set one; all option text is escaped, e.g. "<Two>" becomes
		// "&lt;Two&gt;".
		ic.optionFilters = new String[] {null, "x > 0"};
		String xml = ic.toXML();
		assertTrue(xml, xml.contains("One") && xml.contains("a&amp;b") && xml.contains("&lt;Two&gt;"));
		assertTrue(xml, xml.contains("x &gt; 0"));
		assertTrue(xml, xml.contains(PROPS));
	}

	@Test
	public void dataSetControlWritesDataSet() throws Exception {
		InputControl ic = control(2);
		ic.dataSetName = "sales";
		ic.valueCol = "colV";
		ic.viewCol = "colL";
		// Must appear escaped as "qty &lt; 3".
		ic.filterExp = "qty < 3";
		String xml = ic.toXML();
		assertTrue(xml, xml.contains("sales") && xml.contains("colV") && xml.contains("colL"));
		assertTrue(xml, xml.contains("qty &lt; 3"));
		assertTrue(xml, xml.contains(PROPS));
	}

	@Test
	public void treeControlWritesTwoLevelTree() throws Exception {
		CtrlTreeData tree = new CtrlTreeData();
		CtrlTreeData.TreeItem top = new CtrlTreeData.TreeItem();
		top.setDesc("r&d");
		top.setValExp("v");
		top.setViewExp("w");
		top.addToParent(tree);
		CtrlTreeData.TreeItem child = new CtrlTreeData.TreeItem();
		child.setDs(true);
		child.setDataSetName("ds");
		child.setValueCol("a");
		child.setViewCol("b");
		child.setOrderDesc(true);
		child.addToParent(top);
		// The top item has ds false, so only valExp and viewExp follow ds; the child's unset
		// filterExp, orderExp and recursiveFilterExp appear as empty attributes, and its desc is
		// left out because it was never set.
		String treeXml = "<tree><item><data desc=\"r&amp;d\" ds=\"false\" valExp=\"v\" viewExp=\"w\"/>"
				+ "<item><data ds=\"true\" dataSet=\"ds\" valueCol=\"a\" viewCol=\"b\" filterExp=\"\" orderExp=\"\""
				+ " orderDesc=\"true\" recursiveLoad=\"false\" recursiveFilterExp=\"\"/></item></item></tree>";
		assertEquals(treeXml, tree.toXML());
		InputControl ic = control(4);
		ic.treeData = tree;
		// The control embeds the tree's own XML unchanged.
		assertTrue(ic.toXML().contains(treeXml));
	}

	@Test
	public void defaultsAndUnknownType() {
		// An empty type name gives type 0, and an unknown name gives index -1.
		assertEquals(0, new InputControl("").ctrlType);
		assertEquals(-1, InputControl.getTypeIdx("no such control"));
	}
}

/*
 * Base for controls that take selectable values from a data set, an option list or a tree, and
 * carry extra named properties. parsePropsXml reads the properties from direct "prop" children of
 * a control element and getPropsXml writes them back in the same order, so reading and then
 * writing reproduces the prop elements.
 */
package bios.report.core.model.core;

import bios.report.core.model.utils.XMLHelper;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <p>使用数据的控件的基类：选择值的来源（数据表或枚举值）、树数据及其它属性。</p>
 */
public abstract class DataControl implements Serializable {
	private static final long serialVersionUID = 1008L;

	protected int ctrlType;
	protected String dataSetName;
	protected String valueCol;
	protected String viewCol;
	protected String filterExp;
	protected String orderExp;
	protected boolean orderDesc;
	protected String[] optionValues;
	protected String[] optionViews;
	protected String[] optionFilters;
	protected CtrlTreeData treeData;
	/** 其它属性，名称到值，按读入顺序 **/
	private Map props = new LinkedHashMap();

	/**
	 * 选择类控件（类型1、2、3）需要选择值。
	 */
	protected boolean needOptions(int ctrlType) {
		// Only types 1 to 3 count; the argument is tested, not the ctrlType field.
		return ctrlType >= 1 && ctrlType <= 3;
	}

	/**
	 * 装载属性定义
	 */
	protected void parsePropsXml(Element controlElem) {
		// Only direct children are scanned, so deeper prop elements are ignored; a repeated name
		// keeps its first position but takes the later value, and earlier entries are never
		// cleared.
		for (Node node = controlElem.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && "prop".equals(node.getNodeName())) {
				Element propElem = (Element) node;
				// DOM getAttribute returns an empty string for a missing attribute, so an absent
				// value is stored as "".
				props.put(propElem.getAttribute("name"), propElem.getAttribute("value"));
			}
		}
	}

	/**
	 * 生成属性定义
	 */
	protected String getPropsXml() {
		StringBuffer buf = new StringBuffer();
		Iterator iterator = props.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			// Name and value are escaped again, so a value parsed from "1 &amp; 2" as "1 & 2" is
			// written back as "1 &amp; 2"; an empty map gives "".
			buf.append("<prop name=\"").append(XMLHelper.transXmlChar((String) entry.getKey()));
			buf.append("\" value=\"").append(XMLHelper.transXmlChar((String) entry.getValue())).append("\"/>");
		}
		return buf.toString();
	}
}

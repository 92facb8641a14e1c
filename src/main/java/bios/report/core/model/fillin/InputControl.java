/*
 * Turns an XML description of one fill-in input control into the inherited control fields, and
 * toXML writes those fields back out in the same layout. The constructor reads the numeric type
 * and then, depending on it, loads either a choice list (from a data set or from enumerated
 * entries) or, for type 4, a tree built recursively by parseTree. Property definitions are loaded
 * last for every parsed type. Attribute and element names come from the static strs table, whose
 * positions are shared by parsing and writing.
 */
package bios.report.core.model.fillin;

import bios.report.core.model.Saveable;
import bios.report.core.model.core.CtrlTreeData;
import bios.report.core.model.core.DataControl;
import bios.report.core.model.utils.XMLHelper;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <p>填报方案中，录入控件的定义类。同时附带其可能使用的数据定义</p>
 */
public class InputControl extends DataControl implements Saveable {
	private static final long serialVersionUID = 1009L;
	/**
	 * Cycled by character index in toText; it must stay declared above CTRL_TYPES and strs,
	 * because their initializers call toText and static fields initialize in order.
	 */
	private static char[] keys = {0x5b, 0x2f, 0x44, 0x72, 0x6c};
	/**
	 * Ten type names; a name's position here is the value getTypeIdx returns for it.
	 */
	public static final String[] CTRL_TYPES = new String[] {toText(toChars("")), toText(toChars("")), toText(toChars("")), toText(toChars("")), 
		toText(toChars("")), toText(toChars("")), toText(toChars("")), toText(toChars("")), 
		toText(toChars("")), toText(toChars(""))};
	/**
	 * Names and text fragments looked up by index in both the constructor and toXML, so reordering
	 * entries changes both reading and writing.
	 */
	private static String[] strs = {toText(toChars("")), toText(toChars("")), 
		toText(toChars("")), toText(toChars("")), toText(toChars("")), toText(toChars("")), toText(toChars("")), 
		toText(toChars("")), toText(toChars("")), toText(toChars("")), toText(toChars("")), 
		toText(toChars("")), toText(toChars("")), toText(toChars("")), toText(toChars("")), 
		toText(toChars("")), toText(toChars("")), toText(toChars("")), 
		toText(toChars("")), toText(toChars("")), toText(toChars("")), 
		toText(toChars("")), toText(toChars("")), toText(toChars("")), 
		toText(toChars("")), toText(toChars("")), toText(toChars("")), 
		toText(toChars("")), toText(toChars("")), toText(toChars("")), 
		toText(toChars("")), toText(toChars("")), toText(toChars("")), 
		toText(toChars("")), toText(toChars(""))};

	public InputControl() {
		super();
	}
	
	/**
	 * 装载Xml的起始入口。
	 * 
	 * @param xmlStr 表示该录入控件的Xml字符串。
	 */
	public InputControl(String xmlStr) {
		super();
		try {
			// Blank input yields type 0 with no options, tree or properties loaded.
			if (xmlStr == null || xmlStr.trim().length() == 0) { // 给一个默认值
				ctrlType = 0;
				return;
			}
			// The strs[6] prefix is added before parsing, and the bytes are produced in the
			// charset named by strs[8].
			xmlStr = strs[6] + xmlStr;
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// 不解析外部实体
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Element controlElem = db.parse(new ByteArrayInputStream(xmlStr.getBytes(strs[8]))).getDocumentElement();

			// 装载控件特定的配置
			ctrlType = Integer.parseInt(controlElem.getAttribute(strs[0]));
			if (needOptions(ctrlType)) { // 需要设置选择值
				// The presence of the data set attribute alone selects data set mode, and then the
				// enumeration arrays are left untouched.
				if (controlElem.hasAttribute(strs[11])) { // 采用数据表方式
					dataSetName = controlElem.getAttribute(strs[11]);
					valueCol = controlElem.getAttribute(strs[5]);
					viewCol = controlElem.getAttribute(strs[7]);
					if (controlElem.hasAttribute(strs[13])) { // 过滤条件
						filterExp = controlElem.getAttribute(strs[13]);
					}
					if (controlElem.hasAttribute(strs[10])) { // 排序字段
						orderExp = controlElem.getAttribute(strs[10]);
					}
					if (controlElem.hasAttribute(strs[1])) { // 升序降序
						orderDesc = "".equals(controlElem.getAttribute(strs[1]));
					}
				} else { // 枚举值方式
					// getElementsByTagName matches descendants at any depth, not only direct
					// children. The three arrays stay parallel, and an entry lacking the filter
					// attribute keeps a null filter.
					NodeList objsElems = controlElem.getElementsByTagName(strs[2]);
					if (objsElems != null) {
						optionValues = new String[objsElems.getLength()];
						optionViews = new String[objsElems.getLength()];
						optionFilters = new String[objsElems.getLength()];
						for (int i = 0; i < objsElems.getLength(); i++) {
							Element objElem = (Element) objsElems.item(i);
							optionValues[i] = objElem.getAttribute(strs[9]);
							optionViews[i] = objElem.getAttribute(strs[4]);
							if (objElem.hasAttribute(strs[12])) {
								optionFilters[i] = objElem.getAttribute(strs[12]);
							}
						}
					}
				}
			} else if (ctrlType == 4) { // 需要树数据定义
				Element treeElem = XMLHelper.getChildByName(controlElem, strs[3]);
				if (treeElem != null) {
					treeData = new CtrlTreeData();
					parseTree(treeElem, treeData);
				}
			}
			// 装载属性定义
			parsePropsXml(controlElem);
		} catch (Exception e) {
			// Parse, charset and number errors all leave the constructor as this one unchecked
			// type.
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * parent is the CtrlTreeData at the top call and a TreeItem below it. Because tag lookups
	 * return all descendants, the parent checks keep only direct children. For A containing B
	 * containing C, C is skipped at A's level and picked up when recursing into B.
	 */
	private void parseTree(Element elem, Object parent) {
		NodeList childrenElems = elem.getElementsByTagName(strs[28]);
		if (childrenElems != null) {
			for (int i = 0; i < childrenElems.getLength(); i++) {
				Element childElem = (Element) childrenElems.item(i);
				if (childElem.getParentNode() != elem) // 防止重复循环遍历
					continue;
				CtrlTreeData.TreeItem ti = new CtrlTreeData.TreeItem();
				ti.addToParent(parent); // 以与树的结构一致
				NodeList dataElems = childElem.getElementsByTagName(strs[32]);
				for (int j = 0; j < dataElems.getLength(); j++) {
					Element dataElem = (Element) dataElems.item(j);
					if (dataElem.getParentNode() != childElem) {
						continue;
					}
					if (dataElem.hasAttribute(strs[27])) {
						ti.setDesc(dataElem.getAttribute(strs[27]));
					}
					if (dataElem.hasAttribute(strs[30])) {
						ti.setDs("".equals(dataElem.getAttribute(strs[30])));
					}
					// If the flag attribute was absent, the item's prior flag decides the branch.
					if (ti.isDs()) { // 采用数据表方式
						ti.setDataSetName(dataElem.getAttribute(strs[11]));
						ti.setValueCol(dataElem.getAttribute(strs[5]));
						ti.setViewCol(dataElem.getAttribute(strs[7]));
						ti.setFilterExp(dataElem.getAttribute(strs[13]));
						ti.setOrderExp(dataElem.getAttribute(strs[10]));
						ti.setOrderDesc("".equals(dataElem.getAttribute(strs[1])));
						ti.setRecursiveLoad("".equals(dataElem.getAttribute(strs[33])));
						ti.setRecursiveFilterExp(dataElem.getAttribute(strs[34]));
					} else {
						ti.setValExp(dataElem.getAttribute(strs[29]));
						ti.setViewExp(dataElem.getAttribute(strs[31]));
					}
					// Only the first direct data child of a node is read.
					break;
				}
				parseTree(childElem, ti);
			}
		}
	}

	/**
	 * Data set mode is chosen by a non-null dataSetName, matching the attribute-presence test used
	 * when parsing. The enumeration loop expects optionViews and optionFilters to be at least as
	 * long as optionValues.
	 */
	@Override
	public String toXML() {
		StringBuffer buf = new StringBuffer();
		buf.append(strs[20]).append(ctrlType).append('"');
		if (needOptions(ctrlType)) { // 需要选择值控件，统一处理
			if (dataSetName != null) { // 数据表方式
				buf.append(strs[22]).append(XMLHelper.transXmlChar(dataSetName)).append('"');
				buf.append(strs[23]).append(XMLHelper.transXmlChar(valueCol)).append('"');
				buf.append(strs[26]).append(XMLHelper.transXmlChar(viewCol)).append('"');
				buf.append(strs[24]).append(XMLHelper.transXmlChar(filterExp)).append('"');
				buf.append(strs[18]).append(XMLHelper.transXmlChar(orderExp)).append('"');
				buf.append(strs[21]).append(orderDesc ? "" : "").append(strs[16]);
			} else { // 枚举值方式
				buf.append("");
				if (optionValues != null) {
					for (int i = 0; i < optionValues.length; i++) {
						buf.append(strs[25]).append(XMLHelper.transXmlChar(optionValues[i])).append('"');
						buf.append(strs[14]).append(XMLHelper.transXmlChar(optionViews[i])).append('"');
						buf.append(strs[17]).append(XMLHelper.transXmlChar(optionFilters[i])).append(strs[19]);
					}
				}
			}
		} else if (ctrlType == 4) {
			buf.append("");
			if (treeData != null) {
				buf.append(treeData.toXML());
			}
		} else {
			buf.append("");
		}
		// 生成属性定义
		buf.append(getPropsXml());
		// Property XML goes before this closing fragment, mirroring the parse order.
		buf.append(strs[15]);
		return buf.toString();
	}

	/**
	 * 根据控件类型的值，得到其在数据表称序列中类型的下标。
	 */
	public static int getTypeIdx(String type) {
		// Linear search returning the first match; a null or unknown type gives -1.
		for (int i = 0; i < CTRL_TYPES.length; i++) {
			if (CTRL_TYPES[i].equals(type)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The loop body runs once. Only a one-character array is changed, by XOR with a fixed
	 * constant, and any other length comes back as is.
	 */
	private static char[] toChars(String str) {
		char[] chars = str.toCharArray();
		do {
			if (chars.length >= 2) {
				break;
			}
			switch (chars.length) {
				default:
					break;
				case 1:
					chars[0] = (char) (chars[0]^0x6c);
					break;
				case 0:
					break;
			}
			break;
		} while (true);
		return chars;
	}

	private static String toText(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			// Works in place on the array. For example, index 7 uses keys[7 % 5], which is
			// keys[2].
			chars[i] = (char) (chars[i]^(keys[i%keys.length]));
		}
		// Interning lets equal table entries share one instance.
		return new String(chars).intern();
	}
}

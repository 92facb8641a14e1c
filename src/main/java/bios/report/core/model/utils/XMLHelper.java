/*
 * Small XML utilities: escaping text for attribute values and finding a direct child element by
 * name.
 */
package bios.report.core.model.utils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLHelper {

	public static boolean a;

	/**
	 * 转换Xml属性值中的特殊字符，null转为空串。
	 */
	public static String transXmlChar(String str) {
		// Null becomes "", so callers can write unset fields without a check.
		if (str == null) {
			return "";
		}
		StringBuffer buf = new StringBuffer(str.length() + 16);
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// All five predefined XML entities are replaced, so the result fits inside single- or
			// double-quoted attributes; "a<b & c" becomes "a&lt;b &amp; c".
			switch (c) {
				case '&':
					buf.append("&amp;");
					break;
				case '<':
					buf.append("&lt;");
					break;
				case '>':
					buf.append("&gt;");
					break;
				case '"':
					buf.append("&quot;");
					break;
				case '\'':
					buf.append("&apos;");
					break;
				default:
					buf.append(c);
			}
		}
		return buf.toString();
	}

	/**
	 * 得到第一个指定名称的直接子元素，没有时返回null。
	 */
	public static Element getChildByName(Element parent, String name) {
		// Searches direct children only and returns the first match; name must be non-null
		// whenever the parent has an element child.
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && name.equals(node.getNodeName())) {
				return (Element) node;
			}
		}
		return null;
	}
}

/*
 * Holds an ordered forest of tree-control items and serialises it to XML. Items are attached with
 * TreeItem.addToParent, at the top level or under another item, and toXML walks the lists
 * depth-first through the shared appendItems helper, so each item's element encloses its
 * children's elements in insertion order. Attribute values pass through XMLHelper.transXmlChar,
 * which escapes markup and writes unset strings as empty values.
 */
package bios.report.core.model.core;

import bios.report.core.model.utils.XMLHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>树控件的数据定义，按顺序保存其顶层节点。</p>
 */
public class CtrlTreeData implements Serializable {
	/**
	 * Fixed serialVersionUID; changing it makes trees serialised earlier unreadable.
	 */
	private static final long serialVersionUID = 1010L;

	/**
	 * Top-level TreeItem objects in insertion order; only addToParent adds to it.
	 */
	private List items = new ArrayList();

	public String toXML() {
		StringBuffer buf = new StringBuffer("<tree>");
		appendItems(items, buf);
		return buf.append("</tree>").toString();
	}

	/**
	 * Shared by the tree and every item, so one method handles each nesting level; an empty list
	 * writes nothing, giving "<tree></tree>" for an empty tree.
	 */
	private static void appendItems(List items, StringBuffer buf) {
		for (int i = 0; i < items.size(); i++) {
			((TreeItem) items.get(i)).toXML(buf);
		}
	}

	/**
	 * <p>树的节点：数据表方式或值表达式方式，可含子节点。</p>
	 */
	public static class TreeItem implements Serializable {
		private static final long serialVersionUID = 1011L;

		private String desc;
		private boolean ds;
		private String dataSetName;
		private String valueCol;
		private String viewCol;
		private String filterExp;
		private String orderExp;
		private boolean orderDesc;
		private boolean recursiveLoad;
		private String recursiveFilterExp;
		private String valExp;
		private String viewExp;
		/**
		 * Child items, written inside this item's element after its data element.
		 */
		private List children = new ArrayList();

		/**
		 * 加到树（CtrlTreeData）的顶层或另一节点（TreeItem）之下。
		 */
		public void addToParent(Object parent) {
			// Any other parent type, including null, is silently ignored; adding the same item
			// twice lists it twice.
			if (parent instanceof CtrlTreeData) {
				((CtrlTreeData) parent).items.add(this);
			} else if (parent instanceof TreeItem) {
				((TreeItem) parent).children.add(this);
			}
		}

		/**
		 * Emits <item><data .../>children</item>; desc is written only when non-null, while ds is
		 * always written and selects which attribute set follows.
		 */
		private void toXML(StringBuffer buf) {
			buf.append("<item><data");
			if (desc != null) {
				attr(buf, "desc", desc);
			}
			attr(buf, "ds", String.valueOf(ds));
			if (ds) {
				// Unset data-set fields still produce attributes, with empty values, e.g.
				// filterExp="" when no filter was set.
				attr(buf, "dataSet", dataSetName);
				attr(buf, "valueCol", valueCol);
				attr(buf, "viewCol", viewCol);
				attr(buf, "filterExp", filterExp);
				attr(buf, "orderExp", orderExp);
				attr(buf, "orderDesc", String.valueOf(orderDesc));
				attr(buf, "recursiveLoad", String.valueOf(recursiveLoad));
				attr(buf, "recursiveFilterExp", recursiveFilterExp);
			} else {
				attr(buf, "valExp", valExp);
				attr(buf, "viewExp", viewExp);
			}
			buf.append("/>");
			appendItems(children, buf);
			buf.append("</item>");
		}

		/**
		 * Escaping happens here, so callers pass raw text: "r&d" is written as "r&amp;d".
		 */
		private static void attr(StringBuffer buf, String name, String value) {
			buf.append(' ').append(name).append("=\"").append(XMLHelper.transXmlChar(value)).append('"');
		}

		public boolean isDs() {
			return ds;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setDs(boolean ds) {
			this.ds = ds;
		}

		public void setDataSetName(String dataSetName) {
			this.dataSetName = dataSetName;
		}

		public void setValueCol(String valueCol) {
			this.valueCol = valueCol;
		}

		public void setViewCol(String viewCol) {
			this.viewCol = viewCol;
		}

		public void setFilterExp(String filterExp) {
			this.filterExp = filterExp;
		}

		public void setOrderExp(String orderExp) {
			this.orderExp = orderExp;
		}

		public void setOrderDesc(boolean orderDesc) {
			this.orderDesc = orderDesc;
		}

		public void setRecursiveLoad(boolean recursiveLoad) {
			this.recursiveLoad = recursiveLoad;
		}

		public void setRecursiveFilterExp(String recursiveFilterExp) {
			this.recursiveFilterExp = recursiveFilterExp;
		}

		public void setValExp(String valExp) {
			this.valExp = valExp;
		}

		public void setViewExp(String viewExp) {
			this.viewExp = viewExp;
		}
	}
}

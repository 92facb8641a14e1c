/*
 * Marks model objects that can render themselves as an XML string.
 */
package bios.report.core.model;

/**
 * 可保存为Xml的对象。
 */
public interface Saveable {

	public String toXML();

}

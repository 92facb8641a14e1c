/*
 * Serializable store of named byte arrays, each paired with a tip string under the same face name.
 * Face names come back in insertion order because faceMap is a LinkedHashMap, while faceTipMap is
 * a plain HashMap used only for lookups.
 */
package bios.report.core.model.res;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class BiosRes implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Map faceMap;
	private Map faceTipMap;
	
	protected BiosRes() {
		faceMap = new LinkedHashMap(100);
		faceTipMap = new HashMap(100);
	}

	/**
	 * Re-adding an existing name replaces both its data and its tip but keeps its original
	 * position in the name list.
	 */
	protected void addFace(String faceName, byte[] data, String tip) {
		faceMap.put(faceName, data);
		faceTipMap.put(faceName, tip);
	}

	protected byte[] getFace(String faceName) {
		return (byte[]) faceMap.get(faceName);
	}
	
	protected String getFaceTip(String faceName) {
		return (String) faceTipMap.get(faceName);
	}

	protected String[] getSystemFaces() {
		return (String[]) faceMap.keySet().toArray(new String[faceMap.size()]);
	}

}

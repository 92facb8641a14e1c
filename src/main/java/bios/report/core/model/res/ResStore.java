/*
 * Static facade that lazily deserializes a single BiosRes from a classpath resource, read through
 * the context class loader, and answers face lookups from it. Every public method goes through
 * load(), so the first call does the read and later calls reuse the cached instance.
 */
package bios.report.core.model.res;

import java.io.ObjectInputStream;

public class ResStore {

	private static String resourceName;
	static{
		resourceName = decode("");
	}
	private static BiosRes instance;

	// Decodes a string obfuscated with a position-dependent XOR.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 119;
					break;
				case 1:
					key = 39;
					break;
				case 2:
					key = 101;
					break;
				case 3:
					key = 70;
					break;
				default:
					key = 61;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * If the stream is missing or reading or casting fails, an empty BiosRes is cached instead.
	 * From then on lookups return null and the face list is empty for the rest of the run.
	 */
	private static BiosRes load() {
		if (instance == null) {
			ObjectInputStream ois = null;
			try {
				ois = new ObjectInputStream(Thread.currentThread().getContextClassLoader().getResourceAsStream(resourceName));
				instance = (BiosRes) ois.readObject();
			} catch (Exception e) {
				instance = new BiosRes();
			} finally {
				try {
					// The stream is closed whether or not the read succeeded, and errors from
					// closing are ignored.
					if (ois != null)
						ois.close();
				} catch (Exception e) {
				}
			}
		}
		return instance;
	}

	public static byte[] getFace(String faceName) {
		return load().getFace(faceName);
	}
	
	public static String getFaceTip(String faceName) {
		return load().getFaceTip(faceName);
	}

	public static String[] getSystemfaces() {
		return load().getSystemFaces();
	}
}

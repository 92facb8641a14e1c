/*
 * Sends a warning either to standard error or to the "bios.report" java.util.logging logger at
 * WARNING level, never to both.
 */
package bios.report.core.log;

import java.util.logging.Logger;

/**
 * 报表日志。
 */
public class ReportLog {

	private static final Logger logger = Logger.getLogger("bios.report");

	public static void warning(String message, boolean toConsole) {
		if (toConsole) {
			System.err.println(message);
		} else {
			logger.warning(message);
		}
	}
}

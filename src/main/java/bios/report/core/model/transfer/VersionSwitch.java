/*
 * Holds a single public static flag that stays false until some caller sets it.
 */
package bios.report.core.model.transfer;

/**
 * 版本号开关
 *
 */
public class VersionSwitch {

    public static boolean enabled = false;

}

/*
 * Holds one chart's settings as a map of name/value strings layered over a class-wide table of
 * defaults, and writes the explicit settings as XML. getParam looks in the instance map first and
 * falls back to the defaults. setParam stores only values that differ from the default, so that
 * map holds overrides. Colour styles shared by all charts are loaded from a properties stream and
 * looked up by name. Keys and values come from a string table built at class load by fromChars.
 */
package bios.report.core.model.chart;

import bios.report.core.log.ReportLog;
import bios.report.core.model.utils.XMLHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ChartDef
  implements Serializable
{
  private static final long serialVersionUID = 1000L;
  /**
   * Per-instance settings. ChartDef(ChartDef) gives the copy its own map, so setParam on the copy
   * leaves the source unchanged.
   */
  private Map params;
  /**
   * Shared by all instances. It stays null until loadChartColors finds at least one style or
   * setColorStyles is called.
   */
  private static ChartColorStyle[] colorStyles;
  public static final String defaultColors = fromChars(toChars(""));

  public static final String defaultColors1 = fromChars(toChars(""));

  /**
   * Public and mutable. ChartColorStyle.setColorsString and loadChartColors skip or cut short
   * their loops while it is set.
   */
  public static boolean flag;

  /**
   * Built once, in declaration order, before the static block below runs. That block reads
   * strs[23], strs[25] and strs[26], so this field must stay declared above it.
   */
  private static String[] strs = { 
    fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), 
    fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), 
    fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), 
    fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars("")), fromChars(toChars(""))
  };
  /**
   * Fallback values read by getParam and isDefault. No method of the class changes the map after
   * the static block fills it.
   */
  private static final Map defaults = new HashMap(300);

  static
  {
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), strs[23]);
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), "");
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), "");
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), "");
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), "");
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), "");
    defaults.put(fromChars(toChars("")), "");
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), strs[26]);
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), strs[25]);
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), strs[25]);
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), fromChars(toChars("")));
    defaults.put(fromChars(toChars("")), "");
    defaults.put(fromChars(toChars("")), "");
    defaults.put(fromChars(toChars("")), "");
    defaults.put(fromChars(toChars("")), "");
  }

  /**
   * Seeds the starting values of a new chart. They are put directly rather than through setParam,
   * so no default check is applied to them.
   */
  public ChartDef()
  {
    boolean bool = flag;
    this.params = new HashMap(100);

    this.params.put(strs[3], strs[23]);

    this.params.put(strs[8], strs[25]);

    this.params.put(strs[19], strs[5]);

    this.params.put(strs[27], strs[20]);

    this.params.put(strs[6], strs[20]);

    this.params.put(strs[7], strs[20]);

    this.params.put(strs[11], strs[20]);

    this.params.put(strs[15], strs[20]);

    this.params.put(strs[24], strs[4]);

    this.params.put(strs[12], strs[26]);

    this.params.put(strs[9], strs[2]);

    this.params.put(strs[21], strs[13]);

    this.params.put(strs[14], strs[25]);

    this.params.put(strs[18], strs[22]);

    this.params.put(strs[17], strs[25]);

    this.params.put(strs[10], strs[25]);

    this.params.put(strs[16], strs[25]);
    if (bool)
      XMLHelper.a = (!XMLHelper.a);
  }

  public ChartDef(ChartDef def)
  {
    this.params = new HashMap(def.getParams());
  }

  /**
   * An explicit entry wins. With none, the class-wide default is returned, or null when neither
   * map has the name.
   */
  public String getParam(String name) {
    String v = (String)this.params.get(name);
    if (v == null) {
      v = (String)defaults.get(name);
    }
    return v;
  }

  public String getDefaultParam(String name) {
    return (String)defaults.get(name);
  }

  /**
   * Null, empty or default-equal values remove the entry instead of storing it, so getParam then
   * falls back to the default. Setting a name back to its default value therefore deletes its
   * override.
   */
  public void setParam(String name, String value) {
    if (isDefault(name, value))
      this.params.remove(name);
    else
      this.params.put(name, value);
  }

  /**
   * Returns true for null or empty values as well, which is what makes setParam treat clearing a
   * value as reverting to the default.
   */
  private boolean isDefault(String name, String value)
  {
    if ((value != null) && (value.length() != 0)) {
      String def = (String)defaults.get(name);
      if ((def != null) && (def.equals(value))) {
        return true;
      }

      return false;
    }

    return true;
  }

  public void removeParam(String name) {
    this.params.remove(name);
  }

  public String[] getParamNames() {
    return (String[])this.params.keySet().toArray(new String[this.params.size()]);
  }

  public Map getParams()
  {
    return this.params;
  }

  public int getParamCount() {
    return this.params.size();
  }

  public String getType() {
    return getParam(strs[1]);
  }

  public void setType(String type) {
    setParam(strs[1], type);
  }

  /**
   * Goes through getParam, so both maps are consulted. It returns 0 only when neither holds the
   * name, and a non-numeric value makes parseInt throw NumberFormatException.
   */
  public int getSeriesCount() {
    String s = getParam(strs[36]);
    if (s != null) {
      return Integer.parseInt(s);
    }
    return 0;
  }

  public int getOverlaySeriesCount() {
    String s = getParam(strs[37]);
    if (s != null) {
      return Integer.parseInt(s);
    }
    return 0;
  }

  public String toXML() {
    StringBuffer buf = new StringBuffer();
    toXML(buf);
    return buf.toString();
  }

  /**
   * Writes only explicit entries, so defaults are never serialised and a reader must restore them.
   * Entry order follows HashMap iteration, which is unspecified.
   */
  public void toXML(StringBuffer buf) {
    buf.append(strs[33]);
    Iterator iterator = this.params.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry)iterator.next();
      // Two keys are left out of the output. Every other value is passed through
      // XMLHelper.transXmlChar before being appended.
      if ((!strs[28].equals(entry.getKey())) && (!strs[32].equals(entry.getKey())))
      {
        buf.append(strs[29])
          .append(entry.getKey())
          .append(strs[31])
          .append(strs[35])
          .append(XMLHelper.transXmlChar((String)entry.getValue()))
          .append(strs[30]);
      }
    }
    buf.append(strs[34]);
  }

  /**
   * A null stream is ignored. Otherwise the stream is closed in the finally block, even when
   * loading fails, and each property becomes one ChartColorStyle named by its key.
   */
  public static void loadChartColors(InputStream is) {
    boolean bool = flag;

    if (is == null) return;
    Properties properties = new Properties();
    try {
      try {
        properties.load(is);
      } catch (IOException e) {
        ReportLog.warning(new StringBuffer()
          .append(strs[0])
          .append(e.getMessage())
          .append("")
          .toString(), true);
        return;
      }
    } finally {
      if (is != null)
        try {
          is.close();
        }
        catch (Exception e)
        {
        }
    }
    List styles = new ArrayList();

    // Properties enumerates its keys in hash order, so the array order does not follow the file
    // order; getColorStyle matches by name, not position.
    Enumeration names = properties.propertyNames();
    while (names.hasMoreElements()) {
      String name = (String)names.nextElement();
      String value = (String)properties.get(name);
      styles.add(new ChartColorStyle(name, value));

      if (bool) {
        return;
      }
      if (bool) {
        break;
      }
    }

    // An empty properties file leaves the earlier styles in place instead of replacing them with
    // an empty array.
    if ((bool) || (styles.size() > 0)) {
      styles.toArray(colorStyles = new ChartColorStyle[styles.size()]);
    }
  }

  public static ChartColorStyle[] getColorStyles() {
    return colorStyles;
  }

  public static void setColorStyles(ChartColorStyle[] colorStyles) {
    ChartDef.colorStyles = colorStyles;
  }

  /**
   * Linear search that returns the first style with exactly that name, or null when no styles are
   * loaded or none match.
   */
  public static ChartColorStyle getColorStyle(String styleName) {
    if ((styleName == null) || (colorStyles == null)) {
      return null;
    }
    for (int i = 0; i < colorStyles.length; i++) {
      if (colorStyles[i].getName().equals(styleName)) {
        return colorStyles[i];
      }
    }
    return null;
  }

  private static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    // single characters get an extra mask
    if (chars.length == 1) {
      chars[0] = ((char)(chars[0] ^ ' '));
    }
    return chars;
  }

  /**
   * Works in place on the given array, XOR-ing the character at position i with mask(i). The
   * result is interned, so equal table entries share one String instance.
   */
  private static String fromChars(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      chars[i] = ((char)(chars[i] ^ mask(i)));
    }
    return new String(chars).intern();
  }

  /**
   * Cycles with period 5 over the position. For example, position 7 gives 7 % 5 = 2 and so mask 1,
   * while positions 4, 9 and 14 take the fall-through value 32.
   */
  private static int mask(int i) {
    switch (i % 5) {
    case 0:
      return 67;
    case 1:
      return 68;
    case 2:
      return 1;
    case 3:
      return 24;
    }
    return 32;
  }
}

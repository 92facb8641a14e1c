/*
 * Parses a comma-separated list of "#rrggbb" colours into a list of three-int RGB arrays, and can
 * write that list back as a string. setColorsString keeps the string and the parsed list in step.
 * updateColorsString rebuilds the string after a caller edits the list returned by getRgbColors.
 */
package bios.report.core.model.chart;

import bios.report.core.model.utils.XMLHelper;

import java.util.ArrayList;
import java.util.List;

public class ChartColorStyle
{
  private String name;
  private String colorsString;
  private List rgbColors;

  public ChartColorStyle()
  {
  }

  public ChartColorStyle(String name, String colorsString)
  {
    setName(name);
    setColorsString(colorsString);
  }

  public String getName()
  {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getColorsString() {
    return this.colorsString;
  }

  /**
   * Refills the existing list in place, so a list obtained earlier from getRgbColors sees the new
   * colours. A null string makes split throw; the catch absorbs that, and the list ends up holding
   * 24 greys.
   */
  public void setColorsString(String colorsString)
  {
    boolean bool = ChartDef.flag;

    this.colorsString = colorsString;
    if ((this.rgbColors == null) && (!bool)) {
      this.rgbColors = new ArrayList();
    }
    else
    {
      this.rgbColors.clear();
    }

    try {
      String[] parts = colorsString.split(",");
      for (int i = 0; (i < parts.length) && (!bool); i++) {
        parts[i] = parts[i].trim();
        String str = parts[i];
        // only entries of the form "#rrggbb" are taken
        if ((str.startsWith("#")) && (str.length() == 7))
        {
          // For example, "#FF8000" gives r=255, g=128, b=0, while an entry such as "red" is
          // skipped and parsing goes on.
          int r = Integer.parseInt(str.substring(1, 3), 16);
          int g = Integer.parseInt(str.substring(3, 5), 16);
          int b = Integer.parseInt(str.substring(5, 7), 16);
          this.rgbColors.add(new int[] { r, g, b });
        }
      }
    }
    catch (Exception e) {
      // a malformed entry ends parsing; the colours read so far are kept
    }

    // fill up to 24 colours with grey
    for (int count = this.rgbColors.size(); count < 24; count++) {
      this.rgbColors.add(new int[] { 
        192, 192, 192 });
      if (bool)
      {
        break;
      }
    }

    if (XMLHelper.a)
      ChartDef.flag = (!bool);
  }

  public List getRgbColors()
  {
    return this.rgbColors;
  }

  /**
   * Writes every entry, padding greys included, so parsing "#FF8000" alone and calling this yields
   * 24 entries, beginning "#ff8000,#c0c0c0".
   */
  public void updateColorsString() {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < this.rgbColors.size(); i++) {
      if (i > 0) {
        sb.append(",");
      }
      sb.append(toHex((int[])this.rgbColors.get(i)));
    }
    this.colorsString = sb.toString();
  }

  /**
   * Components are expected in 0..255. Each one is hex-formatted and left-padded to two digits, so
   * {8,255,0} gives "#08ff00".
   */
  private String toHex(int[] rgb) {
    String r = Integer.toHexString(rgb[0]);
    if (r.length() == 1) {
      r = "0" + r;
    }
    String g = Integer.toHexString(rgb[1]);
    if (g.length() == 1) {
      g = "0" + g;
    }
    String b = Integer.toHexString(rgb[2]);
    if (b.length() == 1) {
      b = "0" + b;
    }
    return "#" + r + g + b;
  }
}

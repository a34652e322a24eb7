/*
 * Describes a font by name, a style bit mask and a size, and hands out one shared instance for
 * each distinct triple from a static cache. Style flags combine by OR, so BOLD | ITALIC is 3, and
 * each isX method tests one bit. Both factory methods are synchronized on the class, so concurrent
 * lookups cannot create two instances for one key.
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.io.Serializable;
import java.util.Hashtable;

public class SFont implements Serializable {

  public final static int PLAIN = 0;
  public final static int BOLD = 1;
  public final static int ITALIC = 2;
  public final static int MONOSPACED = 4;
  public final static int BIG = 8;
  public final static int SMALL = 16;
  public final static int UNDERLINED = 32;
  public final static int HEADING1 = 64;
  public final static int STRIKE = 128;

  public synchronized static SFont getFont(String font) throws IllegalArgumentException {
    String name;
    int style;
    int size;
    try {
      // Expects name:style:size, so "serif:3:12" gives name serif, style 3 and size 12. With only
      // one colon the style substring starts after its end and fails; that, a missing colon, a
      // null string or non-numeric parts all become IllegalArgumentException.
      name = font.substring(0, font.indexOf(':'));
      style = Integer.parseInt(font.substring(font.indexOf(':') + 1, font.lastIndexOf(':')));
      size = Integer.parseInt(font.substring(font.lastIndexOf(':') + 1));
    } catch (Exception e) {
      throw new IllegalArgumentException("Cannot parse font string " + font);
    }
    return getFont(name, style, size);
  }

  public synchronized static SFont getFont(String name, int style, int size) {
    // Null and empty names therefore share the same cache key and instance.
    if (name == null) name = "";
    // the key must identify name, style and size exactly
    String token = name + ":" + style + ":" + size;
    SFont font = (SFont) fonts.get(token);
    if (null == font) {
      font = new SFont(name, style, size);
      fonts.put(token, font);
    }
    return font;
  }

  protected SFont(String name, int style, int size) {
    this.name = name;
    this.style = style;
    this.size = size;
  }

  public String getName() { return name; }

  public int getStyle() { return style; }

  public int getSize() { return size; }

  /**
   * Plain means no style bit is set at all, not just that bold and italic are missing.
   */
  public boolean isPlain() { return style == PLAIN; }

  public boolean isBold() { return (style & BOLD) != 0; }

  public boolean isItalic() { return (style & ITALIC) != 0; }

  public boolean isMonoSpaced() { return (style & MONOSPACED) != 0; }

  public boolean isBig() { return (style & BIG) != 0; }

  public boolean isSmall() { return (style & SMALL) != 0; }
  
  public boolean isUnderlined() { return (style & UNDERLINED) != 0; }
  
  public boolean isHeading1() { return (style & HEADING1) != 0; }
  
  public boolean isStrike() { return (style & STRIKE) != 0;}

  protected String name;
  protected int style;
  protected int size;

  protected int phrase;

  protected static Hashtable fonts = new Hashtable();

}

/*
 * Represents a color as one packed ARGB int and converts it to and from hex strings and names,
 * without depending on AWT. Names resolve through a static table of name and color pairs, which
 * class initialization copies into a lowercase-keyed map; the public color constants are then
 * looked up from that map, so the table, the map and the constants must be initialized in that
 * textual order. Brighter, darker and "inverse" variants come from the shared factor, and their
 * hex strings are memoized in static maps keyed by color, which rely on equals and hashCode both
 * using the packed value. A nearest-name search walks the same table with a widening tolerance.
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.io.Serializable;
import java.util.HashMap;

/**
 * this class provides a lightweight implementation of Color without the awt capabilities
 */
public class SColor implements Serializable {

    // the following implementation follows the java.awt.Color API

    protected int value;

    /**
     * Brightness change factor
     */
    public static final double FACTOR = 0.7;

    /**
     * Creates an opaque color by delegating with alpha 255, so getAlpha returns 255 and the packed
     * value has its top byte set, e.g. SColor(1, 2, 3) packs to 0xFF010203.
     */
    public SColor(int r, int g, int b) {
        this(r, g, b, 255);
    }

    /**
     * Each argument is masked to its low 8 bits before shifting, so out-of-range input wraps
     * instead of spilling into a neighbouring component: 256 becomes 0 and -1 becomes 255. There
     * is no range check and no exception.
     */
    public SColor(int r, int g, int b, int a) {
        // Packs alpha into bits 24-31, red into 16-23, green into 8-15 and blue into 0-7. With
        // alpha 255 the resulting int is negative, which does no harm because every getter masks
        // after shifting.
        value = ((a & 0xFF) << 24) |
                ((r & 0xFF) << 16) |
                ((g & 0xFF) << 8) |
                ((b & 0xFF) << 0);
    }

    /**
     * Takes a 0xRRGGBB value and always makes it opaque: OR-ing 0xff000000 forces the top byte to
     * 0xFF, so any bits the caller put in bits 24-31 are lost, e.g. 0x336699 becomes 0xFF336699.
     * getColor relies on this for "#rrggbb" strings.
     */
    public SColor(int rgb) {
        value = 0xff000000 | rgb;
    }

    /**
     * Shifts the red byte down and masks it, e.g. 0xFF336699 gives 0x33, which is 51.
     */
    public int getRed() {
        return (getRGB() >> 16) & 0xFF;
    }

    /**
     * Green sits in bits 8-15, e.g. 0xFF336699 gives 0x66, which is 102.
     */
    public int getGreen() {
        return (getRGB() >> 8) & 0xFF;
    }

    /**
     * Blue is the low byte, e.g. 0xFF336699 gives 0x99, which is 153.
     */
    public int getBlue() {
        return (getRGB() >> 0) & 0xFF;
    }

    /**
     * The right shift is arithmetic, so an opaque value such as 0xFF336699 shifts to 0xFFFFFFFF;
     * the 0xff mask removes the sign extension and yields 255.
     */
    public int getAlpha() {
        return (getRGB() >> 24) & 0xff;
    }

    /**
     * Returns the whole packed ARGB int including alpha, which is also the hash code and the value
     * equals compares; every component getter reads through it.
     */
    public int getRGB() {
        return value;
    }

    /**
     * is a hashmap for inverseColor lookup
     */
    static HashMap inverseColors = new HashMap();

    /**
     * returns the inverse Color from a given color
     */
    public static SColor toInverse(SColor color) {
        // The cache key is the color itself, so any instance equal by packed value, alpha
        // included, hits the same entry. The map is shared by all callers, and entries are never
        // removed from it here.
        SColor inverse = (SColor) inverseColors.get(color);
        if (inverse != null) {
            return inverse;
        } else {
            // Builds the result by formatting the derived components as six hex digits and parsing
            // them back through getColor, so the returned color is always opaque whatever the
            // input's alpha; e.g. black yields "030303" and so an SColor of (3, 3, 3).
            inverse = getColor("#" + toInverseHexString(color));
            // Stores the result so that later calls for an equal color return this same instance
            // without recomputing.
            inverseColors.put(color, inverse);
            return inverse;
        }
    }

    /**
     * a simple hex string lookup
     */
    static HashMap hexStrings = new HashMap();

    /**
     * a simple hex string lookup for inverse colors
     */
    static HashMap inverseHexStrings = new HashMap();

    /**
     * returns the hex string of the inverse color, e.g. 030303 for black
     */
    public static String toInverseHexString(SColor color) {
        // Memo lookup first: the string is computed once per distinct packed value and then kept
        // in the static map for all later calls.
        String string = (String) inverseHexStrings.get(color);
        if (string != null) {
            return string;
        } else {
            int r, g, b;

            // Works on local copies of the components; the color passed in is never modified, and
            // only the derived values are formatted.
            r = color.getRed();
            g = color.getGreen();
            b = color.getBlue();

            // Masking off alpha and comparing the 24-bit value with 125 only holds when red and
            // green are both 0 and blue is below 125. So only near-black blues take this
            // brightening branch, and every other color, dark reds and greens included, is
            // darkened instead. E.g. (0, 0, 100) gives 100 and brightens, while (1, 0, 0) gives
            // 65536 and darkens to black.
            if ((color.getRGB() & 0xFFFFFF) < 125) {
                // Pure black is handled separately because dividing zero by the factor keeps it
                // zero; it is mapped straight to 3 in each component.
                if (r == 0 && g == 0 && b == 0) {
                    r = 3;
                    g = 3;
                    b = 3;
                } else {
                    // Components of 1 or 2 are raised to 3 before dividing, because truncation
                    // would leave them where they are: 1 / 0.7 is 1.43 and 2 / 0.7 is 2.86, both
                    // truncating back to the same value, while 3 / 0.7 is 4.29 and truncates to 4.
                    // Components equal to 0 stay 0.
                    if (r > 0 && r < 3) {
                        r = 3;
                    }
                    if (g > 0 && g < 3) {
                        g = 3;
                    }
                    if (b > 0 && b < 3) {
                        b = 3;
                    }
                    // Divides by the factor, truncates and caps at 255. Traced for (0, 0, 100):
                    // red and green stay 0, and blue becomes (int) 142.86, which is 142, giving
                    // "00008e".
                    r = Math.min((int) (r / FACTOR), 255);
                    g = Math.min((int) (g / FACTOR), 255);
                    b = Math.min((int) (b / FACTOR), 255);
                }
            } else {
                // Darkens by multiplying with the factor and truncating, e.g. white becomes 178 in
                // each component (255 * 0.7 is 178.5), giving "b2b2b2". The products are never
                // negative, so the lower bound of 0 already holds.
                r = Math.max((int) (r * FACTOR), 0);
                g = Math.max((int) (g * FACTOR), 0);
                b = Math.max((int) (b * FACTOR), 0);
            }

            // Six characters hold the three two-digit components. Integer.toHexString emits
            // lowercase digits without padding, so values below 16 need the leading zero added
            // here, e.g. 10 becomes "0a" rather than "a".
            StringBuffer buf = new StringBuffer(6);
            // pad each component to two hex digits
            if (r < 16) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(r));
            if (g < 16) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(g));
            if (b < 16) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(b));
            // Caches the finished string under the original color, not under the derived one, so
            // the next call with an equal color is answered by the lookup above.
            inverseHexStrings.put(color, buf.toString());
            return buf.toString();
        }
    }

    /**
     * returns the hex string of the color, e.g. 000000 for black
     */
    public static String toHexString(SColor color) {
        // Returns the RGB part as six lowercase hex digits, with no "#" and no alpha, e.g. (255,
        // 165, 0) gives "ffa500". The result is memoized per packed value, so two colors that
        // differ only in alpha get separate cache entries holding the same string.
        String string = (String) hexStrings.get(color);
        if (string != null) {
            return string;
        } else {
            // Each component is padded to two digits so that it keeps its position in the string.
            // Unpadded, (10, 0, 255) would come out as "a0ff", which getColor would read back as
            // (0, 160, 255); padded, it is "0a00ff".
            StringBuffer buf = new StringBuffer(6);
            // pad each component to two hex digits
            if (color.getRed() < 16) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(color.getRed()));
            if (color.getGreen() < 16) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(color.getGreen()));
            if (color.getBlue() < 16) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(color.getBlue()));
            // Caches the string. toBrighterHexString and toDarkerHexString also pass their derived
            // colors through here, so those colors get entries in this map as well.
            hexStrings.put(color, buf.toString());
            return buf.toString();
        }
    }

    /**
     * Memo of brighter hex strings, keyed by the original color rather than by the brightened one.
     */
    static HashMap brighterHexStrings = new HashMap();

    /**
     * returns the hex string of the brighter color, e.g. 030303 for black
     */
    public static String toBrighterHexString(SColor color) {
        // Works as a two-level memo: this map links the original color to the string, while
        // toHexString separately caches the string under the brightened color. E.g. black
        // brightens to (3, 3, 3) and yields "030303".
        String string = (String) brighterHexStrings.get(color);
        if (string != null) {
            return string;
        } else {
            // brighter allocates a new color on each uncached call; only the resulting string is
            // kept.
            string = toHexString(color.brighter());
            brighterHexStrings.put(color, string);
            return string;
        }
    }

    /**
     * Memo of darker hex strings, keyed by the original color and kept apart from the brighter
     * map, so the two variants of one color never collide.
     */
    static HashMap darkerHexStrings = new HashMap();

    /**
     * returns the hex string of the darker color, e.g. 000000 for black
     */
    public static String toDarkerHexString(SColor color) {
        String string = (String) darkerHexStrings.get(color);
        if (string != null) {
            return string;
        } else {
            // Darkens, then formats; e.g. (100, 50, 1) darkens to (70, 35, 0) and yields "462300".
            string = toHexString(color.darker());
            darkerHexStrings.put(color, string);
            return string;
        }
    }

    /**
     * Returns a new opaque color whose components are divided by the factor and capped at 255, the
     * same steps as the near-black branch of toInverseHexString. This instance is left unchanged,
     * and its alpha is not carried over.
     */
    public SColor brighter() {
        int r = getRed();
        int g = getGreen();
        int b = getBlue();

        // black becomes a very dark grey; small non-zero components are raised
        // so that repeated brightening moves towards white
        int i = (int) (3);
        // Pure black would stay black under division, so it jumps straight to (3, 3, 3).
        if (r == 0 && g == 0 && b == 0) {
            return new SColor(i, i, i);
        }
        // Raises 1 and 2 to 3 so that repeated calls keep growing: without this, 2 / 0.7 is 2.86
        // and truncates back to 2 forever, whereas 3 steps to 4, then 5, then 7.
        if (r > 0 && r < i) {
            r = i;
        }
        if (g > 0 && g < i) {
            g = i;
        }
        if (b > 0 && b < i) {
            b = i;
        }

        // Traced for (200, 100, 0): 200 / 0.7 is 285.7 and is capped at 255, 100 / 0.7 is 142.9
        // and truncates to 142, and 0 stays 0. So a zero component of a non-black color never
        // brightens.
        return new SColor(Math.min((int) (r / FACTOR), 255),
                Math.min((int) (g / FACTOR), 255),
                Math.min((int) (b / FACTOR), 255));
    }

    /**
     * Returns a new opaque color with each component multiplied by the factor and truncated, e.g.
     * (100, 50, 1) becomes (70, 35, 0). Repeated calls reach black, since 1 * 0.7 truncates to 0.
     * The max with 0 never changes a result, because the products are never negative.
     */
    public SColor darker() {
        return new SColor(Math.max((int) (getRed() * FACTOR), 0),
                Math.max((int) (getGreen() * FACTOR), 0),
                Math.max((int) (getBlue() * FACTOR), 0));
    }

    /**
     * Uses the packed value, matching equals, so the static caches find entries for any equal
     * instance, not only for the one originally stored.
     */
    public int hashCode() {
        return value;
    }

    /**
     * Two colors are equal only when all four bytes match, alpha included: SColor(255, 0, 0) and
     * SColor(255, 0, 0, 128) differ, although both format as "ff0000". Any object that is not an
     * SColor, null included, is unequal.
     */
    public boolean equals(Object obj) {
        return obj instanceof SColor && ((SColor) obj).value == this.value;
    }

    /**
     * Shows the class name and RGB only. Alpha is left out, so unequal colors can print alike, and
     * getClass() reports a subclass's name when called on a subclass instance.
     */
    public String toString() {
        return getClass().getName() + "[r=" + getRed() + ",g=" + getGreen() + ",b=" + getBlue() + "]";
    }

    /**
     * get a static color<br>
     *
     * <table><tr><td>SColor color = SColor.getColor("#ff00ff")</td></tr>
     * </table>
     * <p/>
     * or<p/>
     * <table><tr><td>SColor color = SColor.getColor("red")</td></tr>
     * </table>
     */
    public static SColor getColor(String colorString) {
        // Null input yields null rather than an exception, so callers must be ready for null here
        // as well as from the failing paths below.
        if (colorString == null) {
            return null;
        }

        // A leading "#" selects hex parsing; anything else is treated as a name.
        if (colorString.startsWith("#")) {
            try {
                // Parses everything after "#" as one base-16 int and makes it opaque, with no
                // length check. "#ff0000" gives red, but the short form "#f00" is read as
                // 0x000f00, i.e. green 15. A lone "#", non-hex digits, or a value above 0x7fffffff
                // such as "#ffffffff" raises NumberFormatException, which is mapped to null. Each
                // hex call returns a new instance.
                return new SColor(Integer.parseInt(colorString.substring(1), 16));
            } catch (NumberFormatException nfe) {
                return null;
            }
        } else {
            // Names are lowercased before lookup, so "Red" and "RED" both find the entry for
            // "red", and unknown names return null. Named lookups return the same shared instance
            // on every call.
            return (SColor) colors.get(colorString.toLowerCase());
        }
    }

    /**
     * add a new color for further usages
     */
    public static void addColor(String name, SColor color) {
        // A null color removes the mapping stored under name exactly as passed.
        if (color == null) {
            colors.remove(name);
        } else {
            // Stored under the lowercased name, the form getColor looks up, and replaces any
            // built-in entry of that name. The public constants were resolved during class
            // initialization, so they keep their original colors.
            colors.put(name.toLowerCase(), color);
        }
    }

    /**
     * Searches colorArray for the name of the color closest to the given one, component by
     * component. The tolerance grows from 0 to 99, and for each tolerance the whole table is
     * scanned in order, so the result is the first entry in table order whose largest component
     * difference is the smallest found; alpha is ignored. Returns null when every entry differs by
     * 99 or more in some component.
     */
    public static String match(SColor color) {
        // index is the exclusive bound on each component difference. At index 0 nothing can match,
        // since both comparisons are strict, so exact matches are first found at index 1. Up to
        // 100 passes over a table of several hundred entries can run before null is returned.
        for (int index = 0; index < 100; index++) {
            for (int colorIndex = 0; colorIndex < colorArray.length; colorIndex++) {
                // All six checks are strict, so a component c fits reference value v when v -
                // index < c < v + index, i.e. when they differ by less than index. E.g. (254, 1,
                // 1) fits no entry at index 1 but fits red at index 2, each of its components
                // being 1 away.
                if (color.getBlue() > ((SColor) colorArray[colorIndex][1]).getBlue() - index &&
                        color.getBlue() < ((SColor) colorArray[colorIndex][1]).getBlue() + index &&
                        color.getRed() > ((SColor) colorArray[colorIndex][1]).getRed() - index &&
                        color.getRed() < ((SColor) colorArray[colorIndex][1]).getRed() + index &&
                        color.getGreen() > ((SColor) colorArray[colorIndex][1]).getGreen() - index &&
                        color.getGreen() < ((SColor) colorArray[colorIndex][1]).getGreen() + index) {

                    System.out.println(color);
                    System.out.println((SColor) colorArray[colorIndex][1]);

                    // Returns the name from the first matching pair, so table order breaks ties:
                    // an exact (255, 0, 0) matches both "red" and "red1" at index 1 and yields
                    // "red", which comes first.
                    return colorArray[colorIndex][0].toString();
                }
            }
        }
        // Reached only after every tolerance up to 99 has failed for every entry.
        return null;
    }

    /**
     * a list of color names and values
     */
    static final Object colorArray[][] = {
            {"snow", new SColor(255, 250, 250)},
            {"ghost white", new SColor(248, 248, 255)},
            {"ghostwhite", new SColor(248, 248, 255)},
            {"white smoke", new SColor(245, 245, 245)},
            {"whitesmoke", new SColor(245, 245, 245)},
            {"gainsboro", new SColor(220, 220, 220)},
            {"floral white", new SColor(255, 250, 240)},
            {"floralwhite", new SColor(255, 250, 240)},
            {"old lace", new SColor(253, 245, 230)},
            {"oldlace", new SColor(253, 245, 230)},
            {"linen", new SColor(250, 240, 230)},
            {"antique white", new SColor(250, 235, 215)},
            {"antiquewhite", new SColor(250, 235, 215)},
            {"papaya whip", new SColor(255, 239, 213)},
            {"papayawhip", new SColor(255, 239, 213)},
            {"blanched almond", new SColor(255, 235, 205)},
            {"blanchedalmond", new SColor(255, 235, 205)},
            {"bisque", new SColor(255, 228, 196)},
            {"peach puff", new SColor(255, 218, 185)},
            {"peachpuff", new SColor(255, 218, 185)},
            {"navajo white", new SColor(255, 222, 173)},
            {"navajowhite", new SColor(255, 222, 173)},
            {"moccasin", new SColor(255, 228, 181)},
            {"cornsilk", new SColor(255, 248, 220)},
            {"ivory", new SColor(255, 255, 240)},
            {"lemon chiffon", new SColor(255, 250, 205)},
            {"lemonchiffon", new SColor(255, 250, 205)},
            {"seashell", new SColor(255, 245, 238)},
            {"honeydew", new SColor(240, 255, 240)},
            {"mint cream", new SColor(245, 255, 250)},
            {"mintcream", new SColor(245, 255, 250)},
            {"azure", new SColor(240, 255, 255)},
            {"alice blue", new SColor(240, 248, 255)},
            {"aliceblue", new SColor(240, 248, 255)},
            {"lavender", new SColor(230, 230, 250)},
            {"lavender blush", new SColor(255, 240, 245)},
            {"lavenderblush", new SColor(255, 240, 245)},
            {"misty rose", new SColor(255, 228, 225)},
            {"mistyrose", new SColor(255, 228, 225)},
            {"white", new SColor(255, 255, 255)},
            {"black", new SColor(0, 0, 0)},
            {"dark slate gray", new SColor(47, 79, 79)},
            {"darkslategray", new SColor(47, 79, 79)},
            {"dark slate grey", new SColor(47, 79, 79)},
            {"darkslategrey", new SColor(47, 79, 79)},
            {"dim gray", new SColor(105, 105, 105)},
            {"dimgray", new SColor(105, 105, 105)},
            {"dim grey", new SColor(105, 105, 105)},
            {"dimgrey", new SColor(105, 105, 105)},
            {"slate gray", new SColor(112, 128, 144)},
            {"slategray", new SColor(112, 128, 144)},
            {"slate grey", new SColor(112, 128, 144)},
            {"slategrey", new SColor(112, 128, 144)},
            {"light slate gray", new SColor(119, 136, 153)},
            {"lightslategray", new SColor(119, 136, 153)},
            {"light slate grey", new SColor(119, 136, 153)},
            {"lightslategrey", new SColor(119, 136, 153)},
            {"gray", new SColor(190, 190, 190)},
            {"grey", new SColor(190, 190, 190)},
            {"light grey", new SColor(211, 211, 211)},
            {"lightgrey", new SColor(211, 211, 211)},
            {"light gray", new SColor(211, 211, 211)},
            {"lightgray", new SColor(211, 211, 211)},
            {"midnight blue", new SColor(25, 25, 112)},
            {"midnightblue", new SColor(25, 25, 112)},
            {"navy", new SColor(0, 0, 128)},
            {"navy blue", new SColor(0, 0, 128)},
            {"navyblue", new SColor(0, 0, 128)},
            {"cornflower blue", new SColor(100, 149, 237)},
            {"cornflowerblue", new SColor(100, 149, 237)},
            {"dark slate blue", new SColor(72, 61, 139)},
            {"darkslateblue", new SColor(72, 61, 139)},
            {"slate blue", new SColor(106, 90, 205)},
            {"slateblue", new SColor(106, 90, 205)},
            {"medium slate blue", new SColor(123, 104, 238)},
            {"mediumslateblue", new SColor(123, 104, 238)},
            {"light slate blue", new SColor(132, 112, 255)},
            {"lightslateblue", new SColor(132, 112, 255)},
            {"medium blue", new SColor(0, 0, 205)},
            {"mediumblue", new SColor(0, 0, 205)},
            {"royal blue", new SColor(65, 105, 225)},
            {"royalblue", new SColor(65, 105, 225)},
            {"blue", new SColor(0, 0, 255)},
            {"dodger blue", new SColor(30, 144, 255)},
            {"dodgerblue", new SColor(30, 144, 255)},
            {"deep sky blue", new SColor(0, 191, 255)},
            {"deepskyblue", new SColor(0, 191, 255)},
            {"sky blue", new SColor(135, 206, 235)},
            {"skyblue", new SColor(135, 206, 235)},
            {"light sky blue", new SColor(135, 206, 250)},
            {"lightskyblue", new SColor(135, 206, 250)},
            {"steel blue", new SColor(70, 130, 180)},
            {"steelblue", new SColor(70, 130, 180)},
            {"light steel blue", new SColor(176, 196, 222)},
            {"lightsteelblue", new SColor(176, 196, 222)},
            {"light blue", new SColor(173, 216, 230)},
            {"lightblue", new SColor(173, 216, 230)},
            {"powder blue", new SColor(176, 224, 230)},
            {"powderblue", new SColor(176, 224, 230)},
            {"pale turquoise", new SColor(175, 238, 238)},
            {"paleturquoise", new SColor(175, 238, 238)},
            {"dark turquoise", new SColor(0, 206, 209)},
            {"darkturquoise", new SColor(0, 206, 209)},
            {"medium turquoise", new SColor(72, 209, 204)},
            {"mediumturquoise", new SColor(72, 209, 204)},
            {"turquoise", new SColor(64, 224, 208)},
            {"cyan", new SColor(0, 255, 255)},
            {"light cyan", new SColor(224, 255, 255)},
            {"lightcyan", new SColor(224, 255, 255)},
            {"cadet blue", new SColor(95, 158, 160)},
            {"cadetblue", new SColor(95, 158, 160)},
            {"medium aquamarine", new SColor(102, 205, 170)},
            {"mediumaquamarine", new SColor(102, 205, 170)},
            {"aquamarine", new SColor(127, 255, 212)},
            {"dark green", new SColor(0, 100, 0)},
            {"darkgreen", new SColor(0, 100, 0)},
            {"dark olive green", new SColor(85, 107, 47)},
            {"darkolivegreen", new SColor(85, 107, 47)},
            {"dark sea green", new SColor(143, 188, 143)},
            {"darkseagreen", new SColor(143, 188, 143)},
            {"sea green", new SColor(46, 139, 87)},
            {"seagreen", new SColor(46, 139, 87)},
            {"medium sea green", new SColor(60, 179, 113)},
            {"mediumseagreen", new SColor(60, 179, 113)},
            {"light sea green", new SColor(32, 178, 170)},
            {"lightseagreen", new SColor(32, 178, 170)},
            {"pale green", new SColor(152, 251, 152)},
            {"palegreen", new SColor(152, 251, 152)},
            {"spring green", new SColor(0, 255, 127)},
            {"springgreen", new SColor(0, 255, 127)},
            {"lawn green", new SColor(124, 252, 0)},
            {"lawngreen", new SColor(124, 252, 0)},
            {"green", new SColor(0, 255, 0)},
            {"chartreuse", new SColor(127, 255, 0)},
            {"medium spring green", new SColor(0, 250, 154)},
            {"mediumspringgreen", new SColor(0, 250, 154)},
            {"green yellow", new SColor(173, 255, 47)},
            {"greenyellow", new SColor(173, 255, 47)},
            {"lime green", new SColor(50, 205, 50)},
            {"limegreen", new SColor(50, 205, 50)},
            {"yellow green", new SColor(154, 205, 50)},
            {"yellowgreen", new SColor(154, 205, 50)},
            {"forest green", new SColor(34, 139, 34)},
            {"forestgreen", new SColor(34, 139, 34)},
            {"olive drab", new SColor(107, 142, 35)},
            {"olivedrab", new SColor(107, 142, 35)},
            {"dark khaki", new SColor(189, 183, 107)},
            {"darkkhaki", new SColor(189, 183, 107)},
            {"khaki", new SColor(240, 230, 140)},
            {"pale goldenrod", new SColor(238, 232, 170)},
            {"palegoldenrod", new SColor(238, 232, 170)},
            {"light goldenrod yellow", new SColor(250, 250, 210)},
            {"lightgoldenrodyellow", new SColor(250, 250, 210)},
            {"light yellow", new SColor(255, 255, 224)},
            {"lightyellow", new SColor(255, 255, 224)},
            {"yellow", new SColor(255, 255, 0)},
            {"gold", new SColor(255, 215, 0)},
            {"light goldenrod", new SColor(238, 221, 130)},
            {"lightgoldenrod", new SColor(238, 221, 130)},
            {"goldenrod", new SColor(218, 165, 32)},
            {"dark goldenrod", new SColor(184, 134, 11)},
            {"darkgoldenrod", new SColor(184, 134, 11)},
            {"rosy brown", new SColor(188, 143, 143)},
            {"rosybrown", new SColor(188, 143, 143)},
            {"indian red", new SColor(205, 92, 92)},
            {"indianred", new SColor(205, 92, 92)},
            {"saddle brown", new SColor(139, 69, 19)},
            {"saddlebrown", new SColor(139, 69, 19)},
            {"sienna", new SColor(160, 82, 45)},
            {"peru", new SColor(205, 133, 63)},
            {"burlywood", new SColor(222, 184, 135)},
            {"beige", new SColor(245, 245, 220)},
            {"wheat", new SColor(245, 222, 179)},
            {"sandy brown", new SColor(244, 164, 96)},
            {"sandybrown", new SColor(244, 164, 96)},
            {"tan", new SColor(210, 180, 140)},
            {"chocolate", new SColor(210, 105, 30)},
            {"firebrick", new SColor(178, 34, 34)},
            {"brown", new SColor(165, 42, 42)},
            {"dark salmon", new SColor(233, 150, 122)},
            {"darksalmon", new SColor(233, 150, 122)},
            {"salmon", new SColor(250, 128, 114)},
            {"light salmon", new SColor(255, 160, 122)},
            {"lightsalmon", new SColor(255, 160, 122)},
            {"orange", new SColor(255, 165, 0)},
            {"dark orange", new SColor(255, 140, 0)},
            {"darkorange", new SColor(255, 140, 0)},
            {"coral", new SColor(255, 127, 80)},
            {"light coral", new SColor(240, 128, 128)},
            {"lightcoral", new SColor(240, 128, 128)},
            {"tomato", new SColor(255, 99, 71)},
            {"orange red", new SColor(255, 69, 0)},
            {"orangered", new SColor(255, 69, 0)},
            {"red", new SColor(255, 0, 0)},
            {"hot pink", new SColor(255, 105, 180)},
            {"hotpink", new SColor(255, 105, 180)},
            {"deep pink", new SColor(255, 20, 147)},
            {"deeppink", new SColor(255, 20, 147)},
            {"pink", new SColor(255, 192, 203)},
            {"light pink", new SColor(255, 182, 193)},
            {"lightpink", new SColor(255, 182, 193)},
            {"pale violet red", new SColor(219, 112, 147)},
            {"palevioletred", new SColor(219, 112, 147)},
            {"maroon", new SColor(176, 48, 96)},
            {"medium violet red", new SColor(199, 21, 133)},
            {"mediumvioletred", new SColor(199, 21, 133)},
            {"violet red", new SColor(208, 32, 144)},
            {"violetred", new SColor(208, 32, 144)},
            {"magenta", new SColor(255, 0, 255)},
            {"violet", new SColor(238, 130, 238)},
            {"plum", new SColor(221, 160, 221)},
            {"orchid", new SColor(218, 112, 214)},
            {"medium orchid", new SColor(186, 85, 211)},
            {"mediumorchid", new SColor(186, 85, 211)},
            {"dark orchid", new SColor(153, 50, 204)},
            {"darkorchid", new SColor(153, 50, 204)},
            {"dark violet", new SColor(148, 0, 211)},
            {"darkviolet", new SColor(148, 0, 211)},
            {"blue violet", new SColor(138, 43, 226)},
            {"blueviolet", new SColor(138, 43, 226)},
            {"purple", new SColor(160, 32, 240)},
            {"medium purple", new SColor(147, 112, 219)},
            {"mediumpurple", new SColor(147, 112, 219)},
            {"thistle", new SColor(216, 191, 216)},
            {"snow1", new SColor(255, 250, 250)},
            {"snow2", new SColor(238, 233, 233)},
            {"snow3", new SColor(205, 201, 201)},
            {"snow4", new SColor(139, 137, 137)},
            {"seashell1", new SColor(255, 245, 238)},
            {"seashell2", new SColor(238, 229, 222)},
            {"seashell3", new SColor(205, 197, 191)},
            {"seashell4", new SColor(139, 134, 130)},
            {"antiquewhite1", new SColor(255, 239, 219)},
            {"antiquewhite2", new SColor(238, 223, 204)},
            {"antiquewhite3", new SColor(205, 192, 176)},
            {"antiquewhite4", new SColor(139, 131, 120)},
            {"bisque1", new SColor(255, 228, 196)},
            {"bisque2", new SColor(238, 213, 183)},
            {"bisque3", new SColor(205, 183, 158)},
            {"bisque4", new SColor(139, 125, 107)},
            {"peachpuff1", new SColor(255, 218, 185)},
            {"peachpuff2", new SColor(238, 203, 173)},
            {"peachpuff3", new SColor(205, 175, 149)},
            {"peachpuff4", new SColor(139, 119, 101)},
            {"navajowhite1", new SColor(255, 222, 173)},
            {"navajowhite2", new SColor(238, 207, 161)},
            {"navajowhite3", new SColor(205, 179, 139)},
            {"navajowhite4", new SColor(139, 121, 94)},
            {"lemonchiffon1", new SColor(255, 250, 205)},
            {"lemonchiffon2", new SColor(238, 233, 191)},
            {"lemonchiffon3", new SColor(205, 201, 165)},
            {"lemonchiffon4", new SColor(139, 137, 112)},
            {"cornsilk1", new SColor(255, 248, 220)},
            {"cornsilk2", new SColor(238, 232, 205)},
            {"cornsilk3", new SColor(205, 200, 177)},
            {"cornsilk4", new SColor(139, 136, 120)},
            {"ivory1", new SColor(255, 255, 240)},
            {"ivory2", new SColor(238, 238, 224)},
            {"ivory3", new SColor(205, 205, 193)},
            {"ivory4", new SColor(139, 139, 131)},
            {"honeydew1", new SColor(240, 255, 240)},
            {"honeydew2", new SColor(224, 238, 224)},
            {"honeydew3", new SColor(193, 205, 193)},
            {"honeydew4", new SColor(131, 139, 131)},
            {"lavenderblush1", new SColor(255, 240, 245)},
            {"lavenderblush2", new SColor(238, 224, 229)},
            {"lavenderblush3", new SColor(205, 193, 197)},
            {"lavenderblush4", new SColor(139, 131, 134)},
            {"mistyrose1", new SColor(255, 228, 225)},
            {"mistyrose2", new SColor(238, 213, 210)},
            {"mistyrose3", new SColor(205, 183, 181)},
            {"mistyrose4", new SColor(139, 125, 123)},
            {"azure1", new SColor(240, 255, 255)},
            {"azure2", new SColor(224, 238, 238)},
            {"azure3", new SColor(193, 205, 205)},
            {"azure4", new SColor(131, 139, 139)},
            {"slateblue1", new SColor(131, 111, 255)},
            {"slateblue2", new SColor(122, 103, 238)},
            {"slateblue3", new SColor(105, 89, 205)},
            {"slateblue4", new SColor(71, 60, 139)},
            {"royalblue1", new SColor(72, 118, 255)},
            {"royalblue2", new SColor(67, 110, 238)},
            {"royalblue3", new SColor(58, 95, 205)},
            {"royalblue4", new SColor(39, 64, 139)},
            {"blue1", new SColor(0, 0, 255)},
            {"blue2", new SColor(0, 0, 238)},
            {"blue3", new SColor(0, 0, 205)},
            {"blue4", new SColor(0, 0, 139)},
            {"dodgerblue1", new SColor(30, 144, 255)},
            {"dodgerblue2", new SColor(28, 134, 238)},
            {"dodgerblue3", new SColor(24, 116, 205)},
            {"dodgerblue4", new SColor(16, 78, 139)},
            {"steelblue1", new SColor(99, 184, 255)},
            {"steelblue2", new SColor(92, 172, 238)},
            {"steelblue3", new SColor(79, 148, 205)},
            {"steelblue4", new SColor(54, 100, 139)},
            {"deepskyblue1", new SColor(0, 191, 255)},
            {"deepskyblue2", new SColor(0, 178, 238)},
            {"deepskyblue3", new SColor(0, 154, 205)},
            {"deepskyblue4", new SColor(0, 104, 139)},
            {"skyblue1", new SColor(135, 206, 255)},
            {"skyblue2", new SColor(126, 192, 238)},
            {"skyblue3", new SColor(108, 166, 205)},
            {"skyblue4", new SColor(74, 112, 139)},
            {"lightskyblue1", new SColor(176, 226, 255)},
            {"lightskyblue2", new SColor(164, 211, 238)},
            {"lightskyblue3", new SColor(141, 182, 205)},
            {"lightskyblue4", new SColor(96, 123, 139)},
            {"slategray1", new SColor(198, 226, 255)},
            {"slategray2", new SColor(185, 211, 238)},
            {"slategray3", new SColor(159, 182, 205)},
            {"slategray4", new SColor(108, 123, 139)},
            {"lightsteelblue1", new SColor(202, 225, 255)},
            {"lightsteelblue2", new SColor(188, 210, 238)},
            {"lightsteelblue3", new SColor(162, 181, 205)},
            {"lightsteelblue4", new SColor(110, 123, 139)},
            {"lightblue1", new SColor(191, 239, 255)},
            {"lightblue2", new SColor(178, 223, 238)},
            {"lightblue3", new SColor(154, 192, 205)},
            {"lightblue4", new SColor(104, 131, 139)},
            {"lightcyan1", new SColor(224, 255, 255)},
            {"lightcyan2", new SColor(209, 238, 238)},
            {"lightcyan3", new SColor(180, 205, 205)},
            {"lightcyan4", new SColor(122, 139, 139)},
            {"paleturquoise1", new SColor(187, 255, 255)},
            {"paleturquoise2", new SColor(174, 238, 238)},
            {"paleturquoise3", new SColor(150, 205, 205)},
            {"paleturquoise4", new SColor(102, 139, 139)},
            {"cadetblue1", new SColor(152, 245, 255)},
            {"cadetblue2", new SColor(142, 229, 238)},
            {"cadetblue3", new SColor(122, 197, 205)},
            {"cadetblue4", new SColor(83, 134, 139)},
            {"turquoise1", new SColor(0, 245, 255)},
            {"turquoise2", new SColor(0, 229, 238)},
            {"turquoise3", new SColor(0, 197, 205)},
            {"turquoise4", new SColor(0, 134, 139)},
            {"cyan1", new SColor(0, 255, 255)},
            {"cyan2", new SColor(0, 238, 238)},
            {"cyan3", new SColor(0, 205, 205)},
            {"cyan4", new SColor(0, 139, 139)},
            {"darkslategray1", new SColor(151, 255, 255)},
            {"darkslategray2", new SColor(141, 238, 238)},
            {"darkslategray3", new SColor(121, 205, 205)},
            {"darkslategray4", new SColor(82, 139, 139)},
            {"aquamarine1", new SColor(127, 255, 212)},
            {"aquamarine2", new SColor(118, 238, 198)},
            {"aquamarine3", new SColor(102, 205, 170)},
            {"aquamarine4", new SColor(69, 139, 116)},
            {"darkseagreen1", new SColor(193, 255, 193)},
            {"darkseagreen2", new SColor(180, 238, 180)},
            {"darkseagreen3", new SColor(155, 205, 155)},
            {"darkseagreen4", new SColor(105, 139, 105)},
            {"seagreen1", new SColor(84, 255, 159)},
            {"seagreen2", new SColor(78, 238, 148)},
            {"seagreen3", new SColor(67, 205, 128)},
            {"seagreen4", new SColor(46, 139, 87)},
            {"palegreen1", new SColor(154, 255, 154)},
            {"palegreen2", new SColor(144, 238, 144)},
            {"palegreen3", new SColor(124, 205, 124)},
            {"palegreen4", new SColor(84, 139, 84)},
            {"springgreen1", new SColor(0, 255, 127)},
            {"springgreen2", new SColor(0, 238, 118)},
            {"springgreen3", new SColor(0, 205, 102)},
            {"springgreen4", new SColor(0, 139, 69)},
            {"green1", new SColor(0, 255, 0)},
            {"green2", new SColor(0, 238, 0)},
            {"green3", new SColor(0, 205, 0)},
            {"green4", new SColor(0, 139, 0)},
            {"chartreuse1", new SColor(127, 255, 0)},
            {"chartreuse2", new SColor(118, 238, 0)},
            {"chartreuse3", new SColor(102, 205, 0)},
            {"chartreuse4", new SColor(69, 139, 0)},
            {"olivedrab1", new SColor(192, 255, 62)},
            {"olivedrab2", new SColor(179, 238, 58)},
            {"olivedrab3", new SColor(154, 205, 50)},
            {"olivedrab4", new SColor(105, 139, 34)},
            {"darkolivegreen1", new SColor(202, 255, 112)},
            {"darkolivegreen2", new SColor(188, 238, 104)},
            {"darkolivegreen3", new SColor(162, 205, 90)},
            {"darkolivegreen4", new SColor(110, 139, 61)},
            {"khaki1", new SColor(255, 246, 143)},
            {"khaki2", new SColor(238, 230, 133)},
            {"khaki3", new SColor(205, 198, 115)},
            {"khaki4", new SColor(139, 134, 78)},
            {"lightgoldenrod1", new SColor(255, 236, 139)},
            {"lightgoldenrod2", new SColor(238, 220, 130)},
            {"lightgoldenrod3", new SColor(205, 190, 112)},
            {"lightgoldenrod4", new SColor(139, 129, 76)},
            {"lightyellow1", new SColor(255, 255, 224)},
            {"lightyellow2", new SColor(238, 238, 209)},
            {"lightyellow3", new SColor(205, 205, 180)},
            {"lightyellow4", new SColor(139, 139, 122)},
            {"yellow1", new SColor(255, 255, 0)},
            {"yellow2", new SColor(238, 238, 0)},
            {"yellow3", new SColor(205, 205, 0)},
            {"yellow4", new SColor(139, 139, 0)},
            {"gold1", new SColor(255, 215, 0)},
            {"gold2", new SColor(238, 201, 0)},
            {"gold3", new SColor(205, 173, 0)},
            {"gold4", new SColor(139, 117, 0)},
            {"goldenrod1", new SColor(255, 193, 37)},
            {"goldenrod2", new SColor(238, 180, 34)},
            {"goldenrod3", new SColor(205, 155, 29)},
            {"goldenrod4", new SColor(139, 105, 20)},
            {"darkgoldenrod1", new SColor(255, 185, 15)},
            {"darkgoldenrod2", new SColor(238, 173, 14)},
            {"darkgoldenrod3", new SColor(205, 149, 12)},
            {"darkgoldenrod4", new SColor(139, 101, 8)},
            {"rosybrown1", new SColor(255, 193, 193)},
            {"rosybrown2", new SColor(238, 180, 180)},
            {"rosybrown3", new SColor(205, 155, 155)},
            {"rosybrown4", new SColor(139, 105, 105)},
            {"indianred1", new SColor(255, 106, 106)},
            {"indianred2", new SColor(238, 99, 99)},
            {"indianred3", new SColor(205, 85, 85)},
            {"indianred4", new SColor(139, 58, 58)},
            {"sienna1", new SColor(255, 130, 71)},
            {"sienna2", new SColor(238, 121, 66)},
            {"sienna3", new SColor(205, 104, 57)},
            {"sienna4", new SColor(139, 71, 38)},
            {"burlywood1", new SColor(255, 211, 155)},
            {"burlywood2", new SColor(238, 197, 145)},
            {"burlywood3", new SColor(205, 170, 125)},
            {"burlywood4", new SColor(139, 115, 85)},
            {"wheat1", new SColor(255, 231, 186)},
            {"wheat2", new SColor(238, 216, 174)},
            {"wheat3", new SColor(205, 186, 150)},
            {"wheat4", new SColor(139, 126, 102)},
            {"tan1", new SColor(255, 165, 79)},
            {"tan2", new SColor(238, 154, 73)},
            {"tan3", new SColor(205, 133, 63)},
            {"tan4", new SColor(139, 90, 43)},
            {"chocolate1", new SColor(255, 127, 36)},
            {"chocolate2", new SColor(238, 118, 33)},
            {"chocolate3", new SColor(205, 102, 29)},
            {"chocolate4", new SColor(139, 69, 19)},
            {"firebrick1", new SColor(255, 48, 48)},
            {"firebrick2", new SColor(238, 44, 44)},
            {"firebrick3", new SColor(205, 38, 38)},
            {"firebrick4", new SColor(139, 26, 26)},
            {"brown1", new SColor(255, 64, 64)},
            {"brown2", new SColor(238, 59, 59)},
            {"brown3", new SColor(205, 51, 51)},
            {"brown4", new SColor(139, 35, 35)},
            {"salmon1", new SColor(255, 140, 105)},
            {"salmon2", new SColor(238, 130, 98)},
            {"salmon3", new SColor(205, 112, 84)},
            {"salmon4", new SColor(139, 76, 57)},
            {"lightsalmon1", new SColor(255, 160, 122)},
            {"lightsalmon2", new SColor(238, 149, 114)},
            {"lightsalmon3", new SColor(205, 129, 98)},
            {"lightsalmon4", new SColor(139, 87, 66)},
            {"orange1", new SColor(255, 165, 0)},
            {"orange2", new SColor(238, 154, 0)},
            {"orange3", new SColor(205, 133, 0)},
            {"orange4", new SColor(139, 90, 0)},
            {"darkorange1", new SColor(255, 127, 0)},
            {"darkorange2", new SColor(238, 118, 0)},
            {"darkorange3", new SColor(205, 102, 0)},
            {"darkorange4", new SColor(139, 69, 0)},
            {"coral1", new SColor(255, 114, 86)},
            {"coral2", new SColor(238, 106, 80)},
            {"coral3", new SColor(205, 91, 69)},
            {"coral4", new SColor(139, 62, 47)},
            {"tomato1", new SColor(255, 99, 71)},
            {"tomato2", new SColor(238, 92, 66)},
            {"tomato3", new SColor(205, 79, 57)},
            {"tomato4", new SColor(139, 54, 38)},
            {"orangered1", new SColor(255, 69, 0)},
            {"orangered2", new SColor(238, 64, 0)},
            {"orangered3", new SColor(205, 55, 0)},
            {"orangered4", new SColor(139, 37, 0)},
            {"red1", new SColor(255, 0, 0)},
            {"red2", new SColor(238, 0, 0)},
            {"red3", new SColor(205, 0, 0)},
            {"red4", new SColor(139, 0, 0)},
            {"deeppink1", new SColor(255, 20, 147)},
            {"deeppink2", new SColor(238, 18, 137)},
            {"deeppink3", new SColor(205, 16, 118)},
            {"deeppink4", new SColor(139, 10, 80)},
            {"hotpink1", new SColor(255, 110, 180)},
            {"hotpink2", new SColor(238, 106, 167)},
            {"hotpink3", new SColor(205, 96, 144)},
            {"hotpink4", new SColor(139, 58, 98)},
            {"pink1", new SColor(255, 181, 197)},
            {"pink2", new SColor(238, 169, 184)},
            {"pink3", new SColor(205, 145, 158)},
            {"pink4", new SColor(139, 99, 108)},
            {"lightpink1", new SColor(255, 174, 185)},
            {"lightpink2", new SColor(238, 162, 173)},
            {"lightpink3", new SColor(205, 140, 149)},
            {"lightpink4", new SColor(139, 95, 101)},
            {"palevioletred1", new SColor(255, 130, 171)},
            {"palevioletred2", new SColor(238, 121, 159)},
            {"palevioletred3", new SColor(205, 104, 137)},
            {"palevioletred4", new SColor(139, 71, 93)},
            {"maroon1", new SColor(255, 52, 179)},
            {"maroon2", new SColor(238, 48, 167)},
            {"maroon3", new SColor(205, 41, 144)},
            {"maroon4", new SColor(139, 28, 98)},
            {"violetred1", new SColor(255, 62, 150)},
            {"violetred2", new SColor(238, 58, 140)},
            {"violetred3", new SColor(205, 50, 120)},
            {"violetred4", new SColor(139, 34, 82)},
            {"magenta1", new SColor(255, 0, 255)},
            {"magenta2", new SColor(238, 0, 238)},
            {"magenta3", new SColor(205, 0, 205)},
            {"magenta4", new SColor(139, 0, 139)},
            {"orchid1", new SColor(255, 131, 250)},
            {"orchid2", new SColor(238, 122, 233)},
            {"orchid3", new SColor(205, 105, 201)},
            {"orchid4", new SColor(139, 71, 137)},
            {"plum1", new SColor(255, 187, 255)},
            {"plum2", new SColor(238, 174, 238)},
            {"plum3", new SColor(205, 150, 205)},
            {"plum4", new SColor(139, 102, 139)},
            {"mediumorchid1", new SColor(224, 102, 255)},
            {"mediumorchid2", new SColor(209, 95, 238)},
            {"mediumorchid3", new SColor(180, 82, 205)},
            {"mediumorchid4", new SColor(122, 55, 139)},
            {"darkorchid1", new SColor(191, 62, 255)},
            {"darkorchid2", new SColor(178, 58, 238)},
            {"darkorchid3", new SColor(154, 50, 205)},
            {"darkorchid4", new SColor(104, 34, 139)},
            {"purple1", new SColor(155, 48, 255)},
            {"purple2", new SColor(145, 44, 238)},
            {"purple3", new SColor(125, 38, 205)},
            {"purple4", new SColor(85, 26, 139)},
            {"mediumpurple1", new SColor(171, 130, 255)},
            {"mediumpurple2", new SColor(159, 121, 238)},
            {"mediumpurple3", new SColor(137, 104, 205)},
            {"mediumpurple4", new SColor(93, 71, 139)},
            {"thistle1", new SColor(255, 225, 255)},
            {"thistle2", new SColor(238, 210, 238)},
            {"thistle3", new SColor(205, 181, 205)},
            {"thistle4", new SColor(139, 123, 139)},
            {"gray0", new SColor(0, 0, 0)},
            {"grey0", new SColor(0, 0, 0)},
            {"gray1", new SColor(3, 3, 3)},
            {"grey1", new SColor(3, 3, 3)},
            {"gray2", new SColor(5, 5, 5)},
            {"grey2", new SColor(5, 5, 5)},
            {"gray3", new SColor(8, 8, 8)},
            {"grey3", new SColor(8, 8, 8)},
            {"gray4", new SColor(10, 10, 10)},
            {"grey4", new SColor(10, 10, 10)},
            {"gray5", new SColor(13, 13, 13)},
            {"grey5", new SColor(13, 13, 13)},
            {"gray6", new SColor(15, 15, 15)},
            {"grey6", new SColor(15, 15, 15)},
            {"gray7", new SColor(18, 18, 18)},
            {"grey7", new SColor(18, 18, 18)},
            {"gray8", new SColor(20, 20, 20)},
            {"grey8", new SColor(20, 20, 20)},
            {"gray9", new SColor(23, 23, 23)},
            {"grey9", new SColor(23, 23, 23)},
            {"gray10", new SColor(26, 26, 26)},
            {"grey10", new SColor(26, 26, 26)},
            {"gray11", new SColor(28, 28, 28)},
            {"grey11", new SColor(28, 28, 28)},
            {"gray12", new SColor(31, 31, 31)},
            {"grey12", new SColor(31, 31, 31)},
            {"gray13", new SColor(33, 33, 33)},
            {"grey13", new SColor(33, 33, 33)},
            {"gray14", new SColor(36, 36, 36)},
            {"grey14", new SColor(36, 36, 36)},
            {"gray15", new SColor(38, 38, 38)},
            {"grey15", new SColor(38, 38, 38)},
            {"gray16", new SColor(41, 41, 41)},
            {"grey16", new SColor(41, 41, 41)},
            {"gray17", new SColor(43, 43, 43)},
            {"grey17", new SColor(43, 43, 43)},
            {"gray18", new SColor(46, 46, 46)},
            {"grey18", new SColor(46, 46, 46)},
            {"gray19", new SColor(48, 48, 48)},
            {"grey19", new SColor(48, 48, 48)},
            {"gray20", new SColor(51, 51, 51)},
            {"grey20", new SColor(51, 51, 51)},
            {"gray21", new SColor(54, 54, 54)},
            {"grey21", new SColor(54, 54, 54)},
            {"gray22", new SColor(56, 56, 56)},
            {"grey22", new SColor(56, 56, 56)},
            {"gray23", new SColor(59, 59, 59)},
            {"grey23", new SColor(59, 59, 59)},
            {"gray24", new SColor(61, 61, 61)},
            {"grey24", new SColor(61, 61, 61)},
            {"gray25", new SColor(64, 64, 64)},
            {"grey25", new SColor(64, 64, 64)},
            {"gray26", new SColor(66, 66, 66)},
            {"grey26", new SColor(66, 66, 66)},
            {"gray27", new SColor(69, 69, 69)},
            {"grey27", new SColor(69, 69, 69)},
            {"gray28", new SColor(71, 71, 71)},
            {"grey28", new SColor(71, 71, 71)},
            {"gray29", new SColor(74, 74, 74)},
            {"grey29", new SColor(74, 74, 74)},
            {"gray30", new SColor(77, 77, 77)},
            {"grey30", new SColor(77, 77, 77)},
            {"gray31", new SColor(79, 79, 79)},
            {"grey31", new SColor(79, 79, 79)},
            {"gray32", new SColor(82, 82, 82)},
            {"grey32", new SColor(82, 82, 82)},
            {"gray33", new SColor(84, 84, 84)},
            {"grey33", new SColor(84, 84, 84)},
            {"gray34", new SColor(87, 87, 87)},
            {"grey34", new SColor(87, 87, 87)},
            {"gray35", new SColor(89, 89, 89)},
            {"grey35", new SColor(89, 89, 89)},
            {"gray36", new SColor(92, 92, 92)},
            {"grey36", new SColor(92, 92, 92)},
            {"gray37", new SColor(94, 94, 94)},
            {"grey37", new SColor(94, 94, 94)},
            {"gray38", new SColor(97, 97, 97)},
            {"grey38", new SColor(97, 97, 97)},
            {"gray39", new SColor(99, 99, 99)},
            {"grey39", new SColor(99, 99, 99)},
            {"gray40", new SColor(102, 102, 102)},
            {"grey40", new SColor(102, 102, 102)},
            {"gray41", new SColor(105, 105, 105)},
            {"grey41", new SColor(105, 105, 105)},
            {"gray42", new SColor(107, 107, 107)},
            {"grey42", new SColor(107, 107, 107)},
            {"gray43", new SColor(110, 110, 110)},
            {"grey43", new SColor(110, 110, 110)},
            {"gray44", new SColor(112, 112, 112)},
            {"grey44", new SColor(112, 112, 112)},
            {"gray45", new SColor(115, 115, 115)},
            {"grey45", new SColor(115, 115, 115)},
            {"gray46", new SColor(117, 117, 117)},
            {"grey46", new SColor(117, 117, 117)},
            {"gray47", new SColor(120, 120, 120)},
            {"grey47", new SColor(120, 120, 120)},
            {"gray48", new SColor(122, 122, 122)},
            {"grey48", new SColor(122, 122, 122)},
            {"gray49", new SColor(125, 125, 125)},
            {"grey49", new SColor(125, 125, 125)},
            {"gray50", new SColor(127, 127, 127)},
            {"grey50", new SColor(127, 127, 127)},
            {"gray51", new SColor(130, 130, 130)},
            {"grey51", new SColor(130, 130, 130)},
            {"gray52", new SColor(133, 133, 133)},
            {"grey52", new SColor(133, 133, 133)},
            {"gray53", new SColor(135, 135, 135)},
            {"grey53", new SColor(135, 135, 135)},
            {"gray54", new SColor(138, 138, 138)},
            {"grey54", new SColor(138, 138, 138)},
            {"gray55", new SColor(140, 140, 140)},
            {"grey55", new SColor(140, 140, 140)},
            {"gray56", new SColor(143, 143, 143)},
            {"grey56", new SColor(143, 143, 143)},
            {"gray57", new SColor(145, 145, 145)},
            {"grey57", new SColor(145, 145, 145)},
            {"gray58", new SColor(148, 148, 148)},
            {"grey58", new SColor(148, 148, 148)},
            {"gray59", new SColor(150, 150, 150)},
            {"grey59", new SColor(150, 150, 150)},
            {"gray60", new SColor(153, 153, 153)},
            {"grey60", new SColor(153, 153, 153)},
            {"gray61", new SColor(156, 156, 156)},
            {"grey61", new SColor(156, 156, 156)},
            {"gray62", new SColor(158, 158, 158)},
            {"grey62", new SColor(158, 158, 158)},
            {"gray63", new SColor(161, 161, 161)},
            {"grey63", new SColor(161, 161, 161)},
            {"gray64", new SColor(163, 163, 163)},
            {"grey64", new SColor(163, 163, 163)},
            {"gray65", new SColor(166, 166, 166)},
            {"grey65", new SColor(166, 166, 166)},
            {"gray66", new SColor(168, 168, 168)},
            {"grey66", new SColor(168, 168, 168)},
            {"gray67", new SColor(171, 171, 171)},
            {"grey67", new SColor(171, 171, 171)},
            {"gray68", new SColor(173, 173, 173)},
            {"grey68", new SColor(173, 173, 173)},
            {"gray69", new SColor(176, 176, 176)},
            {"grey69", new SColor(176, 176, 176)},
            {"gray70", new SColor(179, 179, 179)},
            {"grey70", new SColor(179, 179, 179)},
            {"gray71", new SColor(181, 181, 181)},
            {"grey71", new SColor(181, 181, 181)},
            {"gray72", new SColor(184, 184, 184)},
            {"grey72", new SColor(184, 184, 184)},
            {"gray73", new SColor(186, 186, 186)},
            {"grey73", new SColor(186, 186, 186)},
            {"gray74", new SColor(189, 189, 189)},
            {"grey74", new SColor(189, 189, 189)},
            {"gray75", new SColor(191, 191, 191)},
            {"grey75", new SColor(191, 191, 191)},
            {"gray76", new SColor(194, 194, 194)},
            {"grey76", new SColor(194, 194, 194)},
            {"gray77", new SColor(196, 196, 196)},
            {"grey77", new SColor(196, 196, 196)},
            {"gray78", new SColor(199, 199, 199)},
            {"grey78", new SColor(199, 199, 199)},
            {"gray79", new SColor(201, 201, 201)},
            {"grey79", new SColor(201, 201, 201)},
            {"gray80", new SColor(204, 204, 204)},
            {"grey80", new SColor(204, 204, 204)},
            {"gray81", new SColor(207, 207, 207)},
            {"grey81", new SColor(207, 207, 207)},
            {"gray82", new SColor(209, 209, 209)},
            {"grey82", new SColor(209, 209, 209)},
            {"gray83", new SColor(212, 212, 212)},
            {"grey83", new SColor(212, 212, 212)},
            {"gray84", new SColor(214, 214, 214)},
            {"grey84", new SColor(214, 214, 214)},
            {"gray85", new SColor(217, 217, 217)},
            {"grey85", new SColor(217, 217, 217)},
            {"gray86", new SColor(219, 219, 219)},
            {"grey86", new SColor(219, 219, 219)},
            {"gray87", new SColor(222, 222, 222)},
            {"grey87", new SColor(222, 222, 222)},
            {"gray88", new SColor(224, 224, 224)},
            {"grey88", new SColor(224, 224, 224)},
            {"gray89", new SColor(227, 227, 227)},
            {"grey89", new SColor(227, 227, 227)},
            {"gray90", new SColor(229, 229, 229)},
            {"grey90", new SColor(229, 229, 229)},
            {"gray91", new SColor(232, 232, 232)},
            {"grey91", new SColor(232, 232, 232)},
            {"gray92", new SColor(235, 235, 235)},
            {"grey92", new SColor(235, 235, 235)},
            {"gray93", new SColor(237, 237, 237)},
            {"grey93", new SColor(237, 237, 237)},
            {"gray94", new SColor(240, 240, 240)},
            {"grey94", new SColor(240, 240, 240)},
            {"gray95", new SColor(242, 242, 242)},
            {"grey95", new SColor(242, 242, 242)},
            {"gray96", new SColor(245, 245, 245)},
            {"grey96", new SColor(245, 245, 245)},
            {"gray97", new SColor(247, 247, 247)},
            {"grey97", new SColor(247, 247, 247)},
            {"gray98", new SColor(250, 250, 250)},
            {"grey98", new SColor(250, 250, 250)},
            {"gray99", new SColor(252, 252, 252)},
            {"grey99", new SColor(252, 252, 252)},
            {"gray100", new SColor(255, 255, 255)},
            {"grey100", new SColor(255, 255, 255)},
            {"dark grey", new SColor(169, 169, 169)},
            {"darkgrey", new SColor(169, 169, 169)},
            {"dark gray", new SColor(169, 169, 169)},
            {"darkgray", new SColor(169, 169, 169)},
            {"dark blue", new SColor(0, 0, 139)},
            {"darkblue", new SColor(0, 0, 139)},
            {"dark cyan", new SColor(0, 139, 139)},
            {"darkcyan", new SColor(0, 139, 139)},
            {"dark magenta", new SColor(139, 0, 139)},
            {"darkmagenta", new SColor(139, 0, 139)},
            {"dark red", new SColor(139, 0, 0)},
            {"darkred", new SColor(139, 0, 0)},
            {"light", new SColor(144, 238, 144)}
    };

    /**
     * a load of SColors mapped by their name (and other spellings)
     */
    static HashMap colors = new HashMap(colorArray.length);

    static {
        // Copies every pair into the map with the name as key. The names in the table are already
        // lowercase, matching the lowercasing in getColor and addColor; if a name appeared twice,
        // put would keep the later pair.
        for (int count = 0; count < colorArray.length; count++) {
            // The table and the map share the same SColor instances, so getColor of a name returns
            // the very object stored in the table.
            colors.put(colorArray[count][0], colorArray[count][1]);
        }
    }

    /**
     * These constants are resolved through getColor while the class initializes, so they must stay
     * textually after the static block. Static initializers run in source order, and if placed
     * earlier the constants would meet the map before it is created or filled. Note the values
     * they pick up from the table: gray is (190, 190, 190), lightGray (211, 211, 211) and darkGray
     * (169, 169, 169).
     */
    public static final SColor
            white = getColor("white"),
            lightGray = getColor("lightgrey"),
            gray = getColor("grey"),
            darkGray = getColor("darkgrey"),
            black = getColor("black"),
            red = getColor("red"),
            pink = getColor("pink"),
            orange = getColor("orange"),
            yellow = getColor("yellow"),
            green = getColor("green"),
            magenta = getColor("magenta"),
            cyan = getColor("cyan"),
            blue = getColor("blue");

    /**
     * Prints the table name that match finds nearest to (153, 153, 204), or null if none is within
     * the tolerance.
     */
    public static void main(String[] args) {
        System.out.println(match(new SColor(153, 153, 204)));
        while (true) {}
    }

}

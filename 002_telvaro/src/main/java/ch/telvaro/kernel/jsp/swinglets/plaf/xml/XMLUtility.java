package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SAbstractButton;
import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SConstants;
import ch.telvaro.kernel.jsp.swinglets.SFont;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.STextComponent;
import ch.telvaro.kernel.jsp.swinglets.SUtilities;
import ch.telvaro.kernel.jsp.swinglets.ServletManager;
import ch.telvaro.kernel.jsp.swinglets.SwingletManager;

import java.io.PrintWriter;

/**
 * Static helpers that write HTML attributes and hidden fields. Attribute writers begin with a
 * space, so they can be chained inside an open tag.
 */
public class XMLUtility {
	/**
	 * Writes a hidden field carrying the name of the component's top-level container.
	 */
	public static synchronized void setFrameName(PrintWriter out, SComponent component) {
		if (component.getTopLevelAncestor() != null) {
			out.print("<INPUT TYPE=\"HIDDEN\"");
			out.print(" NAME=\"");
			out.print(SConstants.SOURCE_CONTAINER);
			out.print("\" VALUE=\"");
			out.print(component.getTopLevelAncestor().getName());
			out.println("\" >");
		}
	}

	/**
	 * Writes a hidden field carrying the component's name.
	 */
	public static void setComponentName(PrintWriter out, SComponent component) {
		if (component != null) {
			out.print("<INPUT TYPE=\"HIDDEN\"");
			out.print(" NAME=\"");
			out.print(SConstants.SOURCE_COMPONENT);
			out.print("\" VALUE=\"");
			out.print(component.getName());
			out.println("\" >");
		}
	}
	/**
	 * Writes a hidden field carrying the target component's name.
	 */
	public static void setTargetName(PrintWriter out, SComponent component) {
		if (component != null) {
			out.print("<INPUT TYPE=\"HIDDEN\"");
			out.print(" NAME=\"");
			out.print(SConstants.TARGET_COMPONENT);
			out.print("\" VALUE=\"");
			out.print(component.getName());
			out.println("\" >");
		}
	}
    /**
     * Always writes the attribute, also for zero or negative values; digits need no escaping.
     */
    public static void setTag(PrintWriter out, String tagname, int tagvalue) {
        out.print(" "); out.print(tagname);
        out.print("=\""); out.print(tagvalue); out.print("\"");
        return;
    }
    /**
     * A null value writes nothing. Otherwise the value is escaped: a"b becomes a&quot;b.
     */
    public static void setTag(PrintWriter out, String tagname, String tagvalue) {
        if (tagvalue == null) return;
        out.print(" "); out.print(tagname);
        out.print("=\""); out.print(escapeAttribute(tagvalue)); out.print("\"");
        return;
    }

    /**
     * Escapes the characters that would end or corrupt a quoted attribute value.
     */
    private static String escapeAttribute(String value) {
        StringBuffer buf = new StringBuffer(value.length());
        for (int index = 0; index < value.length(); index++) {
            char ch = value.charAt(index);
            switch (ch) {
                case '&': buf.append("&amp;"); break;
                case '"': buf.append("&quot;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                default: buf.append(ch);
            }
        }
        return buf.toString();
    }

    /**
     * The number is written even when it is zero or negative.
     */
    public static String makeTag(String tagname, int tagvalue) {
        StringBuffer buf = new StringBuffer(30);
        buf.append(" "); buf.append(tagname);
        buf.append("=\""); buf.append(tagvalue); buf.append("\"");
        return buf.toString();
    }
    /**
     * Unlike setTag, the value goes in without escaping, and a null value yields the text null.
     */
    public static String makeTag(String tagname, String tagvalue) {
        StringBuffer buf = new StringBuffer(30);
        buf.append(" "); buf.append(tagname);
        buf.append("=\""); buf.append(tagvalue); buf.append("\"");
        return buf.toString();
    }

	/**
	 * Writes the component's name as a NAME attribute.
	 */
	public static void setName(PrintWriter out, SComponent c) {
		if (c.getName() != null) {
            setTag(out, "NAME", c.getName());
		}
	}

	/**
	 * Writes the button's text as a VALUE attribute.
	 */
	public static void setValue(PrintWriter out, SAbstractButton c) {
		if (c.getText() != null) {
            setTag(out, "VALUE", c.getText());
		}
	}

	/**
	 * Writes the text component's text as a VALUE attribute.
	 */
	public static void setValue(PrintWriter out, STextComponent c) {
		if (c.getText() != null) {
            setTag(out, "VALUE", c.getText());
		}
	}

	/**
	 * Writes the icon's URL as a SRC attribute.
	 */
	public static void setSrc(PrintWriter out, SIcon c) {
		if (c.getUrl() != null) {
            setTag(out, "SRC", c.getUrl());
		}
	}

	/**
	 * Writes the focus traversal order as a tabIndex attribute, if it is positive
	 * and the component is enabled.
	 */
	public static void setTabIndex(PrintWriter out, SComponent c) {
	     // Written without quotes. A zero or negative index, or a disabled component, writes
	     // nothing.
	     if (c.getTabIndex() > 0 && c.isEnabled()) {
            out.print(" tabIndex="); out.print(c.getTabIndex());
        }
	}

	/**
	 * Writes the text as a title attribute.
	 */
	public static void setMouseOverStatusText(PrintWriter out, String text) {
		   if (text != null) {
            out.print(" title=\""); out.print(escapeAttribute(text)); out.print("\"");
        }
 	}

	/**
	 * Writes the component's horizontal alignment, falling back to the default.
	 */
	public static void updateHorizontalAlignment(PrintWriter out, SComponent component, int defaultAlignment) {
		// The component's own alignment wins over the default. With a null component the default
		// stands in for both.
		if (component != null) {
			updateHorizontalAlignment(out, component.getHorizontalAlignment(), defaultAlignment);
		}
		else {
			updateHorizontalAlignment(out, defaultAlignment, defaultAlignment);
		}
	}

	/**
	 * Writes the given horizontal alignment, falling back to the component's.
	 */
	public static void updateHorizontalAlignment(PrintWriter out, int horizontalAlignment, SComponent component) {
		// Here the given value wins and the component's alignment is only the fallback.
		if (component != null) {
			updateHorizontalAlignment(out, horizontalAlignment, component.getHorizontalAlignment());
		}
		else {
			updateHorizontalAlignment(out, horizontalAlignment, horizontalAlignment);
		}
	}

	/**
	 * Writes an ALIGN attribute for the given alignment, or for the default
	 * if the given one is not a known value.
	 */
	public static void updateHorizontalAlignment(PrintWriter out, int horizontalAlignment, int defaultAlignment) {
		// Only 4, 2 and 32 are recognised. If neither value is one of them, no ALIGN is written.
		if (horizontalAlignment == 4) {
			out.print(" ALIGN=LEFT");
		}
		else if (horizontalAlignment == 2) {
			out.print(" ALIGN=CENTER");
		}
		else if (horizontalAlignment == 32) {
			out.print(" ALIGN=RIGHT");
		}
		else {
			if (defaultAlignment == 4) {
				out.print(" ALIGN=LEFT");
			}
			else if (defaultAlignment == 2) {
				out.print(" ALIGN=CENTER");
			}
			else if (defaultAlignment == 32) {
				out.print(" ALIGN=RIGHT");
			}
		}
	}

	/**
	 * Writes the component's vertical alignment, falling back to the default.
	 */
	public static void updateVerticalAlignment(PrintWriter out, SComponent component, int defaultAlignment) {
		if (component != null) {
			updateVerticalAlignment(out, component.getVerticalAlignment(), defaultAlignment);
		}
		else {
			updateVerticalAlignment(out, defaultAlignment, defaultAlignment);
		}
	}

	/**
	 * Writes the given vertical alignment, falling back to the component's.
	 */
	public static void updateVerticalAlignment(PrintWriter out, int verticalAlignment, SComponent component) {
		// Here the given value wins and the component's alignment is only the fallback.
		if (component != null) {
			updateVerticalAlignment(out, verticalAlignment, component.getVerticalAlignment());
		}
		else {
			updateVerticalAlignment(out, verticalAlignment, verticalAlignment);
		}
	}

	/**
	 * Writes a VALIGN attribute for the given alignment, or for the default
	 * if the given one is not a known value.
	 */
	public static void updateVerticalAlignment(PrintWriter out, int verticalAlignment, int defaultAlignment) {
		// Only 1, 16 and 8 are recognised. If neither value is one of them, no VALIGN is written.
		if (verticalAlignment == 1) {
			out.print(" VALIGN=TOP");
		}
		else if (verticalAlignment == 16) {
			out.print(" VALIGN=MIDDLE");
		}
		else if (verticalAlignment == 8) {
			out.print(" VALIGN=BOTTOM");
		}
		else {
			if (defaultAlignment == 1) {
				out.print(" VALIGN=TOP");
			}
			else if (defaultAlignment == 16) {
				out.print(" VALIGN=MIDDLE");
			}
			else if (defaultAlignment == 8) {
				out.print(" VALIGN=BOTTOM");
			}
		}
	}

	/**
	 * Writes the text surrounded by tags for the given font, color and alignment.
	 */
	public static void updateText(PrintWriter out, String text, SFont font, SColor foreground, int horizontalAlignment) {
		// Null text writes nothing, not even the font tags.
		if (text == null) return;
		// Every style tag opened here has a matching close after the text.
		if (font != null) {
			if (font.isStrike()) out.print("<STRIKE>");
			if (font.isUnderlined()) out.print("<U>");
			if (font.isHeading1()) out.print("<H1>");
			if (font.isMonoSpaced()) out.print("<TT>");
			if (font.isBig()) out.print("<BIG>");
			if (font.isSmall()) out.print("<SMALL>");
			if (font.isBold()) out.print("<B>");
			if (font.isItalic()) out.print("<I>");
		}
		// One FONT tag covers both face and size and colour. It is opened only if a font or a
		// colour is given.
		if (font != null || foreground != null) out.print("<FONT");
		if (font != null) {
			if (font.getName() != null) out.print(" FACE =\"" + font.getName() + "\"");
			// Size 12 writes no SIZE. A null from getSize also writes none.
			if (font.getSize() != 12) {
				String size = SUtilities.getSize(font);
				if (size != null) out.print(" SIZE=" + size);
			}
		}
		if (foreground != null) {
			out.print(" COLOR=\"#" + SColor.toHexString(foreground) + "\"");
		}
		if (font != null || foreground != null) out.print(" >");
		// Only 2 centres and 32 right-aligns. Any other value, left included, adds no wrapper.
		if (horizontalAlignment == 2) {
			out.print("<CENTER>");
		}
		else {
			if (horizontalAlignment == 32) {
				out.print("<DIV ALIGN=RIGHT>");
			}
		}
		// The text is written as given without escaping, so it may carry markup.
		if (text != null) out.print(text);
		if (horizontalAlignment == 2) {
			out.print("</CENTER>");
		}
		else {
			if (horizontalAlignment == 32) {
				out.print("</DIV>");
			}
		}
		if (font != null || foreground != null) out.print("</FONT>");
		if (font != null) {
			if (font.isBold()) out.print("</B>");
			if (font.isItalic()) out.print("</I>");
			if (font.isMonoSpaced()) out.print("</TT>");
			if (font.isBig()) out.print("</BIG>");
			if (font.isSmall()) out.print("</SMALL>");
			if (font.isHeading1()) out.print("</H1>");
			if (font.isUnderlined()) out.print("</U>");
			if (font.isStrike()) out.print("</STRIKE>");
		}
	}
    /**
     * Only under a ServletManager that has a response is the URL passed through the response's
     * encodeURL. Otherwise it comes back unchanged.
     */
    public static String encodeURL(SComponent component, String url) {
		SwingletManager sm = component.getSwingletManager();
        if (sm instanceof ServletManager) {
			if (((ServletManager) sm).getResponse() != null) {
				return ((ServletManager) sm).getResponse().encodeURL(url);
            }
        }
        return url;
    }
}

/*
 * Default theme values, where every getter builds a new colour, icon or font on each call. Colours
 * are given as 0xRRGGBB values. Fonts are Arial with a style constant and 2, joined by colons and
 * passed to SFont.getFont.
 */
package ch.telvaro.kernel.jsp.swinglets.theme;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SFont;
import ch.telvaro.kernel.jsp.swinglets.SIcon;

import java.io.Serializable;

/**
 * The colours, fonts and images (tabs, tree nodes, internal frame buttons, dividers) of the
 * pages. An image is the file "<key>.gif" under the manager's image path.
 */
public class STheme implements Serializable {

	/**
	 * Maps a key straight to an image file name, so "HOR_DIV" becomes "HOR_DIV.gif". Because each
	 * call returns a new icon, a caller can resize it, as the split pane does, without affecting
	 * any other caller.
	 */
	public SIcon getIcon(String key) {
		return new SIcon(key + ".gif");
	}

	/**
	 * Several roles share a value: menu background and control are both 0xD4D0C8, and text
	 * highlight, selected menu background and window title background are all 0x0A246A.
	 */
	public SColor getAcceleratorForeground() { return new SColor(0x000080); }
	public SColor getAcceleratorSelectedForeground() { return new SColor(0xFFFFFF); }
	public SColor getControl() { return new SColor(0xD4D0C8); }
	public SColor getControlTextColor() { return new SColor(0x000000); }
	public SColor getDesktopColor() { return new SColor(0x3A6EA5); }
	public SColor getMenuBackground() { return new SColor(0xD4D0C8); }
	public SColor getMenuForeground() { return new SColor(0x000000); }
	public SColor getMenuSelectedBackground() { return new SColor(0x0A246A); }
	public SColor getMenuSelectedForeground() { return new SColor(0xFFFFFF); }
	public SColor getPrimaryControlDarkShadow() { return new SColor(0x404040); }
	public SColor getPrimaryControlShadow() { return new SColor(0x808080); }
	public SColor getSystemTextColor() { return new SColor(0x000000); }
	public SColor getTextHighlightColor() { return new SColor(0x0A246A); }
	public SColor getWindowBackground() { return new SColor(0xFFFFFF); }
	public SColor getWindowTitleBackground() { return new SColor(0x0A246A); }
	public SColor getWindowTitleForeground() { return new SColor(0xFFFFFF); }

	public SFont getControlTextFont() { return SFont.getFont("Arial:" + SFont.PLAIN + ":2"); }
	public SFont getMenuTextFont() { return SFont.getFont("Arial:" + SFont.PLAIN + ":2"); }
	public SFont getSystemTextFont() { return SFont.getFont("Arial:" + SFont.PLAIN + ":2"); }
	/**
	 * The window title font differs from the others only in its BOLD style.
	 */
	public SFont getWindowTitleFont() { return SFont.getFont("Arial:" + SFont.BOLD + ":2"); }
}

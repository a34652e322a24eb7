/*
 * Renders a visible SToolBar as an HTML TABLE that wraps a GET FORM, whose hidden fields carry the
 * frame name and the toolbar name. The placement value picks the layout. For placements 1 and 8,
 * all children share one row, and the size width sets WIDTH. For 4 and 32, each child gets its own
 * row, and the size height sets HEIGHT. Each child paints itself into its own cell.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SToolBar;

import java.io.PrintWriter;

public class XMLToolBarUI extends XMLContainerUI {
	public static final String XML_LINK = "_XML_LINK";
	public void update(PrintWriter out, SComponent c) {
		if (!c.isVisible()) return;
		SToolBar toolBar = (SToolBar) c;
 		// Placements other than 1 and 8 take CELLPADDING from the margin height, and those two
 		// take it from the margin width; a null margin gives 0.
 		if (toolBar.getToolBarPlacement() != 1 && toolBar.getToolBarPlacement() != 8) {
			out.print("<TABLE BORDER=");
			if (toolBar.isBorderPainted()) {
				out.print("1");
			}
			else {
				out.print("0");
			}
			out.print(" CELLSPACING=0 CELLPADDING=");
			if (toolBar.getMargin() == null) {
				out.print("0");
			}
			else {
				out.print(toolBar.getMargin().height);
			}
		}
		else {
			out.print("<TABLE BORDER=");
			if (toolBar.isBorderPainted()) {
				out.print("1");
			}
			else {
				out.print("0");
			}
			out.print(" CELLSPACING=0 CELLPADDING=");
			if (toolBar.getMargin() == null) {
				out.print("0");
			}
			else {
				out.print(toolBar.getMargin().width);
			}
			if (toolBar.getSize() != null && toolBar.getSize().width == 0) {
			}
		}
		// A negative width is read as a percentage, so a width of -50 is written as WIDTH="50%"; a
		// width of 0 writes no attribute.
		if ((toolBar.getToolBarPlacement() == 1 || toolBar.getToolBarPlacement() == 8) && (toolBar.getSize() != null && toolBar.getSize().width != 0)) {
			if (toolBar.getSize().width > 0) {
				out.print(" WIDTH=\"");
				out.print(toolBar.getSize().width);
				out.print("\"");
 			}
			else {
				if (toolBar.getSize().width < 0) {
					out.print(" WIDTH=\"");
					out.print(0 - toolBar.getSize().width);
					out.print("%\"");
 				}
 			}
		}
		// Height follows the same sign rule, but only for placements 4 and 32.
		if ((toolBar.getToolBarPlacement() == 4 || toolBar.getToolBarPlacement() == 32) && (toolBar.getSize() != null && toolBar.getSize().height != 0)) {
			if (toolBar.getSize().height > 0) {
				out.print(" HEIGHT=\"");
				out.print(toolBar.getSize().height);
				out.print("\"");
 			}
			else {
				if (toolBar.getSize().height < 0) {
					out.print(" HEIGHT=\"");
					out.print(0 - toolBar.getSize().height);
					out.print("%\"");
 				}
 			}
		}
		// An opaque toolbar with no background set falls back to the theme's menu background
		// colour.
		if (toolBar.isOpaque()) {
			if (toolBar.getBackground() != null) {
				out.print(" BGCOLOR=\"#");
				out.print(SColor.toHexString(toolBar.getBackground()));
				out.print("\"");
 			}
			else {
				out.print(" BGCOLOR=\"#");
				out.print(SColor.toHexString(getTheme().getMenuBackground()));
				out.print("\"");
 			}
 		}
 		out.println(" >");
		out.print("<FORM");
		out.print(" METHOD=\"GET\" ");
		XMLUtility.setName(out, toolBar);
		out.println(">");
		// The hidden fields sit inside the form, so a submitted request names both the frame and
		// this toolbar.
		XMLUtility.setFrameName(out, toolBar.getTopLevelAncestor());
		XMLUtility.setComponentName(out, toolBar);
 		out.println("<TR>");
		for (int index = 0; index < toolBar.getComponentCount(); ++index) {
			out.print("<TD NOWRAP>");
			toolBar.getComponent(index).paint(out);
			out.print("</TD>");
			// For placements 4 and 32, each cell closes its row. The last child therefore leaves
			// an empty row open, which the closing TR below ends.
			if (toolBar.getToolBarPlacement() == 4 || toolBar.getToolBarPlacement() == 32) {
				out.println("</TR><TR>");
			}
		}
		// A 100% filler cell takes up the leftover width whenever an explicit width was written.
		if ((toolBar.getToolBarPlacement() == 1 || toolBar.getToolBarPlacement() == 8) && (toolBar.getSize() != null && toolBar.getSize().width != 0)) {
			out.println("<TD WIDTH=100%>&nbsp;</TD>");
		}
		out.println("</TR>");
		// Same filler idea for height, added as a final row.
		if ((toolBar.getToolBarPlacement() == 4 || toolBar.getToolBarPlacement() == 32) && (toolBar.getSize() != null && toolBar.getSize().height != 0)) {
			out.println("<TR><TD HEIGHT=100%>&nbsp;</TD></TR>");
		}
		out.println("</FORM>");
		out.println("</TABLE>");
	}
}

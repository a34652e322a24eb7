/*
 * Draws an SMatteBorder around a component as a three-by-three HTML table. The header writes the
 * top row and the left cell and opens the centre cell. UpdateBorder fills the centre, and the
 * footer closes it and then writes the right cell and the bottom row. Each step acts only when the
 * component's current border is a matte border, so header and footer stay paired around
 * updateBorder. PaintCell turns the border's side sizes into cell widths and heights.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SFrame;
import ch.telvaro.kernel.jsp.swinglets.border.SMatteBorder;

import java.io.PrintWriter;

/**
 * XMLMatteBorderUI
 */
public class XMLMatteBorderUI extends XMLBorderUI {

	/**
	 * updateBorderHeader
	 *
	 * @param out PrintWriter
	 * @param component SComponent
	 */
	public void updateBorderHeader(PrintWriter out, SComponent component) {
		if (component.getBorder() == null)
			return;

		// component.getBorder() is a wrapper whose getBorder() gives the current concrete border;
		// any other border type writes nothing here.
		if (component.getBorder().getBorder() instanceof SMatteBorder) {
			SMatteBorder border = (SMatteBorder) component.getBorder().getBorder();
			out.print("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>");
			out.print("<TR>");
			// Corner cells take both side sizes and edge cells only one. For example, left 5 and
			// top 2 give a 5-by-2 top-left corner and a top edge of width 0 and height 2, so the
			// edge prints no width and the table sizes it.
			paintCell(out, border.getColor(), border.left, border.top);
			paintCell(out, border.getColor(), 0, border.top);
			paintCell(out, border.getColor(), border.right, border.top);
			out.println("</TR>");
			out.print("<TR>");
			paintCell(out, border.getColor(), border.left, 0);

			out.print("<TD");
			// The centre cell uses the border's background image if there is one. Otherwise, only
			// for an opaque component inside an SFrame, it uses the component's background or,
			// failing that, the theme window background.
			if (border.getBackgroundIcon() != null)
				out.print(" BACKGROUND=\"" + border.getBackgroundIcon().getUrl() + "\"");
			else if (component.getTopLevelAncestor() instanceof SFrame) {
				if (component.isOpaque()) {
					if (component.getBackground() != null) {
						out.print(" BGCOLOR=\"#");
						out.print(SColor.toHexString(component.getBackground()));
						out.print('"');
					} else {
						out.print(" BGCOLOR=\"#");
						out.print(SColor.toHexString(getTheme().getWindowBackground()));
						out.print('"');
					}
				}
			}
			out.print('>');
		}
	}

	/**
	 * updateBorder
	 *
	 * @param out PrintWriter
	 * @param component SComponent
	 */
	public void updateBorder(PrintWriter out, SComponent component) {
		if (component.getBorder() == null)
			return;

		if (component.getBorder().getBorder() instanceof SMatteBorder) {
			// If nextBorder() reports another border, painting recurses so that each nested border
			// adds its own table. Once none is left, the component itself is rendered in the
			// centre cell.
			if (component.getBorder().nextBorder())
				component.getBorder().paint(out, component);
			else
				component.getUI().update(out, component);
		}
	}

	/**
	 * updateBorderFooter
	 *
	 * @param out PrintWriter
	 * @param component SComponent
	 */
	public void updateBorderFooter(PrintWriter out, SComponent component) {
		if (component.getBorder() == null)
			return;

		if (component.getBorder().getBorder() instanceof SMatteBorder) {
			SMatteBorder border = (SMatteBorder) component.getBorder().getBorder();
			SColor color = border.getColor();
			// A missing matte colour falls back to the theme's primary control shadow for the
			// right and bottom cells.
			if (color == null)
				color = getTheme().getPrimaryControlShadow();
			out.print("</TD>");
			paintCell(out, color, border.right, 0);
			out.println("</TR>");
			out.print("<TR>");
			paintCell(out, color, border.left, border.bottom);
			paintCell(out, color, 0, border.bottom);
			paintCell(out, color, border.right, border.bottom);
			out.println("</TR></TABLE>");
		}
	}

	/**
	 * paintCell
	 *
	 * @param out PrintWriter
	 * @param color SColor
	 * @param width int
	 * @param height int
	 */
	protected void paintCell(PrintWriter out, SColor color, int width,
	  int height) {
		out.print("<TD");
		// Sign rule: positive is pixels, negative is percent, zero omits the attribute. For
		// example, width -10 prints WIDTH="10%" and height 3 prints HEIGHT="3".
		if (width > 0) {
			out.print(" WIDTH=\"");
			out.print(width);
			out.print("\"");
		} else if (width < 0) {
			out.print(" WIDTH=\"");
			out.print( (0 - width));
			out.print("%\"");
		}

		if (height > 0) {
			out.print(" HEIGHT=\"");
			out.print(height);
			out.print("\"");
		} else if (height < 0) {
			out.print(" HEIGHT=\"");
			out.print( (0 - height));
			out.print("%\"");
		}

		if (color != null) {
			out.print(" BGCOLOR=\"#");
			out.print(SColor.toHexString(color));
			out.print("\"");
		}
		out.print(">");
		// An empty nested table is placed in every cell so that no cell is written with empty
		// content.
		out.print("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0><TR><TD></TD></TR></TABLE>");
		out.print("</TD>");
	}

}

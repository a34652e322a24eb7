/*
 * Wraps a component in a 3-by-3 HTML table drawn as a matte border: updateBorderHeader writes the
 * top row and the left cell and opens the centre cell, updateBorder fills it with the next border
 * or the component itself, and updateBorderFooter closes it and writes the right cell and the
 * bottom row. Each method does nothing unless the component's current border is an SMatteBorder,
 * so all three must agree for the table to close.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SFrame;
import ch.telvaro.kernel.jsp.swinglets.border.SMatteBorder;

import java.io.PrintWriter;

public class HTMLMatteBorderUI extends HTMLBorderUI
{

	public void updateBorderHeader(PrintWriter out, SComponent component)
	{

		if (component.getBorder() == null || !(component.getBorder().getBorder() instanceof SMatteBorder))
			return;

		SMatteBorder border = (SMatteBorder) component.getBorder().getBorder();

		out.print("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>");
		out.print("<TR>");

		paintCell(out, border.getColor(), border.left, border.top);
		paintCell(out, border.getColor(), 0, border.top);
		paintCell(out, border.getColor(), border.right, border.top);

		out.println("</TR>");
		out.print("<TR>");

		paintCell(out, border.getColor(), border.left, 0);

		// The centre cell shows the border's background icon if there is one; otherwise only an
		// opaque component whose top-level ancestor is an SFrame gets a background colour.
		out.print("<TD");

		if (border.getBackgroundIcon() != null)
		{
			out.print(" BACKGROUND=\"" + border.getBackgroundIcon().getUrl() + "\"");

		}
		else if (component.getTopLevelAncestor() instanceof SFrame && component.isOpaque())
		{

			if (component.getBackground() != null)
			{
				out.print(" BGCOLOR=\"#");
				out.print(SColor.toHexString(component.getBackground()));
				out.print('"');
			}
			else
			{
				out.print(" BGCOLOR=\"#");
				out.print(SColor.toHexString(getTheme().getWindowBackground()));
				out.print('"');
			}
		}

		out.print('>');

	}

	public void updateBorder(PrintWriter out, SComponent component)
	{

		if (component.getBorder() == null || !(component.getBorder().getBorder() instanceof SMatteBorder))
			return;

		// If nextBorder reports another border, painting passes to that border; otherwise the
		// component's UI draws the component directly.
		if (component.getBorder().nextBorder())
		{
			component.getBorder().paint(out, component);
		}
		else
		{

			component.getUI().update(out, component);
		}

	}

	public void updateBorderFooter(PrintWriter out, SComponent component)
	{

		if (component.getBorder() == null || !(component.getBorder().getBorder() instanceof SMatteBorder))
			return;

		SMatteBorder border = (SMatteBorder) component.getBorder().getBorder();

		SColor color = border.getColor();

		// The bottom and right edges fall back to the theme's primary control shadow when the
		// border has no colour.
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

	/**
	 * Positive sizes are pixels, negative ones percentages, and zero omits the attribute, so width
	 * 5 and height -10 give WIDTH="5" HEIGHT="10%"; a null colour leaves out BGCOLOR.
	 */
	protected void paintCell(PrintWriter out, SColor color, int width, int height)
	{

		out.print("<TD");

		if (width > 0)
		{
			out.print(" WIDTH=\"");
			out.print(width);
			out.print("\"");
		}
		else if (width < 0)
		{
			out.print(" WIDTH=\"");
			out.print(0 - width);
			out.print("%\"");
		}
		if (height > 0)
		{
			out.print(" HEIGHT=\"");
			out.print(height);
			out.print("\"");
		}
		else if (height < 0)
		{
			out.print(" HEIGHT=\"");
			out.print(0 - height);
			out.print("%\"");
		}

		if (color != null)
		{
			out.print(" BGCOLOR=\"#");
			out.print(SColor.toHexString(color));
			out.print("\"");
		}

		out.print(">");
		out.print("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0><TR><TD></TD></TR></TABLE>");
		out.print("</TD>");

	}

}

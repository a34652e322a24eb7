/*
 * Writes a label as HTML, optionally wrapped in a DIV carrying the CSS_CLASS client property, a
 * named anchor and a link, with the text placed before or after the icon by the text alignment,
 * and root labels shown in bold.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLabel;

import java.io.PrintWriter;
import java.io.Serializable;

public class HTMLLabelUI extends HTMLComponentUI implements Serializable
{

	public HTMLLabelUI()
	{
		super();
	}

	/**
	 * Prints HTML code for the label
	 */

	public void update(PrintWriter out, SComponent c)
	{

		if (!c.isVisible())
			return;

		Object cssClass = c.getClientProperty("CSS_CLASS");
		if (cssClass != null)
		{
			out.print("<DIV class=\"");
			out.print(cssClass);
			out.print("\">");

		}

		SLabel label = (SLabel) c;

		if (label.getAnchor() != null)
		{
			out.print("<A ");
			HTMLUtility.setTag(out, "NAME", label.getAnchor());
			out.print(">");
		}

		// The link tag also carries the tooltip as status text and any event attributes written by
		// updateEvent.
		if (label.getLink() != null)
		{

			out.print("<A HREF=\"");

			out.print(label.getLink().getUrl() + "\"");

			HTMLUtility.setMouseOverStatusText(out, c.getToolTipText());

			updateEvent(out, c);

			out.print(">");

		}

		if (label.isRootLabel())
		{
			out.print("<B>");
		}

		// text left of the icon
		if (label.getTextAlignment() == 4)
		{
			HTMLUtility.updateText(out, label.getText(), label.getFont(), label.getForeground(), label.getHorizontalAlignment());
		}

		// Text alignments other than 4 and 32 print no text at all, only the icon if there is one.
		if (label.getIcon() != null)
		{
			label.getIcon().paint(out);
		}

		// text right of the icon
		if (label.getTextAlignment() == 32)
		{
			HTMLUtility.updateText(out, label.getText(), label.getFont(), label.getForeground(), label.getHorizontalAlignment());
		}

		if (label.isRootLabel())
		{
			out.print("</B>");
		}

		if (label.getLink() != null)
		{
			out.print("</A>");
		}

		if (cssClass != null)
		{
			out.print("</DIV>");

		}
	}

}

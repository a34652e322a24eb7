/*
 * Renders an SLabel as inline HTML. The output is an optional DIV carrying the CSS_CLASS client
 * property, an optional named anchor and an optional link, followed by text and icon in the order
 * set by the text alignment. The link and the DIV are closed at the end in reverse order, so they
 * enclose the text and icon.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLabel;

import java.io.PrintWriter;

/**
 * XMLLabelUI
 */
public class XMLLabelUI extends XMLComponentUI {

	/**
	 * update
	 */
	public void update(PrintWriter out, SComponent c) {
		if (!c.isVisible())
			return;

		Object cssClass = c.getClientProperty( "CSS_CLASS");
		if (cssClass != null) {
			out.print("<DIV class=\"");
			out.print(cssClass);
			out.print("\">");
		}

		SLabel label = (SLabel) c;

		if (label.getAnchor() != null) {
			out.print("<A ");
			XMLUtility.setTag(out, "NAME", label.getAnchor());
			out.print(">");
		}

		if (label.getLink() != null) {
			out.print("<A HREF=\"");
			// A link with no URL of its own points back to the label's component URL, so the
			// request targets this label.
			if (label.getLink().getUrl() != null)
				out.print(label.getLink().getUrl());
			else
				out.print(label.getComponentUrl());
			out.print("\"");
			if (label.getLink().getTarget() != null) {
				// Any non-null target becomes a target attribute; for example, a target of "main"
				// prints target="main".
				if (label.getLink().getTarget().equals("_blank"))
					out.print(" target=\"_blank\"");
				else if (label.getLink().getTarget().equals("_self"))
					out.print(" target=\"_self\"");
				else if (label.getLink().getTarget().equals("_parent"))
					out.print(" target=\"_parent\"");
				else if (label.getLink().getTarget().equals("_top"))
					out.print(" target=\"_top\"");
				else {
					out.print(" target=\"");
					out.print(label.getLink().getTarget());
					out.print("\"");
				}
			}
			XMLUtility.setMouseOverStatusText(out, c.getToolTipText());

			updateEvent(out, c);
			out.print(">");
		}
		// text placed before the icon
		if (label.getTextAlignment() == 4) {
			XMLUtility.updateText(out, label.getText(), label.getFont(),
			  label.getForeground(), label.getHorizontalAlignment());
		}
		// The icon is painted whatever the alignment, but with an alignment other than 4 or 32 the
		// text is not written at all.
		if (label.getIcon() != null) {
			label.getIcon().paint(out);
		}
		// text placed after the icon
		if (label.getTextAlignment() == 32) {
			XMLUtility.updateText(out, label.getText(), label.getFont(),
			  label.getForeground(), label.getHorizontalAlignment());
		}
		if (label.getLink() != null) {
			out.print("</A>");
		}
		if (cssClass != null) {
			out.print("</DIV>");
		}

	}
}

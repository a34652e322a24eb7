/*
 * Renders a frame as a WML deck. updateHeader writes the XML prologue, the doctype and the opening
 * wml element before the container's own header pass. updateComponentHeader opens a card with a
 * paragraph, and updateComponentFooter closes the paragraph, the card and the deck. A deck is
 * complete only when the header, component header and footer are all written in that order. The
 * Object overloads cast to PrintWriter and delegate.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SFrame;
import ch.telvaro.kernel.jsp.swinglets.plaf.SFrameUI;

import java.io.PrintWriter;

/**
 * A frame as a WML deck: the prologue and the children's headers, then one card that holds the
 * frame's components.
 */
public class WMLFrameUI extends WMLContainerUI implements SFrameUI {

	public void updateHeader(Object out, SComponent c) {
		updateHeader((PrintWriter) out, c);
	}

	public void updateHeader(PrintWriter out, SComponent c) {
		out.println("<?xml version=\"1.0\"?>");
		out.println("<!DOCTYPE wml PUBLIC \"-//WAPFORUM//DTD WML 1.1//EN\" \"http://www.wapforum.org/DTD/wml_1.1.xml\">");
		out.println("<wml>");
		super.updateHeader(out, c);
	}

	public void updateComponentHeader(Object out, SComponent c) {
		updateComponentHeader((PrintWriter) out, c);
	}

	public void updateComponentHeader(PrintWriter out, SComponent c) {
		// The card id is the frame's name, and the title attribute appears only for a non-null
		// title.
		String title = ((SFrame) c).getTitle();
		out.print("<card id=\"");
		out.print(c.getName());
		out.print("\"");
		if (title != null) {
			out.print(" title=\"");
			out.print(title);
			out.print("\"");
		}
		out.println("><p>");
	}

	public void updateComponentFooter(Object out, SComponent c) {
		updateComponentFooter((PrintWriter) out, c);
	}

	public void updateComponentFooter(PrintWriter out, SComponent c) {
		out.println("</p></card>");
		out.println("</wml>");
	}
}

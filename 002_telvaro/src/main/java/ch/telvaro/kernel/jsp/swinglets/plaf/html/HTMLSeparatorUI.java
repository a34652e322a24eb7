/*
 * Renders a separator as two non-breaking spaces, or as nothing when it is invisible.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;

import java.io.PrintWriter;

/**
 * UI for the Separator swinglet.
 */

public class HTMLSeparatorUI extends HTMLComponentUI {

	public void update(PrintWriter out, SComponent c) {
        if (!c.isVisible())
        	return;
		out.print("&nbsp;&nbsp;");
	}
}

/*
 * Renders an SInclude by printing its toString() text as it is. Hidden includes print nothing, and
 * the text is wrapped in PRE tags when the include is marked preformatted.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SInclude;

import java.io.PrintWriter;

/**
 * XMLIncludeUI
 */
public class XMLIncludeUI extends XMLComponentUI {

	/**
	 * update
	 */
	public void update(PrintWriter out, SComponent c) {
		if (!c.isVisible())
			return;

		SInclude include = (SInclude) c;

		if (include.isPreformatted())
			out.println("<PRE>");
		out.print(include.toString());
		if (include.isPreformatted())
			out.println("</PRE>");
	}
}

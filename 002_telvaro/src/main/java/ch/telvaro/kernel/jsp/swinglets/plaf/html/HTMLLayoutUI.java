/*
 * Adapts the generic layout entry point to HTML by casting its output object to a PrintWriter and
 * passing it to the abstract overload that subclasses implement.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.plaf.SLayoutUI;

import java.io.PrintWriter;

public abstract class HTMLLayoutUI extends SLayoutUI
{

	// HTML layouts always render to a PrintWriter
	public void layoutContainer(SContainer container, Object out)
	{
		layoutContainer(container, (PrintWriter) out);
	}

	public abstract void layoutContainer(SContainer container, PrintWriter out);

}

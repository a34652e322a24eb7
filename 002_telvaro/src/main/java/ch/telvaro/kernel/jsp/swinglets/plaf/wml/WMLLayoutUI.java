package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.plaf.SLayoutUI;

import java.io.PrintWriter;

/**
 * Base class for Custom Layout Manager.
 * Implementation class must respect layout manager calling conventions:
 * - All rendering by layout manager must be compliant with the WML XML standards
 * - limit user interaction to a minium
 * - implementation class must have a default constructor
 */
public abstract class WMLLayoutUI extends SLayoutUI {
	
	/**
	 * Custom layout manager for the container.
	 * Defines how to layout the container.
	 * @param parent the container to be laid out
	 */
	public void layoutContainer(SContainer parent, Object out) {
		// The untyped entry point casts to PrintWriter; passing any other writer type throws
		// ClassCastException.
		layoutContainer(parent,(PrintWriter) out);
	}
	
	public abstract void layoutContainer(SContainer parent, PrintWriter out);
}

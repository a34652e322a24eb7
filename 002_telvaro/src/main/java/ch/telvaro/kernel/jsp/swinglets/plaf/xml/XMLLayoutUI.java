package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.plaf.SLayoutUI;

import java.io.PrintWriter;

/**
 * XMLLayoutUI
 */
public abstract class XMLLayoutUI extends SLayoutUI {

	/**
	 * layoutContainer
	 *
	 * @param cont SContainer
	 * @param out Object
	 */
	public void layoutContainer(SContainer cont, Object out) {
		// The cast throws ClassCastException unless the caller passes a PrintWriter.
		layoutContainer(cont, (PrintWriter) out);
	}

	/**
	 * layoutContainer
	 *
	 * @param cont SContainer
	 * @param out PrintWriter
	 */
	public abstract void layoutContainer(SContainer cont, PrintWriter out);
}

package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLFormUI;

import java.io.PrintWriter;

/**
 * Form container for the JavaScript look and feel; it emits script for the form and dispatches its
 * events.
 */
public class JSFormUI extends HTMLFormUI implements JSContainerUI {

	/**
	 * updates the state of the components with the returned java script
	 */
	public void updateScript(PrintWriter out, SComponent c) {
		// The cast requires that c is an SContainer, otherwise a ClassCastException is thrown; it
		// also selects the container overload.
		JSUtility.updateScript(out, (SContainer)c);
	}

	/**
	 * updates the events if the events happend
	 */
	public void updateEvent(PrintWriter out, SComponent c) {
		// The listeners handed over are the ones inherited from the HTML form UI.
		JSUtility.updateEvents(out, c, swingletListeners);
	}
}

package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLFrameUI;

import java.io.PrintWriter;

/**
 * Frame container for the JavaScript look and feel; dialogs inherit this behaviour.
 */
public class JSFrameUI extends HTMLFrameUI implements JSContainerUI {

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
		// The listeners handed over are the ones inherited from the HTML frame UI.
		JSUtility.updateEvents(out, c, swingletListeners);
	}
}

package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLRadioButtonUI;

import java.io.PrintWriter;

/**
 * Radio button for the JavaScript look and feel; it adds update script and event script on top of
 * the HTML rendering.
 */
public class JSRadioButtonUI extends HTMLRadioButtonUI implements JSComponentUI {

	/**
	 * updates the state of the components with the returned java script
	 */
	public void updateScript(PrintWriter out, SComponent c) {
		JSUtility.updateScript(out, c);
	}

	/**
	 * updates the events if the events happend
	 */
	public void updateEvent(PrintWriter out, SComponent c) {
		// The listeners handed over are the ones inherited from the HTML radio button UI.
		JSUtility.updateEvents(out, c, swingletListeners);
	}
}

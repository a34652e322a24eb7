package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLComboBoxUI;

import java.io.PrintWriter;

/**
 * Combo box for the JavaScript look and feel; it adds update script and event script on top of the
 * HTML rendering.
 */
public class JSComboBoxUI extends HTMLComboBoxUI implements JSComponentUI{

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
		// The listeners handed over are the ones inherited from the HTML combo box UI.
		JSUtility.updateEvents(out, c, swingletListeners);
	}
}

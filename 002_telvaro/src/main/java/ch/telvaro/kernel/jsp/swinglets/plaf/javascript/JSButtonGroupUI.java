package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLButtonGroupUI;

import java.io.PrintWriter;

/**
 * Button group for the JavaScript look and feel; it only emits update script and has no event
 * hook.
 */
public class JSButtonGroupUI extends HTMLButtonGroupUI implements JSContainerUI {

	/**
	 * updates the state of the components with the returned java script
	 */
	public void updateScript(PrintWriter out, SComponent c) {
		// The component is passed uncast, so any component type is accepted here.
		JSUtility.updateScript(out, c);
	}
}

package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLTabbedPaneUI;

import java.io.PrintWriter;

/**
 * Tabbed pane for the JavaScript look and feel; it only emits update script and has no event hook.
 */
public class JSTabbedPaneUI extends HTMLTabbedPaneUI implements JSContainerUI {

	/**
	 * updates the state of the components with the returned java script
	 */
	public void updateScript(PrintWriter out, SComponent c) {
		// The cast requires that c is an SContainer and selects the container overload.
		JSUtility.updateScript(out, (SContainer) c);
	}
}

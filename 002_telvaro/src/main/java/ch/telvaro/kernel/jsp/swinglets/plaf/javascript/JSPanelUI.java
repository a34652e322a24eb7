/*
 * Writes the panel's own script through JSUtility, then asks each child's UI, in index order, to
 * write that child's script. Child containers recurse the same way down the tree.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.plaf.SComponentUI;
import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLPanelUI;

import java.io.PrintWriter;

public class JSPanelUI extends HTMLPanelUI implements JSContainerUI {

	/**
	 * letting all the child components update their script
	 * @param c the component to update
	 */
	public void updateScript(PrintWriter out, SComponent c) {
		JSUtility.updateScript(out, c);
		// The cast throws ClassCastException if c is not an SContainer.
		SContainer container = (SContainer) c;
		SComponentUI ui = null;

		for (int index = 0; index < container.getComponentCount(); index++) {
			ui = container.getComponent(index).getUI();
			// A child with no UI is skipped and writes no script.
			if (ui != null) {
				ui.updateScript(out, container.getComponent(index));
			}
		}
	}
}

/*
 * Writes the split pane's own script first, then lets each child's UI write that child's script in
 * index order. Nested containers therefore emit their scripts recursively.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.plaf.SComponentUI;
import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLSplitPaneUI;

import java.io.PrintWriter;

public class JSSplitPaneUI extends HTMLSplitPaneUI implements JSContainerUI {

	/**
	 * updates the state of the components with the returned java script
	 */
	public void updateScript(PrintWriter out, SComponent c) {
		JSUtility.updateScript(out, c);
		SContainer container = (SContainer) c;
		SComponentUI ui = null;

		// The child count is read again on each pass, and children whose UI is null produce no
		// output.
		for (int index = 0; index < container.getComponentCount(); index++) {
			ui = container.getComponent(index).getUI();
			if (ui != null) {
				ui.updateScript(out, container.getComponent(index));
			}
		}
	}
}

package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SSplitPane;

import java.io.PrintWriter;

/**
 * UI of a split pane. The header writes no WML output.
 *
 */
public class WMLSplitPaneUI extends WMLContainerUI {
    
	public synchronized void updateHeader(PrintWriter out, SComponent c) {
	
		// Only the visibility check and the cast run; the cast throws ClassCastException for
		// non-split-pane components.
		if (! c.isVisible())
			return;

		SSplitPane splitPane = (SSplitPane)c;
		
	}		
		
}

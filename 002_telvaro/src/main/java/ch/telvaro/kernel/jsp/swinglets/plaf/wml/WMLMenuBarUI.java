package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SMenuBar;

import java.io.PrintWriter;

/**
 * A MenuBar is a container for menu's.
 *
 */
public class WMLMenuBarUI extends WMLContainerUI {

	/**
	 * Update the MenuBar. Writes no WML output.
	 *
	 * @param out The PrintWriter object to write WML to
	 * @param c The component to update
	 */
	public void update(PrintWriter out, SComponent c) {

		// Only the visibility check and the cast run; the cast throws ClassCastException for a
		// non-menu-bar component.
		if (!c.isVisible())
			return;

		SMenuBar menuBar = (SMenuBar)c;
		
	}		

		
}

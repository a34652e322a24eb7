package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SMenu;

import java.io.PrintWriter;

/**
 * A Menu is a container for menu item's which can be selected by the user.
 */
public class WMLMenuUI extends WMLComponentUI {
/**
 * Update the UI.
 */
public void update(PrintWriter out, SComponent c) {

	// Only the visibility check and the cast run; the cast throws ClassCastException for non-menu
	// components.
	if (! c.isVisible())
		return;

	SMenu menu = (SMenu)c;
				
}
}

/*
 * Inherits all behaviour from HTMLHiddenUI and adds nothing for the JavaScript variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLHiddenUI;

public class JSHiddenUI extends HTMLHiddenUI {
	
}

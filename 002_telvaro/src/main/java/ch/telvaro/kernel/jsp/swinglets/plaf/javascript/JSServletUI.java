/*
 * Inherits all behaviour from HTMLServletUI and adds nothing for the JavaScript variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLServletUI;

public class JSServletUI extends HTMLServletUI {
	
}

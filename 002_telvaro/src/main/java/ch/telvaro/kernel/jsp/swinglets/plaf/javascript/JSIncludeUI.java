/*
 * Inherits all behaviour from HTMLIncludeUI and adds nothing for the JavaScript variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLIncludeUI;

public class JSIncludeUI extends HTMLIncludeUI {
	
}

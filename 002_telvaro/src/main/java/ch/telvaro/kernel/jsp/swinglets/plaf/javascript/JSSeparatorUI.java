/*
 * Inherits all behaviour from HTMLSeparatorUI and adds nothing for the JavaScript variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLSeparatorUI;

public class JSSeparatorUI extends HTMLSeparatorUI {

}

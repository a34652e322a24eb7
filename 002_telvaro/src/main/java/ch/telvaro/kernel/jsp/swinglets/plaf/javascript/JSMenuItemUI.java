/*
 * Inherits all behaviour from HTMLMenuItemUI and adds nothing for the JavaScript variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLMenuItemUI;

public class JSMenuItemUI extends HTMLMenuItemUI {

}

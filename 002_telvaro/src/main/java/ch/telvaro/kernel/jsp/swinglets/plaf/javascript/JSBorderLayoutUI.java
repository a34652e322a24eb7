/*
 * Inherits all behaviour from HTMLBorderLayoutUI and adds nothing for the JavaScript variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLBorderLayoutUI;

public class JSBorderLayoutUI extends HTMLBorderLayoutUI {

}

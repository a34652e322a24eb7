/*
 * Inherits all behaviour from HTMLObjectUI and adds nothing for the JavaScript variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLObjectUI;

public class JSObjectUI extends HTMLObjectUI {

}

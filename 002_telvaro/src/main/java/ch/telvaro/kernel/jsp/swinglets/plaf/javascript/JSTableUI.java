/*
 * Inherits all behaviour from HTMLTableUI and adds nothing for the JavaScript variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLTableUI;

public class JSTableUI extends HTMLTableUI {

}

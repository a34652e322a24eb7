/*
 * Inherits all behaviour from HTMLTableHeaderUI and adds nothing for the JavaScript variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLTableHeaderUI;

public class JSTableHeaderUI extends HTMLTableHeaderUI {

}

/*
 * Inherits all behaviour from HTMLGridLayoutUI and adds nothing for the JavaScript variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLGridLayoutUI;

public class JSGridLayoutUI extends HTMLGridLayoutUI {

}

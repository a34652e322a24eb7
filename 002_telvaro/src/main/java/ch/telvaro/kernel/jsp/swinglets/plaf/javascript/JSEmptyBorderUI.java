/*
 * Inherits all behaviour from HTMLEmptyBorderUI and adds nothing for the JavaScript variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLEmptyBorderUI;

public class JSEmptyBorderUI extends HTMLEmptyBorderUI {

}

/*
 * Inherits all behaviour from HTMLMenuUI and adds nothing for the JavaScript variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLMenuUI;

public class JSMenuUI extends HTMLMenuUI {

}

/*
 * Inherits all behaviour from HTMLTableFooterUI and adds nothing for the JavaScript variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLTableFooterUI;

public class JSTableFooterUI extends HTMLTableFooterUI {

}

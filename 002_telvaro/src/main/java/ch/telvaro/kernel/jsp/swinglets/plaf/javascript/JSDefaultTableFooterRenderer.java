/*
 * Inherits all behaviour from HTMLDefaultTableFooterRenderer and adds nothing for the JavaScript
 * variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLDefaultTableFooterRenderer;

public class JSDefaultTableFooterRenderer extends HTMLDefaultTableFooterRenderer {

}

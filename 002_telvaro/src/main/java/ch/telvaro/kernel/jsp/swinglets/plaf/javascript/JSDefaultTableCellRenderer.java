/*
 * Inherits all behaviour from HTMLDefaultTableCellRenderer and adds nothing for the JavaScript
 * variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLDefaultTableCellRenderer;

public class JSDefaultTableCellRenderer extends HTMLDefaultTableCellRenderer {

}

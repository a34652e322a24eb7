/*
 * Inherits all behaviour from HTMLDefaultTreeCellRenderer and adds nothing for the JavaScript
 * variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLDefaultTreeCellRenderer;

public class JSDefaultTreeCellRenderer extends HTMLDefaultTreeCellRenderer {

}

/*
 * Inherits all behaviour from HTMLDefaultTabbedCellRenderer and adds nothing for the JavaScript
 * variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLDefaultTabbedCellRenderer;

public class JSDefaultTabbedCellRenderer extends HTMLDefaultTabbedCellRenderer {

}

/*
 * Inherits all behaviour from HTMLImageTabbedCellRenderer and adds nothing for the JavaScript
 * variant.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLImageTabbedCellRenderer;

public class JSImageTabbedCellRenderer extends HTMLImageTabbedCellRenderer {

}

package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.plaf.xml.XMLSortedTableHeaderRenderer;

/**
 * The table header renderer whose titles link to a sort by their column. The renderer is a label
 * with a link, painted by the label UI of any look and feel, so the HTML one is the XML one.
 */
public class HTMLSortedTableHeaderRenderer extends XMLSortedTableHeaderRenderer {
}

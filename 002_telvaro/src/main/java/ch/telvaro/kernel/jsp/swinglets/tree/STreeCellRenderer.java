package ch.telvaro.kernel.jsp.swinglets.tree;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.STree;

/** The component that paints a tree node. */
public interface STreeCellRenderer {
	/**
	 * expanded, leaf and selected describe the node shown at row.
	 */
	SComponent getTreeCellRendererComponent(STree tree, Object value, boolean expanded, boolean leaf, int row, boolean selected);
}

/*
 * Renders one tree row as a panel holding an icon label and a text label, reusing the same panel,
 * labels and links on every call. The icons come from the tree manager's theme and are reloaded
 * only when that theme object changes. Each row gets two links from getNodeLink and getLabelLink,
 * built on one shared buffer and ending in _N and _L after the row number.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.SLabel;
import ch.telvaro.kernel.jsp.swinglets.SLink;
import ch.telvaro.kernel.jsp.swinglets.SPanel;
import ch.telvaro.kernel.jsp.swinglets.STree;
import ch.telvaro.kernel.jsp.swinglets.theme.STheme;
import ch.telvaro.kernel.jsp.swinglets.tree.STreeCellRenderer;

import javax.swing.tree.DefaultMutableTreeNode;

public class XMLDefaultTreeCellRenderer extends SPanel
		implements STreeCellRenderer {

	public XMLDefaultTreeCellRenderer() {
		super();
		add(node);
		add(label);
	}

	public SComponent getTreeCellRendererComponent(STree tree, Object value,
											boolean expanded,
											boolean leaf, int row,
											boolean sel) {
		// The theme is compared by identity, so a different theme instance reloads the open,
		// closed and leaf icons and the highlight color, while the same instance keeps the cached
		// ones.
		if ( theme == null ||
             ( theme != tree.getSwingletManager().getTheme() ) ) {
			theme = tree.getSwingletManager().getTheme();
			open = theme.getIcon("TREE_OPEN");
			closed = theme.getIcon("TREE_CLOSED");
			doc = theme.getIcon("TREE_LEAF");
			selectedBackground = theme.getTextHighlightColor();
		}

		node.setName(row+"");

		// The three branches differ only in the icon. Leaf is tested first, so an expanded leaf
		// still shows the leaf icon.
		if (leaf) {
		    node.setIcon(doc);
		    node.setLink(getNodeLink(tree, row));
		    label.setLink(getLabelLink(tree, row));
		}
		else if (expanded) {
		    node.setIcon(open);
		    node.setLink(getNodeLink(tree, row));
		    label.setLink(getLabelLink(tree, row));
		}
		else {
		    node.setIcon(closed);
		    node.setLink(getNodeLink(tree, row));
		    label.setLink(getLabelLink(tree, row));
		}
                if (sel) {

		    label.setForeground(SColor.blue);
		}
		else {
		    label.setForeground(SColor.black);
		}
        if(value!=null){
			//check if the node holds an SComponent
        	if (value instanceof DefaultMutableTreeNode
        			&& ((DefaultMutableTreeNode)value).getUserObject()!=null
        			&& ((DefaultMutableTreeNode)value).getUserObject() instanceof SComponent){
        		// Here the node's own component is returned instead of this panel, even though the
        		// panel's labels were already updated above.
        		return (SComponent)((DefaultMutableTreeNode)value).getUserObject();
        	}
        	else{
        		label.setText ( value.toString() );
        	}
        }
        else
        	label.setText("");

        return this;

	}

	protected SLink getNodeLink(STree tree, int row) {

	    if (linkBuffer == null) {

		linkBuffer = new StringBuffer(tree.getComponentUrl());
		linkLength = linkBuffer.length();
	    }

	    // The buffer keeps the base URL from the first tree passed in. Truncating to linkLength
	    // before appending means that for base "t?a" and row 5 the node link is "t?a&5=_N" and the
	    // label link is "t?a&5=_L".
	    linkBuffer.setLength(linkLength);
	    linkBuffer.append("&");
	    linkBuffer.append(row);
	    linkBuffer.append("=");
	    linkBuffer.append("_N");

	    // The same SLink object is returned each time, so the next call replaces its URL.
	    nodeLink.setUrl(linkBuffer.toString());

	    return nodeLink;

	}

	protected SLink getLabelLink(STree tree, int row) {

	    if (linkBuffer == null) {

		linkBuffer = new StringBuffer(tree.getComponentUrl());
		linkLength = linkBuffer.length();
	    }

	    linkBuffer.setLength(linkLength);
	    linkBuffer.append("&");
	    linkBuffer.append(row);
	    linkBuffer.append("=");
	    linkBuffer.append("_L");

	    labelLink.setUrl(linkBuffer.toString());

	    return labelLink;
	}

	protected SLabel node = new SLabel();
	protected SLabel label = new SLabel();

	protected STheme theme;

	protected static SColor selectedBackground;
	protected SIcon open;
	protected SIcon closed;
	protected SIcon doc;

	protected SLink nodeLink;
	protected SLink labelLink;

	{
	    nodeLink = new SLink(null, "_self");
	    labelLink = new SLink(null, "_self");
	}

	private StringBuffer linkBuffer;
	private int linkLength;
	private String treeName;
	private String containerName;

}

/*
 * Draws one tree row as a panel of three labels: an expand or leaf icon, the row text, and a mark
 * for checked or fault-marked nodes. Icons are read again from the tree's theme only when that
 * theme is a different object from the cached one. The icon and text links come from getNodeLink
 * and getLabelLink, which share one buffer holding the tree's component URL and add a suffix for
 * each row. The same panel, labels and links are set up again for every row.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.ExtendedTreeNode;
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

public class HTMLDefaultTreeCellRenderer extends SPanel implements STreeCellRenderer {

    /**
     * The order of the children fixes the rendered order: icon, then text, then mark.
     */
    public HTMLDefaultTreeCellRenderer() {
        add(node);
        add(label);
        add(checkedLabel);
    }

    public SComponent getTreeCellRendererComponent(final STree tree, final Object value, final boolean expanded, final boolean leaf, final int row, final boolean isSelected) {
        // This is an identity comparison, so the icons reload when the manager returns a different
        // theme object.
        if (theme == null || theme != tree.getSwingletManager().getTheme()) {
            theme = tree.getSwingletManager().getTheme();
            open = theme.getIcon("TREE_OPEN");
            closed = theme.getIcon("TREE_CLOSED");
            doc = theme.getIcon("TREE_LEAF");
            checkedIcon = theme.getIcon("TREE_NODE_CHECKED");
            faultMarkedIcon = theme.getIcon("TREE_NODE_FAULTMARKED");
            selectedBackground = theme.getTextHighlightColor();
        }
        open.setLookAndFeel(getLookAndFeel());
        closed.setLookAndFeel(getLookAndFeel());
        doc.setLookAndFeel(getLookAndFeel());
        // The row number becomes the name of the icon label.
        node.setName("" + row);

        // Check icon
        ExtendedTreeNode eTreeNode = (ExtendedTreeNode)tree.getPathForRow(row).getLastPathComponent();

        // Row 0 is the root row.
        if (row == 0) {
            label.setRootLabel();
        } else {
            label.unsetRootLabel();
        }
        // Checked takes precedence over fault-marked. A node with neither gets no icon and no
        // link, which clears anything left over from an earlier row.
        if (eTreeNode.isChecked()) {
            checkedLabel.setIcon(checkedIcon);
            checkedLabel.setLink(getLabelLink(tree, row));
        } else if (eTreeNode.isFaultMarked()) {
            checkedLabel.setIcon(faultMarkedIcon);
            checkedLabel.setLink(getLabelLink(tree, row));
        } else {
            checkedLabel.setIcon(null);
            checkedLabel.setLink(null);
        }

        // Only leaves get a link on their text; expanded and collapsed nodes are linked only
        // through their icon.
        if (leaf) {
            node.setIcon(doc);
            node.setLink(getNodeLink(tree, row));
            label.setLink(getLabelLink(tree, row));
            label.setForeground(new SColor(51, 102, 204));
        } else if (expanded) {
            node.setIcon(open);
            node.setLink(getNodeLink(tree, row));
            label.setLink(null);
        } else {
            node.setIcon(closed);
            node.setLink(getNodeLink(tree, row));
            label.setLink(null);
        }
        if (isSelected) {
            label.setForeground(SColor.blue);
        } else {
            label.setForeground(SColor.black);
        }
        // If the value is a DefaultMutableTreeNode that holds an SComponent, that component is
        // returned instead of this panel, even though the panel's labels were already set above.
        if (value != null) {
            if (value instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode)value).getUserObject() != null && ((DefaultMutableTreeNode)value).getUserObject() instanceof SComponent) {
                return (SComponent)((DefaultMutableTreeNode)value).getUserObject();
            }
            label.setText(value.toString());
        } else {
            // A null value shows empty text rather than keeping the previous row's text.
            label.setText("");
        }
        return this;
    }

    /**
     * Builds the icon link: for component URL U and row 4 the result is "U&4=_N".
     */
    protected SLink getNodeLink(final STree tree, final int row) {
        if (linkBuffer == null) {
            linkBuffer = new StringBuffer(tree.getComponentUrl());
            linkLength = linkBuffer.length();
        }
        // Cutting the buffer back to the saved prefix length removes the previous suffix, so
        // suffixes never pile up.
        linkBuffer.setLength(linkLength);
        linkBuffer.append("&");
        linkBuffer.append(row);
        linkBuffer.append("=");
        linkBuffer.append("_N");
        nodeLink.setUrl(linkBuffer.toString());
        return nodeLink;
    }

    /**
     * Works like getNodeLink but with the "_L" suffix, for example "U&4=_L"; both methods write
     * into the shared buffer, and each fills its own SLink.
     */
    protected SLink getLabelLink(final STree tree, final int row) {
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
    protected SLabel checkedLabel = new SLabel();
    protected STheme theme;
    protected static SColor selectedBackground;
    protected SIcon open;
    protected SIcon closed;
    protected SIcon doc;
    protected SIcon checkedIcon;
    protected SIcon faultMarkedIcon;
    /**
     * One object reused for every row; each getNodeLink call replaces its URL.
     */
    protected SLink nodeLink = new SLink(null, "_self");
    protected SLink labelLink = new SLink(null, "_self");
    /**
     * Built from the component URL of the first tree passed in; linkLength holds that URL's
     * length.
     */
    private StringBuffer linkBuffer;
    private int linkLength;
    private String treeName;
    private String containerName;
}

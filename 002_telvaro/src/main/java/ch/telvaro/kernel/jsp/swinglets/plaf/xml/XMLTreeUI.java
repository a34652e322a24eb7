/*
 * Renders a visible STree as an HTML TABLE with one row per written node, walking the model
 * depth-first from the root and descending only into expanded paths. The recursive update and
 * updateNode share the row and depth fields: depth sets each node's indentation, and row is passed
 * to the cell renderer and counts up per node. A renderer chosen by look-and-feel class name
 * paints each node; without one, the node's escaped toString is written.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.STree;
import ch.telvaro.kernel.jsp.swinglets.tree.STreeCellRenderer;

import java.io.PrintWriter;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class XMLTreeUI extends XMLComponentUI {
	/**
	 * Number of nodes written in the current rendering, reset to 0 at each top-level update.
	 */
	protected int row;
	/**
	 * Nesting level of the node being written; it is raised before visiting children and lowered
	 * afterwards, so it returns to its starting value when the recursion unwinds.
	 */
	protected int depth;
	private STreeCellRenderer treeCellRenderer;
	public void update(PrintWriter out, SComponent c) {
		if (!c.isVisible()) return;
		STree tree = (STree) c;
		if (tree.getModel() == null) return;
		TreePath path = new TreePath(tree.getModel().getRoot());
		row = 0;
		// Kept in a field so that updateNode, reached through recursion, can use it without
		// passing it down; it may be null.
		treeCellRenderer = tree.getTreeCellRenderer(getLookAndFeel().getClass().getName());
 		out.print("<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0");
		Object cssClass = c.getClientProperty("CSS_CLASS");
		if (cssClass != null) {
			out.print(" class=\"");
			out.print(cssClass);
			out.print("\"");
		}
		// A background icon takes precedence, and opaqueness and colour are only considered
		// without one.
		if (tree.getBackgroundIcon() != null) {
			out.print(" BACKGROUND=\"");
			out.print(tree.getBackgroundIcon().getUrl());
			out.print("\"");
		}
		else {
			if (tree.isOpaque()) {
				if (tree.getBackground() != null) {
					out.print(" BGCOLOR=\"#");
					out.print(SColor.toHexString(tree.getBackground()));
					out.print("\"");
 				}
				else {
					out.print(" BGCOLOR=\"#");
					out.print(SColor.toHexString(getTheme().getWindowBackground()));
					out.print("\"");
 				}
 			}
		}
 		out.println(" >");
		update(out, tree, path);
		out.println("</TABLE>");
	}
	public void update(PrintWriter out, STree tree, TreePath path) {
		boolean expandable = tree.isExpanded(path);
		// A hidden root is not written, but its children are still visited if it is expanded, so
		// they appear at depth 1.
		if (tree.getModel().getRoot() == path.getLastPathComponent()) {
			if (tree.isRootVisible()) {
				updateNode(out, tree, path, expandable);
			}
		}
		else {
			updateNode(out, tree, path, expandable);
		}
		// Stops descending once more rows have been written than the tree reports; the check runs
		// after the current node is written.
		if (row > tree.getRowCount()) {
			return;
		}
		if (expandable == true) {
			++depth;
			TreeNode node = (TreeNode) path.getLastPathComponent();
			for (int index = 0; index < node.getChildCount(); ++index) {
				update(
					out,
					tree,
					path.pathByAddingChild(node.getChildAt(index)));
			}
			--depth;
		}
	}
	public void updateNode(
		PrintWriter out,
		STree tree,
		TreePath path,
		boolean expanded) {
		TreeNode node = (TreeNode) path.getLastPathComponent();
		out.println("<TR><TD>");
		// Each depth level writes special character 0 five times, so a node at depth 2 gets ten.
		for (int index = 0; index < depth; ++index) {
			out.print(XMLCharacterUI.getSpecialCharacter(0));
			out.print(XMLCharacterUI.getSpecialCharacter(0));
			out.print(XMLCharacterUI.getSpecialCharacter(0));
			out.print(XMLCharacterUI.getSpecialCharacter(0));
			out.print(XMLCharacterUI.getSpecialCharacter(0));
		}
		if (treeCellRenderer != null) {
			SComponent treeComponent = treeCellRenderer
				.getTreeCellRendererComponent(
					tree,
					node,
					expanded,
					node.isLeaf(),
					row,
					tree.isPathSelected(path));
			// A rendered component with no font of its own is given the tree's font, or the
			// theme's system text font when the tree has none.
			if (treeComponent != null) {
				if (treeComponent.getFont() == null) {
					if (tree.getFont() != null) {
						treeComponent.setFont(tree.getFont());
					}
					else {
						treeComponent.setFont(getTheme().getSystemTextFont());
					}
				}
				treeComponent.paint(out);
			}
		}
		else {
			// Escaping makes characters such as < or & in toString show up as text rather than as
			// markup.
			out.println(escapeMarkup(node.toString()));
		}
		out.println("</TD></TR>");
		// Incremented for every node written, including one whose renderer returned null.
		++row;
	}

	/**
	 * Replaces the five markup characters with entity references, for example a<b becomes a&lt;b;
	 * null is returned as null.
	 */
	private static String escapeMarkup(String text) {
		if (text == null) return null;
		StringBuffer buffer = new StringBuffer(text.length());
		for (int index = 0; index < text.length(); ++index) {
			char ch = text.charAt(index);
			switch (ch) {
				case '<': buffer.append("&lt;"); break;
				case '>': buffer.append("&gt;"); break;
				case '&': buffer.append("&amp;"); break;
				case '"': buffer.append("&quot;"); break;
				case '\'': buffer.append("&#39;"); break;
				default: buffer.append(ch);
			}
		}
		return buffer.toString();
	}
}

package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SConstants;
import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.STree;
import ch.telvaro.kernel.jsp.swinglets.tree.STreeCellRenderer;

import java.io.PrintWriter;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * WMLTreeUI
 *
 */
public class WMLTreeUI
    extends WMLComponentUI
{
  /** Location in the tree. */
  protected int row;
  /** Depth of the tree. */
  protected int depth;
  /** Cell Renderer to produces the cell images. */
  private STreeCellRenderer treeCellRenderer;

  /**
   * Paint the tree: the selected node and its children.
   */
  public void update(PrintWriter out, SComponent c)
  {
    if (c.isVisible() == false) {
      return;
    }
    STree tree = (STree) c;

    // read parent
    TreePath path = tree.getSelectedPath();
    // With no selection the tree is shown from its root.
    if (path == null) {
      // no selection, use the root
      path = new TreePath(tree.getModel().getRoot());
    }

    // check the parent
    TreeNode parentTreeNode = (TreeNode) path.getLastPathComponent();
    // A selected leaf is not shown on its own. The root and its children are shown instead.
    if (parentTreeNode.getChildCount() == 0) {
      // no more child, use the root
      path = new TreePath(tree.getModel().getRoot());

      // get it
      parentTreeNode = (TreeNode) path.getLastPathComponent();
    }

    // The parent gets this row and its children follow it in order. Example: parent at row 3 with
    // two children posts rows 4 and 5.
    int row = tree.getRowForPath(path);

    // print parent node
    if (path.getPathCount() > 0) {
      // Show parent node
      writeTreeNode(out, tree, parentTreeNode, true, row);
    }

    // print again each child of this parent
    for (int index = 0; index < parentTreeNode.getChildCount();
         index++) {
      writeTreeNode(out, tree, parentTreeNode.getChildAt(
          index), false, ++row);
    }
  }

  /**
   * Write the tree node.
   */
  protected void writeTreeNode(java.io.PrintWriter out,
                               STree tree,
                               javax.swing.tree.TreeNode treeNode,
                               boolean isParent,
                               int row)
  {
    // create link
    out.print("<anchor>");
    out.println("<br/>");


    // ".." marks the parent, "+" a node with children, "-" a leaf.
    if (isParent) {
      // name
      out.print(".. ");
    }
    else {
      if (treeNode.getChildCount() > 0) {
        // name
        out.print("+ ");
      }
      else {
        // name
        out.print("- ");
      }
    }

    //
    // Write Node Name
    //
    out.print(escapeWml(treeNode.toString()));

    //
    // Add Link
    //

    // create link
    out.print("<go method=\"post\"");

    // name
    out.print(" href=\"");
    out.print(tree.getSwingletManager().getUrl());
    out.println("\">");

    // add the element name
    out.print("<postfield name=\"");
    // The postfield name is the row number. Its value is _N for a node with children and _L for a
    // leaf.
    out.print(row);
    out.print("\" value=\"");
    if (treeNode.getChildCount() > 0) {
      out.print("_N");
    }
    else {
      out.print("_L");
    }
    out.println("\"/>");

    // write value event
    // used for decoding
    out.print("<postfield name=\"");
    // This field is sent with every node link, whatever node is chosen.
    out.print("V");
    out.print("\" value=\"true\"/>");

    // ----------------------------
    // add the element name
    // ----------------------------
    // add the source container name
    out.print("<postfield name=\"");
    out.print(SConstants.SOURCE_CONTAINER);
    out.print("\" value=\"");

    // Without a top-level ancestor, the tree's own name is posted as the source container.
    SContainer con = tree.getTopLevelAncestor();
    if (con == null) {
      // use the component name;
      out.print(tree.getName());
    }
    else {
      out.print(con.getName());
    }
    out.print("\"/>");

    // add the source component name
    out.print("<postfield name=\"");
    out.print(SConstants.SOURCE_COMPONENT);
    out.print("\" value=\"");
    out.print(tree.getName());
    out.println("\"/>");
    // close link/go
    out.print("</go>");

    // close link
    out.println("</anchor>");
  }

  /**
   * Escape text for output as WML character data.
   */
  private static String escapeWml(String s)
  {
    // Null is returned unchanged, and PrintWriter.print then writes "null".
    if (s == null) {
      return s;
    }
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        // '$' is doubled so WML does not read it as a variable reference.
        case '$': sb.append("$$"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }
}

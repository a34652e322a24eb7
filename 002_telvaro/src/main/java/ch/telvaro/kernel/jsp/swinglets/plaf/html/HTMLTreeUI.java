/*
 * Renders a tree model as a one-column HTML table with one row per shown node, walking the model
 * depth first from the root and descending only into expanded paths. The component-level update
 * writes the table shell and background, resets the row counter and picks the cell renderer for
 * the current look and feel. The recursive update and updateNode then share the row, depth and
 * renderer fields, so one UI object renders one tree at a time. Each node is indented by its depth
 * and painted by the renderer's component, or as escaped text when there is no renderer.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.STree;
import ch.telvaro.kernel.jsp.swinglets.tree.STreeCellRenderer;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class HTMLTreeUI extends HTMLComponentUI implements java.io.Serializable {

   /**
    * Count of rows written so far in the current render; it is passed to the renderer and compared
    * with the tree's row count.
    */
   protected int row = 0;
   /**
    * Current nesting level, raised before and lowered after each expanded node's children, so it
    * is back at its starting value after a full walk.
    */
   protected int depth = 0;
   private STreeCellRenderer treeCellRenderer = null;

   public void update(java.io.PrintWriter out, SComponent c) {

      if(!c.isVisible())
         return;

      STree tree = (STree)c;
      if(tree.getModel() == null)
         return;

      // start with the root node
      TreePath treePath = new TreePath(tree.getModel().getRoot());
      row = 0;
      // The renderer is looked up on each render by look-and-feel class name and may be null,
      // which switches updateNode to plain text.
      treeCellRenderer = tree.getTreeCellRenderer(getLookAndFeel().getClass().getName());

      // BEGIN ---------------------------------

      out.print("<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0");

      // An optional CSS_CLASS client property becomes the table's class attribute.
      Object cssClass = c.getClientProperty("CSS_CLASS");
      if(cssClass != null) {
         out.print(" class=\"");
         out.print(cssClass);
         out.print("\"");
      }

      // if html image background is defined, use it
      if(tree.getBackgroundIcon() != null) {
         // A background icon takes precedence over any color; a color is written only for opaque
         // trees and falls back to the theme's window background.
         out.print(" BACKGROUND=\"");
         out.print(tree.getBackgroundIcon().getUrl());
         out.print("\"");
      }
      else
      if(tree.isOpaque()) {
         if(tree.getBackground() != null) {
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
      out.println(" >");
      update(out, tree, treePath);
      out.println("</TABLE>"); // END TABLE
   }


   public void update(java.io.PrintWriter out, STree tree, TreePath treePath) {

      boolean isExpanded = tree.isExpanded(treePath);
      // The root gets a row only when root display is on; a hidden root uses no row number, and
      // its children still indent by one level.
      if(tree.getModel().getRoot() == treePath.getLastPathComponent()) {
         if(tree.isRootVisible())
            updateNode(out, tree, treePath, isExpanded);
      }
      else
         updateNode(out, tree, treePath, isExpanded);

      // Once more rows have been written than the tree reports, children are not walked; the
      // current node's row is already out.
      if(row > tree.getRowCount())
         return;

      if(isExpanded) {
         depth++;
         // Children are read through TreeNode, so the model's nodes must implement it or this cast
         // fails.
         TreeNode treeNode = (TreeNode)treePath.getLastPathComponent();
         for(int i = 0; i < treeNode.getChildCount(); i++) {
            update(out, tree, treePath.pathByAddingChild(treeNode.getChildAt(i)));
         }
         depth--;
      }
   }


   public void updateNode(java.io.PrintWriter out, STree tree, TreePath treePath, boolean isExpanded) {

      TreeNode treeNode = (TreeNode)treePath.getLastPathComponent();

      out.println("<TR><TD nowrap>");
      // indent by five special characters per depth level
      for(int i=0; i < depth; i++) {
         out.print(HTMLCharacterUI.getSpecialCharacter(0));
         out.print(HTMLCharacterUI.getSpecialCharacter(0));
         out.print(HTMLCharacterUI.getSpecialCharacter(0));
         out.print(HTMLCharacterUI.getSpecialCharacter(0));
         out.print(HTMLCharacterUI.getSpecialCharacter(0));
      }

      // ask the renderer
      if(treeCellRenderer != null) {
         SComponent comp = treeCellRenderer.getTreeCellRendererComponent(tree, treeNode, isExpanded, treeNode.isLeaf(), row, tree.isPathSelected(treePath));
         if(comp != null) {
            comp.setLookAndFeel(tree.getLookAndFeel());
            // A renderer component without a font inherits the tree's font, or the theme's system
            // text font when the tree has none.
            if(comp.getFont() == null) {
               if(tree.getFont() != null) {
                  comp.setFont(tree.getFont());
               }
               else {
                  comp.setFont(getTheme().getSystemTextFont());
               }
            }
            comp.paint(out);
         }
      }
      else
         out.println(escapeMarkup(treeNode.toString()));

      out.println("</TD></TR>");
      // Row grows only here, so it counts rows actually written, not nodes visited.
      row++;
   }

   /**
    * Replaces the five markup characters with entities, so a node named a<b&c shows as
    * a&lt;b&amp;c; null is returned as null.
    */
   private static String escapeMarkup(String text) {
      if(text == null) return null;
      StringBuffer buffer = new StringBuffer(text.length());
      for(int i = 0; i < text.length(); i++) {
         char ch = text.charAt(i);
         switch(ch) {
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

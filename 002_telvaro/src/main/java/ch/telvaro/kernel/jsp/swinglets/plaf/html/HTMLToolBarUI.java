/*
 * Renders a toolbar as an HTML table that wraps its children in a GET form, and that form carries
 * hidden fields with the frame name and the toolbar's own name. Placement values 1 and 8 lay the
 * children out in one row and use the width and horizontal padding. Values 4 and 32 give each
 * child its own row and use the height. Size fields hold either pixels or a percentage, and a
 * blank filler cell takes up the remaining space when a size is set. Children paint themselves
 * into their cells in component order.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SToolBar;

public class HTMLToolBarUI extends HTMLContainerUI {

   public static final String HTML_LINK = "_HTML_LINK";

   public HTMLToolBarUI() {
      super();
   }

   public void update(java.io.PrintWriter out, SComponent aComponent) {

      if(!aComponent.isVisible())
         return;

      SToolBar menubar = (SToolBar)aComponent;

      // if horizontal orientation (placement 1 or 8)
      if((menubar.getToolBarPlacement() == 1)
      || (menubar.getToolBarPlacement() == 8)) {
         out.print("<TABLE BORDER=");
         if(menubar.isBorderPainted())
             out.print("1");
         else
             out.print("0");

         // Horizontal toolbars pad cells by the margin's width; without a margin the padding is
         // zero.
         out.print(" CELLSPACING=0 CELLPADDING=");
         if(menubar.getMargin() == null)
            out.print("0");
         else
            out.print(menubar.getMargin().width);

         // if horizontal scroll
         if(menubar.getSize() != null) {
            if(menubar.getSize().width != 0) {
            }
         }
      }
      else {
         // vertical orientation
         out.print("<TABLE BORDER=");
         if(menubar.isBorderPainted())
             out.print("1");
         else
             out.print("0");
         // Any placement other than 1 or 8 lands here and pads by the margin's height, but only 4
         // and 32 get a HEIGHT attribute below.
         out.print(" CELLSPACING=0 CELLPADDING=");
         if(menubar.getMargin() == null)
            out.print("0");
         else
            out.print(menubar.getMargin().height);
      }

      // size
      if((menubar.getToolBarPlacement() == 1)
      || (menubar.getToolBarPlacement() == 8)) {
         if(menubar.getSize() != null) {
            if(menubar.getSize().width != 0) {
               // A positive width is pixels and a negative one a percentage: width 300 writes
               // WIDTH="300", width -50 writes WIDTH="50%", and zero writes no attribute.
               if(menubar.getSize().width > 0) {
                  out.print(" WIDTH=\"");
                  out.print(menubar.getSize().width);
                  out.print("\"");
               }
               else if(menubar.getSize().width < 0) {
                  out.print(" WIDTH=\"");
                  out.print(0-menubar.getSize().width);
                  out.print("%\"");
               }
            }
         }
      }

      // vertical orientation (placement 4 or 32)
      if((menubar.getToolBarPlacement() == 4)
      || (menubar.getToolBarPlacement() == 32)) {
         if(menubar.getSize() != null) {
            if(menubar.getSize().height != 0) {
               // Heights follow the same sign rule as widths, so -100 gives HEIGHT="100%".
               if(menubar.getSize().height > 0) {
                  out.print(" HEIGHT=\"");
                  out.print(menubar.getSize().height);
                  out.print("\"");
               }
               else if(menubar.getSize().height < 0) {
                  out.print(" HEIGHT=\"");
                  out.print(0-menubar.getSize().height);
                  out.print("%\"");
               }
            }
         }
      }

      // if not transparent, show color or a standard color
      if(menubar.isOpaque()) {
         // Only opaque toolbars get a BGCOLOR; without their own color they use the theme's menu
         // background, and transparent ones get no BGCOLOR at all.
         if(menubar.getBackground() != null) {
            out.print(" BGCOLOR=\"#");
            out.print(SColor.toHexString(menubar.getBackground()));
            out.print("\"");
         }
         else {
            out.print(" BGCOLOR=\"#");
            out.print(SColor.toHexString(getTheme().getMenuBackground()));
            out.print("\"");
         }
      }

      out.println(" >");

      // add invisible form for events --> frame name property
      out.print("<FORM");

      // The form is opened inside the table before the first row, so every child cell written
      // below lies within it.
      out.print(" METHOD=\"GET\" ");

      // component name (is the first parameter)
      HTMLUtility.setName(out, menubar);

      out.println(">");

      // remember the source frame
      HTMLUtility.setFrameName(out, menubar.getTopLevelAncestor());

      // here we add the name of this component
      // thst will be recognized, on submit, as the source of the clicked button
      HTMLUtility.setComponentName(out, menubar);

      // All cells start in one row; for placements 4 and 32 each cell closes its row and opens the
      // next, so three children give three filled rows plus one empty row closed after the loop.
      out.println("<TR>");
      for(int i = 0; i < menubar.getComponentCount(); i++) {
         out.print("<TD NOWRAP>");
         menubar.getComponent(i).paint(out);
         out.print("</TD>");

         if((menubar.getToolBarPlacement() == 4)
         || (menubar.getToolBarPlacement() == 32))
            out.println("</TR><TR>");
      }

     if((menubar.getToolBarPlacement() == 1)
      || (menubar.getToolBarPlacement() == 8)) {
         if(menubar.getSize() != null) {
            if(menubar.getSize().width != 0) {
               // With a set width, a final 100%-wide blank cell takes up the rest of the table's
               // width.
               out.println("<TD WIDTH=100%>&nbsp;</TD>");
            }
         }
      }
      out.println("</TR>");
      
      
     if((menubar.getToolBarPlacement() == 4)
     || (menubar.getToolBarPlacement() == 32)) {
        if(menubar.getSize() != null) {
           if(menubar.getSize().height != 0) {
              // Vertical bars with a set height get a matching blank row that takes up the
              // remaining height.
              out.println("<TR><TD HEIGHT=100%>&nbsp;</TD></TR>");
           }
        }
     }
      out.println("</FORM>");
      out.println("</TABLE>");
   }
}

package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SBorderLayout;
import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.SIcon;

import java.io.PrintWriter;

/**
 * XMLBorderLayoutUI
 *
 */
public class XMLBorderLayoutUI
    extends XMLLayoutUI
{
  /**
   * Layout the components in the container for a border layout.
   */
  public void layoutContainer(SContainer con, PrintWriter out)
  {
    // An empty container writes nothing, not even an empty table.
    if (con.getComponentCount() == 0) {
      return;
    }

    // Border layout manager for this container
    SBorderLayout layout = (SBorderLayout) con.getLayoutManager();
    SComponent comp = null;
    out.print("<TABLE BORDER=0 CELLSPACING=");
    out.print(layout.getGap());
    out.println(" CELLPADDING=0 >");

    // North Component
    if (layout.getComponent("North") != null) {
      // Write row for the North component
      out.print("<TR>");

      // Write now object
      out.print("<TD COLSPAN=3 WIDTH=\"100%\"");

      // update horizontal justification (center)
      XMLUtility.updateHorizontalAlignment(out,
                                           comp,
                                           2);
      // update vertical justification (top)
      XMLUtility.updateVerticalAlignment(out,
                                         comp,
                                         8);

      paintCell(con, layout.getComponent("North"), out);
      out.println("</TR>");
    }

    // Row for the remaining three
    out.print("<TR>");

    // west component
    if (layout.getComponent("West") != null) {

      // Write now object
      out.print("<TD");

      // update horizontal justification (left)
      XMLUtility.updateHorizontalAlignment(out,
                                           comp,
                                           4);
      paintCell(con, layout.getComponent("West"), out);
    }

    // center component
    if (layout.getComponent("Center") != null) {

      // Write now object
      out.print("<TD");

      // update horizontal justification (center)
      XMLUtility.updateHorizontalAlignment(out,
                                           comp,
                                           2);
      paintCell(con, layout.getComponent("Center"), out);
    }

    // east component
    if (layout.getComponent("East") != null) {

      // Write now object
      out.print("<TD");

      // update horizontal justification (right)
      XMLUtility.updateHorizontalAlignment(out,
                                           comp,
                                           32);
      paintCell(con, layout.getComponent("East"), out);
    }

    // close row for the remaining 3
    out.println("</TR>");

    // south component
    if (layout.getComponent("South") != null) {
      // Write row for the South component
      out.print("<TR>");

      // Write now object
      out.print("<TD COLSPAN=3 WIDTH=\"100%\"");

      // update horizontal justification (center)
      XMLUtility.updateHorizontalAlignment(out,
                                           comp,
                                           2);

      // update vertical justification (bottom)
      XMLUtility.updateVerticalAlignment(out,
                                         comp,
                                         1);

      paintCell(con, layout.getComponent("South"), out);
      out.println("</TR>");
    }

   // Close table
   out.print("</TABLE>");
  }

  /**
   * Paint Cell.
   */
  protected void paintCell(SContainer con,
                           SComponent comp,
                           PrintWriter out)
  {
    // Paint background color
    if (comp instanceof SIcon || comp.isOpaque()) {
      // Write now object
      if (comp instanceof SIcon == false &&
          comp.getBackground() != null) {
        // Icons never get a BGCOLOR. Other opaque components use their own background, or else the
        // container's.
        out.print(" BGCOLOR=\"#" +
                  SColor.toHexString(comp.getBackground()) + "\"");
      }
      else if (comp instanceof SIcon == false &&
               con.getBackground() != null) {
        out.print(" BGCOLOR=\"#" +
                  SColor.toHexString(con.getBackground()) + "\"");
      }
    }
    out.print(" >");

    // paint component
    comp.paint(out);

    // close part
    out.print( "</TD>" );
  }
}

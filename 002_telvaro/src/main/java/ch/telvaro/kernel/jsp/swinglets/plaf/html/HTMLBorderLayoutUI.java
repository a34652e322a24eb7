package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SBorderLayout;
import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.SIcon;

import java.io.PrintWriter;

/**
 * An HTML and JavaScript implementation for border layout
 *
 * @see HTMLLayoutUI
 * @see ch.telvaro.kernel.jsp.swinglets.SBorderLayout
 */
public class HTMLBorderLayoutUI extends HTMLLayoutUI {

    /**
     * Lays out the components from the content in the container. The layout is
     * rendered in the output stream.
     *
     * @param parent target container
     * @param out output stream
     */
    public void layoutContainer(SContainer parent, PrintWriter out) {
        // An empty container writes no table at all.
        if (parent.getComponentCount() == 0) {
            return;
        }

        SBorderLayout layout = (SBorderLayout) parent.getLayoutManager();

        // last is always null, so every alignment call below receives a null component and relies
        // only on its constant.
        SComponent last = null;

        // Header
        out.print("<TABLE BORDER=0 CELLSPACING=");
        out.print(layout.getGap());
        out.println(" CELLPADDING=0 >");

        // North and South span 3 columns to sit above and below the West, Center and East cells. A
        // missing cell leaves the middle row shorter.
        if (layout.getComponent("North") != null) {
            out.print("<TR>");

            out.print("<TD COLSPAN=3 WIDTH=\"100%\"");

            // Horizontal Alignment
            HTMLUtility.updateHorizontalAlignment(out, last, 2);

            // Vertical Alignment
            HTMLUtility.updateVerticalAlignment(out, last, 8);

            paintCell(parent, layout.getComponent("North"), out);

            out.println("</TR>");
        }

        // The middle row is always written, so a layout with only North still emits an empty TR.
        out.print("<TR>");

        if (layout.getComponent("West") != null) {
            out.print("<TD");

            //Horizontal Alignment
            HTMLUtility.updateHorizontalAlignment(out, last, 4);

            paintCell(parent, layout.getComponent("West"), out);
        }
        if (layout.getComponent("Center") != null) {
            out.print("<TD");

            //Horizontal Alignment
            HTMLUtility.updateHorizontalAlignment(out, last, 2);

            paintCell(parent, layout.getComponent("Center"), out);
        }

        if (layout.getComponent("East") != null) {
            out.print("<TD");

            //Horizontal Alignment
            HTMLUtility.updateHorizontalAlignment(out, last, 32);

            paintCell(parent, layout.getComponent("East"), out);
        }

        out.println("</TR>");

        if (layout.getComponent("South") != null) {
            out.print("<TR>");

            out.print("<TD COLSPAN=3 WIDTH=\"100%\"");

            // Horizontal Alignment
            HTMLUtility.updateHorizontalAlignment(out, last, 2);

            // Vertical Alignment
            HTMLUtility.updateVerticalAlignment(out, last, 1);

            paintCell(parent, layout.getComponent("South"), out);

            out.println("</TR>");
        }

        // Footer
        out.print("</TABLE>");
    }

    /**
     * Paints the cell
     *
     * @param parent the container
     * @param component the component
     * @param out the output stream
     */
    protected void paintCell(SContainer parent, SComponent component,
            PrintWriter out) {
        // Icons never get a BGCOLOR. Other opaque components use their own background, or the
        // background of the parent when theirs is null.
        if (component instanceof SIcon || component.isOpaque()) {
            if (!(component instanceof SIcon) && component.getBackground() != null) {
                out.print(" BGCOLOR=\"#" + SColor.toHexString(component.getBackground()) + "\"");
            } else if (!(component instanceof SIcon) && parent.getBackground() != null) {
                out.print(" BGCOLOR=\"#" + SColor.toHexString(parent.getBackground()) + "\"");
            }
        }

        // The opening TD tag was left open by the caller, so the attributes written above still
        // belong to it; this closes the tag.
        out.print(" >");

        component.paint(out);

        out.print("</TD>");
    }
}

/*
 * Wraps a component in a borderless three-by-three HTML table whose outer cells reserve the insets
 * of an SEmptyBorder. That SEmptyBorder is the inner border of the component's border. The header
 * opens the table, writes the top spacer row and the left spacer, then opens the centre cell. The
 * body either continues along the border chain or lets the component's UI paint. The footer closes
 * the centre cell and writes the right and bottom spacers, so header and footer must both run for
 * the table to be well formed.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SFrame;
import ch.telvaro.kernel.jsp.swinglets.border.SEmptyBorder;

import java.io.PrintWriter;

public class HTMLEmptyBorderUI extends HTMLBorderUI {

    public void updateBorderHeader(final PrintWriter out, final SComponent component) {
        if (component.getBorder() == null || !(component.getBorder().getBorder() instanceof SEmptyBorder)) {
            return;
        }
        SEmptyBorder border = (SEmptyBorder)component.getBorder().getBorder();
        out.print("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0");
        // A background icon takes precedence. Otherwise a colour is written only for an opaque
        // component inside an SFrame, using the component's own background or, if that is null,
        // the theme's window background.
        if (border.getBackgroundIcon() != null) {
            out.print(" BACKGROUND=\"" + border.getBackgroundIcon().getUrl() + "\"");
        } else {
            if (component.getTopLevelAncestor() instanceof SFrame && component.isOpaque()) {
                if (component.getBackground() != null) {
                    out.print(" BGCOLOR=\"#" + SColor.toHexString(component.getBackground()) + "\"");
                } else {
                    out.print(" BGCOLOR=\"#" + SColor.toHexString(getTheme().getWindowBackground()) + "\"");
                }
            }
        }
        out.print(" >");
        out.print("<TR><TD HEIGHT=\"");
        // The top inset becomes the height of the first row, so a top inset of 5 gives HEIGHT="5".
        out.print(border.getInsets().top);
        out.println("\"></TD><TD></TD><TD></TD></TR>");
        out.print("<TR><TD WIDTH=\"");
        out.print(border.getInsets().left);
        out.print("\"></TD><TD>");
    }

    public void updateBorder(final PrintWriter out, final SComponent component) {
        if (component.getBorder() == null || !(component.getBorder().getBorder() instanceof SEmptyBorder)) {
            return;
        }
        // While the border chain has more entries the next one is painted; otherwise the component
        // itself is painted inside the centre cell.
        if (component.getBorder().nextBorder()) {
            component.getBorder().paint(out, component);
        } else {
            component.getUI().update(out, component);
        }
    }

    public void updateBorderFooter(final PrintWriter out, final SComponent component) {
        if (component.getBorder() == null || !(component.getBorder().getBorder() instanceof SEmptyBorder)) {
            return;
        }
        SEmptyBorder border = (SEmptyBorder)component.getBorder().getBorder();
        // Closes the centre cell the header opened, then uses the right inset as a cell width and
        // the bottom inset as the last row's height.
        out.print("</TD><TD WIDTH=\"");
        out.print(border.getInsets().right);
        out.println("\"></TD></TR>");
        out.print("<TR><TD></TD><TD></TD>");
        out.print("<TD HEIGHT=\"");
        out.print(border.getInsets().bottom);
        out.println("\"></TD></TR>");
        out.println("</TABLE>");
    }
}

/*
 * Wraps a component in a one-cell HTML table to draw a bevel border. updateBorderHeader opens the
 * table and takes its width, its dark and light edge colours and its background from the border,
 * the component or the theme. updateBorder fills the cell, and updateBorderFooter closes the
 * table. Each method does nothing unless the component's current border is an SBevelBorder, so for
 * a given border state the header and footer are either both written or both skipped. Output goes
 * to the PrintWriter that HTMLBorderUI casts from Object.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SFrame;
import ch.telvaro.kernel.jsp.swinglets.border.SBevelBorder;

import java.io.PrintWriter;

/**
 * An HTML and JavaScript implementation for bevel border
 *
 * @see HTMLBorderUI
 * @see ch.telvaro.kernel.jsp.swinglets.border.SBevelBorder
 */
public class HTMLBevelBorderUI extends HTMLBorderUI {

    /**
     * Updates the header of the border
     *
     * @param out the writer
     * @param component the component
     */
    public void updateBorderHeader(PrintWriter out, SComponent component) {
        // Returns early when there is no border or its current border is not a bevel; updateBorder
        // and updateBorderFooter use the same test, so the table tags stay balanced.
        if (component.getBorder() == null || !(component.getBorder().getBorder() instanceof SBevelBorder)) {
            return;
        }

        SBevelBorder border = (SBevelBorder) component.getBorder().getBorder();

        out.print("<TABLE ");
        out.print("CELLSPACING=0 CELLPADDING=0 BORDER=");
        out.print(border.getWidth());

        // A raised bevel puts the shadow colour on the dark edge and the highlight on the light
        // edge, while a lowered bevel swaps them. Each colour falls back in order: the border's
        // explicit colour, then a darker or brighter variant of the component background, then a
        // theme colour.
        if (border.isRaised()) {
            out.print(" BORDERCOLORDARK=\"#");
            if (border.getShadowColor() != null) {
                out.print(SColor.toHexString(border.getShadowColor()));
            } else {
                if (component.getBackground() != null) {
                    out.print(SColor.toDarkerHexString(component.getBackground()));
                } else {
                    out.print(SColor.toHexString(getTheme().getPrimaryControlDarkShadow()));
                }
            }
            out.print("\"");
            out.print(" BORDERCOLORLIGHT=\"#");
            if (border.getHighlightColor() != null) {
                out.print(SColor.toHexString(border.getHighlightColor()));
            } else {
                if (component.getBackground() != null) {
                    out.print(SColor.toBrighterHexString(component.getBackground()));
                } else {
                    out.print(SColor.toHexString(getTheme().getPrimaryControlShadow()));
                }
            }
            out.print("\"");
        } else {
            out.print(" BORDERCOLORDARK=\"#");
            if (border.getHighlightColor() != null) {
                out.print(SColor.toHexString(border.getHighlightColor()));
            } else {
                if (component.getBackground() != null) {
                    out.print(SColor.toBrighterHexString(component.getBackground()));
                } else {
                    out.print(SColor.toHexString(getTheme().getPrimaryControlShadow()));
                }
            }
            out.print("\"");
            out.print(" BORDERCOLORLIGHT=\"#");
            if (border.getShadowColor() != null) {
                out.print(SColor.toHexString(border.getShadowColor()));
            } else {
                if (component.getBackground() != null) {
                    out.print(SColor.toDarkerHexString(component.getBackground()));
                } else {
                    out.print(SColor.toHexString(getTheme().getPrimaryControlDarkShadow()));
                }
            }
            out.print("\"");
        }

        // A background icon wins over any colour. BGCOLOR is written only for an opaque component
        // whose top-level ancestor is an SFrame; otherwise the table gets no background attribute.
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

        // The row and cell are left open here; updateBorderFooter closes them, so the two calls
        // must be paired around updateBorder.
        out.print("<TR><TD>");
    }

    /**
     * Updates the border
     *
     * @param out the writer
     * @param component the component
     */
    public void updateBorder(PrintWriter out, SComponent component) {
        if (component.getBorder() == null || !(component.getBorder().getBorder() instanceof SBevelBorder)) {
            return;
        }

        // When nextBorder returns true, painting is handed back to the border holder; otherwise
        // the component's own UI renders its content inside the cell.
        if (component.getBorder().nextBorder()) {
            component.getBorder().paint(out, component);
        } else {
            component.getUI().update(out, component);
        }
    }

    /**
     * Updates the footer of the border
     *
     * @param out the writer
     * @param component the component
     */
    public void updateBorderFooter(PrintWriter out, SComponent component) {
        if (component.getBorder() == null || !(component.getBorder().getBorder() instanceof SBevelBorder)) {
            return;
        }

        // Closes the cell, row and table that updateBorderHeader opened.
        out.print("</TD></TR>");

        out.println("</TABLE>");
    }
}

/*
 * Writes the header, body and footer for a component whose border is an SCompoundBorder. Each
 * phase goes to the compound's inner border or, when it has none, to the component's own UI for
 * the same phase. A component with any other border, or with none, gets no output from these
 * methods.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.border.SCompoundBorder;

import java.io.PrintWriter;

public class HTMLCompoundBorderUI extends HTMLBorderUI {

    public void updateBorderHeader(final PrintWriter out, final SComponent component) {
        if (component.getBorder() == null || !(component.getBorder() instanceof SCompoundBorder)) {
            return;
        }
        SCompoundBorder border = (SCompoundBorder)component.getBorder();
        // With no inner border the component writes its own header, and the border adds nothing
        // around it.
        if (border.getBorder() == null) {
            component.getUI().updateComponentHeader(out, component);
        } else {
            border.getBorder().paintHeader(out, component);
        }
    }

    public void updateBorder(final PrintWriter out, final SComponent component) {
        if (component.getBorder() == null || !(component.getBorder() instanceof SCompoundBorder)) {
            return;
        }
        SCompoundBorder border = (SCompoundBorder)component.getBorder();
        // The body follows the same rule as the header: the inner border's paint if there is one,
        // otherwise the UI's update.
        if (border.getBorder() == null) {
            component.getUI().update(out, component);
        } else {
            border.getBorder().paint(out, component);
        }
    }

    public void updateBorderFooter(final PrintWriter out, final SComponent component) {
        if (component.getBorder() == null || !(component.getBorder() instanceof SCompoundBorder)) {
            return;
        }
        SCompoundBorder border = (SCompoundBorder)component.getBorder();
        // The footer chooses its source by the same test as the header, so both come from the same
        // place while the border stays unchanged.
        if (border.getBorder() == null) {
            component.getUI().updateComponentFooter(out, component);
        } else {
            border.getBorder().paintFooter(out, component);
        }
    }
}

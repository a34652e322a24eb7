/*
 * Unwraps an SCompoundBorder one level for the header, body and footer passes. When the compound
 * border holds an inner border, that border's paintHeader, paint or paintFooter is called;
 * otherwise the component's own UI writes the part. A component whose border is absent or not an
 * SCompoundBorder gets no output.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.border.SCompoundBorder;

import java.io.PrintWriter;

/**
 * The compound border UI class.
 */

public class XMLCompoundBorderUI extends XMLBorderUI {

    /**
     * @see SComponentUI
     **/
    public void updateBorderHeader(PrintWriter out, SComponent component)
    {
        if (component.getBorder() != null && component.getBorder() instanceof SCompoundBorder) {
            SCompoundBorder comp = (SCompoundBorder) component.getBorder();

            // All three methods choose with the same test, so a header written by the inner border
            // is matched by that border's footer and the markup stays paired.
            if (comp.getBorder() == null) component.getUI().updateComponentHeader(out, component);
            else comp.getBorder().paintHeader(out, component);

        }

    }

    public void updateBorder(PrintWriter out, SComponent component)
    {
        if (component.getBorder() != null && component.getBorder() instanceof SCompoundBorder) {
            SCompoundBorder comp = (SCompoundBorder) component.getBorder();

            if (comp.getBorder() == null) component.getUI().update(out, component);
            else comp.getBorder().paint(out, component);

        }
    }

    /**
     * @see SComponentUI
     **/
    public void updateBorderFooter(PrintWriter out, SComponent component)
    {
        if (component.getBorder() != null && component.getBorder() instanceof SCompoundBorder) {
            SCompoundBorder comp = (SCompoundBorder) component.getBorder();
            if (comp.getBorder() == null) component.getUI().updateComponentFooter(out, component);
            else comp.getBorder().paintFooter(out, component);

        }

    }

}

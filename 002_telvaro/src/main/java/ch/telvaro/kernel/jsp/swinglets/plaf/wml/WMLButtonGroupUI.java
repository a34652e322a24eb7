/*
 * Renders a button group as one WML select element named after the group. Each member radio button
 * is painted inside it.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SButtonGroup;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SRadioButton;

import java.io.PrintWriter;
import java.util.Enumeration;

public class WMLButtonGroupUI extends WMLContainerUI {

    public void update(PrintWriter out, SComponent c) {
        if (!((SComponent)c).isVisible()) return;

        SButtonGroup buttonGroup = (SButtonGroup)c;
        out.print("<select name=\"");
        out.print(buttonGroup.getName());
        out.println("\"");

        int index = buttonGroup.getSelectedIndex();

        if (index>=0) {
            out.print(" ivalue=\"");
            // ivalue is 1-based, so selected index 0 is written as ivalue="1". A negative index,
            // meaning nothing is selected, leaves the attribute out.
            out.print(index+1);
            out.print("\"");
        }

        out.println(">");

        SRadioButton radioButton;
        Enumeration components = buttonGroup.getAllComponents();

        while (components.hasMoreElements()) {
            // Every member must be an SRadioButton, or the cast throws.
            radioButton = (SRadioButton)components.nextElement();
            radioButton.paint(out);
        }

        out.println("</select>");
    }
}

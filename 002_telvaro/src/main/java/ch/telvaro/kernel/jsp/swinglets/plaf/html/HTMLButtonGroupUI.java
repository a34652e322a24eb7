package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SButtonGroup;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SRadioButton;

import java.io.PrintWriter;
import java.util.Enumeration;

/**
 * An HTML and JavaScript implementation for ButtonGroup component
 *
 * @see HTMLContainerUI
 * @see ch.telvaro.kernel.jsp.swinglets.SButtonGroup
 */
public class HTMLButtonGroupUI extends HTMLContainerUI {

    /**
     * Updates the component by painting each of its radio buttons, one per
     * line when the group is vertically aligned
     *
     * @param out the writer
     * @param c the component
     */
    public void update(PrintWriter out, SComponent c) {
        if (!c.isVisible()) {
            return;
        }

        SButtonGroup buttonGroup = (SButtonGroup) c;

        // Drawing
        Enumeration list = buttonGroup.getAllComponents();

        while (list.hasMoreElements()) {
            // Every element of the group is cast to SRadioButton; other component types throw
            // ClassCastException.
            SRadioButton button = (SRadioButton) list.nextElement();

            button.paint(out);

            // A vertical alignment value of 1 puts each radio button on its own line. Any other
            // value leaves the buttons inline.
            if (buttonGroup.getVerticalAlignment() == 1) {
                out.println("<BR>");
            }
        }

        updateEvent(out, c);
    }
}

package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SCheckBox;
import ch.telvaro.kernel.jsp.swinglets.SComponent;

import java.io.PrintWriter;

/**
 * An HTML and JavaScript implementation for check box component
 *
 * @see HTMLComponentUI
 * @see ch.telvaro.kernel.jsp.swinglets.SCheckBox
 */
public class HTMLCheckBoxUI extends HTMLComponentUI {

    /**
     * Updates the component as a check box. Updates the content according to
     * text alignment and enabled state.
     *
     * @param out the writer
     * @param c the component
     */
    public void update(PrintWriter out, SComponent c) {
        if (!c.isVisible()) {
            return;
        }

        SCheckBox checkBox = (SCheckBox) c;

        // Float Text
        if (checkBox.getTextAlignment() == 4) {
            HTMLUtility.updateText(out, checkBox.getText(), checkBox.getFont(), checkBox.getForeground(), checkBox.getHorizontalAlignment());
        }

        // Component
        out.print("<INPUT TYPE=\"checkbox\"");

        // A disabled box is unnamed and marked DISABLED, so it is left out of the submission.
        if (c.isEnabled()) {
            HTMLUtility.setName(out, checkBox);
        }

        // Tab index
        HTMLUtility.setTabIndex(out, c);

        // A checked box submits "true". An unchecked box submits nothing, so absence means false.
        out.print(" VALUE=\"true\" ");

        // Enable state
        if (!c.isEnabled()) {
            out.print(" DISABLED");
        }

        HTMLUtility.setMouseOverStatusText(out, c.getToolTipText());

        updateEvent(out, c);

        // Selected state
        if (checkBox.isSelected()) {
            out.print(" CHECKED >");
        } else {
            out.print(" >");
        }

        // Float Text
        if (checkBox.getTextAlignment() == 32) {
            HTMLUtility.updateText(out, checkBox.getText(), checkBox.getFont(), checkBox.getForeground(), checkBox.getHorizontalAlignment());
        }
    }
}

package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SAbstractButton;
import ch.telvaro.kernel.jsp.swinglets.SComponent;

import java.io.PrintWriter;

/**
 * An HTML and JavaScript implementation for button component
 *
 * @see HTMLComponentUI
 * @see ch.telvaro.kernel.jsp.swinglets.SAbstractButton
 */
public class HTMLButtonUI extends HTMLComponentUI {

    /**
     * Updates the component as a button. Updates the button according to
     * current click state and selected state.
     *
     * @param out the writer
     * @param c the component
     */
    public void update(PrintWriter out, SComponent c) {
        if (!c.isVisible()) {
            return;
        }

        SAbstractButton button = (SAbstractButton) c;

        out.print("<INPUT TYPE=\"");

        // An icon turns the button into an image input, and the icon is then written as SRC.
        out.print((button.getIcon() != null) ? "IMAGE" : "SUBMIT");

        out.print("\"");

        if (button.getBorder() == null) {
            out.print(" BORDER=0");
        }

        // Component name
        if (c.isEnabled()) {
            // Disabled controls get no name, so their values are not submitted with the form.
            HTMLUtility.setName(out, button);
        }

        // Tab index
        HTMLUtility.setTabIndex(out, c);

        // Title
        HTMLUtility.setValue(out, button);

        // Icon
        if (button.isSelected() && button.getSelectedIcon() != null) {
            // The selected icon applies only while the button is selected and has one; otherwise
            // the plain icon is used.
            HTMLUtility.setSrc(out, button.getSelectedIcon());
        } else if (button.getIcon() != null) {
            HTMLUtility.setSrc(out, button.getIcon());
        }

        // Enable state
        if (!c.isEnabled()) {
            out.print(" DISABLED");
        }

        HTMLUtility.setMouseOverStatusText(out, c.getToolTipText());

        updateEvent(out, c);

        out.println(" >");
    }
}

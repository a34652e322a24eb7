package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComboBox;
import ch.telvaro.kernel.jsp.swinglets.SComponent;

import java.io.PrintWriter;

/**
 * An HTML and JavaScript implementation for combo box component
 *
 * @see HTMLComponentUI
 * @see ch.telvaro.kernel.jsp.swinglets.SComboBox
 */
public class HTMLComboBoxUI extends HTMLComponentUI {

    /**
     * Updates the component as an HTML combo box. The renderer is used as an
     * SelectOption entry
     *
     * @param out the writer
     * @param c the component
     */
    public void update(PrintWriter out, SComponent c) {
        if (!c.isVisible()) {
            return;
        }

        SComboBox combo = (SComboBox) c;

        out.print("<SELECT ");

        if (c.isEnabled()) {
            HTMLUtility.setName(out, combo);
        }

        // Enable state
        if (!c.isEnabled()) {
            out.print(" DISABLED");
        }

        // Tab index
        HTMLUtility.setTabIndex(out, c);

        HTMLUtility.setMouseOverStatusText(out, c.getToolTipText());

        updateEvent(out, c);

        out.println(">");

        for (int i = 0; i < combo.getItemCount(); i++) {
            out.print("<OPTION VALUE=\"");
            // Option values are item indexes, not item text, so the submitted value is the
            // position. For example, picking the third item sends "2".
            out.print(i);

            if (combo.getSelectedIndex() == i) {
                out.print("\" SELECTED>");
            } else {
                out.print("\">");
            }

            // Each item is written through toString(), so a null item throws NullPointerException.
            // The text is not HTML-escaped.
            out.print((combo.getItemAt(i)).toString());

            out.println("</OPTION>");
        }

        out.println("</SELECT>");
    }
}

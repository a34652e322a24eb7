/*
 * Renders a file chooser as a FILE input tag with its value, a SIZE taken from its column count, a
 * tab index, the tooltip as status text and any event output. An invisible component produces
 * nothing.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SFileChooser;

import java.io.PrintWriter;

public class HTMLFileChooserUI extends HTMLComponentUI {

    public void update(final PrintWriter out, final SComponent c) {
        if (!c.isVisible()) {
            return;
        }
        SFileChooser fileChooser = (SFileChooser)c;
        out.print("<INPUT TYPE=\"FILE\"");
        // The name attribute is written only when the chooser is enabled; a disabled chooser gets
        // DISABLED instead.
        if (c.isEnabled()) {
            HTMLUtility.setName(out, fileChooser);
        }
        HTMLUtility.setValue(out, fileChooser);
        out.print(" SIZE=\"");
        out.print(fileChooser.getColumns());
        out.print("\"");
        if (!c.isEnabled()) {
            out.print(" DISABLED");
        }
        HTMLUtility.setTabIndex(out, c);
        HTMLUtility.setMouseOverStatusText(out, c.getToolTipText());
        // Event markup goes inside the tag, before the closing bracket.
        updateEvent(out, c);
        out.println(" >");
    }
}

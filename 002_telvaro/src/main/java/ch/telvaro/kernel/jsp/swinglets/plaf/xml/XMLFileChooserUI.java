/*
 * Writes a file chooser as an HTML file INPUT whose SIZE is the chooser's column count. The name
 * is written only while enabled and DISABLED otherwise; an invisible component writes nothing.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SFileChooser;

import java.io.PrintWriter;

/**
 * The file chooser UI class.
 */

public class XMLFileChooserUI extends XMLComponentUI {

    public void update(PrintWriter out, SComponent c)
    {

        if (!c.isVisible()) return;
        SFileChooser fileChooser = (SFileChooser) c;

        out.print("<INPUT TYPE=\"FILE\"");
        if (c.isEnabled()) XMLUtility.setName(out, fileChooser);
        // The value is written whether or not the chooser is enabled, unlike the name.
        XMLUtility.setValue(out, fileChooser);
        out.print(" SIZE=\"");
        out.print(fileChooser.getColumns());
        out.print("\"");
        if (!c.isEnabled()) out.print(" DISABLED");
        XMLUtility.setTabIndex(out, c);
        XMLUtility.setMouseOverStatusText(out, c.getToolTipText());
        updateEvent(out, c);

        out.println(" >");

    }

}

/*
 * Writes a combo box as an HTML SELECT with one OPTION per item, marking the option whose index
 * equals the selected index and escaping each item's text through escapeText. An invisible
 * component writes nothing.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SComboBox;
import ch.telvaro.kernel.jsp.swinglets.SComponent;

import java.io.PrintWriter;

public class XMLComboBoxUI extends XMLComponentUI {


    public void update(PrintWriter out, SComponent c)
    {

        if (!c.isVisible()) return;

        SComboBox combo = (SComboBox) c;

        out.print("<SELECT ");
        // As with the other inputs here, the name is written only while enabled; DISABLED is
        // written otherwise.
        if (c.isEnabled()) XMLUtility.setName(out, combo);
        if (!c.isEnabled()) out.print(" DISABLED");
        XMLUtility.setTabIndex(out, c);
        XMLUtility.setMouseOverStatusText(out, c.getToolTipText());
        updateEvent(out, c);
        out.println(">");

        // Option values are item indexes, not item text. For example, items "a<b" and "c" with
        // index 1 selected give VALUE="0" with text a&lt;b, then VALUE="1" SELECTED with text c.
        for (int i = 0; i < combo.getItemCount(); i++) {

            out.print("<OPTION VALUE=\"");
            out.print(i);

            if (combo.getSelectedIndex() == i) {
                out.print("\" SELECTED>");
            }
            else {
                out.print("\">");
            }
            // The item's toString result is what appears, after escaping.
            out.print(escapeText(combo.getItemAt(i).toString()));
            out.println("</OPTION>");
        }

        out.println("</SELECT>");

    }

    /**
     * Replaces the five HTML-special characters with entities, so a<b becomes a&lt;b. Empty input
     * gives empty output.
     */
    private static String escapeText(String text)
    {
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }


}

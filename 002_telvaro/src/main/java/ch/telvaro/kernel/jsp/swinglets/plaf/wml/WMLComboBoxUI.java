/*
 * Renders a combo box as a WML select. Option values are zero-based item indices, while the ivalue
 * preselection is one-based. A tooltip becomes the title attribute. An enabled box lists every
 * item; a disabled one lists only its selected item.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComboBox;
import ch.telvaro.kernel.jsp.swinglets.SComponent;

import java.io.PrintWriter;

public class WMLComboBoxUI extends WMLComponentUI {

    public void update(PrintWriter out, SComponent c) {
        if (!((SComponent)c).isVisible()) return;

        SComboBox comboBox = (SComboBox)c;

        out.print("<select name=\"");
        out.print(comboBox.getName());
        out.print("\"");
        if (comboBox.getSelectedIndex()>=0) {
           out.print(" ivalue=\"");
           // The shift keeps the preselection in line with the option values. For example,
           // selected index 2 gives ivalue="3", which picks the third option, whose value is "2".
           out.print(comboBox.getSelectedIndex()+1);
           out.print("\"");
        }

        if (comboBox.getToolTipText() != null) {
                out.print(" title=\"");
                out.print(escape(comboBox.getToolTipText()));
                out.print("\"");
        }

        out.print(">");

        for (int i=0; i<comboBox.getItemCount(); i++) {
           // When disabled, the loop skips every item until it reaches the selected index, writes
           // that one option and stops. With no selection (index -1), no option is written and the
           // select is empty.
           if (!comboBox.isEnabled()) {
               if (i==comboBox.getSelectedIndex()) {
                   out.print("<option value=\"");
                   out.print(i);
                   out.print("\">");
                   // Items are shown through toString(), escaped in the same way as the tooltip.
                   out.print(escape(comboBox.getItemAt(i).toString()));
                   out.println("</option>");
                   break;
               }
           }
           else {
               out.print("<option value=\"");
               out.print(i);
               out.print("\">");
               out.print(escape(comboBox.getItemAt(i).toString()));
               out.println("</option>");
           }
        }

        out.println("</select>");

    }

    /**
     * Private copy of the shared escaping rules: markup characters become entities, '$' becomes
     * "$$", and null returns null.
     */
    private static String escape(String text) {
        if (text == null) return null;
        StringBuffer buffer = new StringBuffer(text.length());
        for (int i=0; i<text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '&': buffer.append("&amp;"); break;
                case '<': buffer.append("&lt;"); break;
                case '>': buffer.append("&gt;"); break;
                case '"': buffer.append("&quot;"); break;
                case '\'': buffer.append("&apos;"); break;
                case '$': buffer.append("$$"); break;
                default: buffer.append(ch);
            }
        }
        return buffer.toString();
    }
}

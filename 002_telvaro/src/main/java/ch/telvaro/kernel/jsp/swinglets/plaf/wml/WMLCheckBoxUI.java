/*
 * Renders a toggle button as a WML select with a single option whose value is "true". The option
 * is preselected when the button is selected, so leaving it chosen posts "true" under the button's
 * name. Visibility is checked; enabled state is not.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SToggleButton;

import java.io.PrintWriter;

public class WMLCheckBoxUI extends WMLComponentUI {

    public void update(PrintWriter out, SComponent c) {
        if (!((SComponent)c).isVisible()) return;

        SToggleButton checkBox  = (SToggleButton)c;
        out.print("<select name=\"");
           out.print(checkBox.getName());
           out.print("\"");

        if (checkBox.isSelected()) {
                // ivalue is 1-based: "1" preselects the one option.
                out.print(" ivalue=\"1\"");
        }

        out.println(">");
        out.print("<option value=\"true\">");
        // The label text is escaped, so markup characters become entities and '$' is doubled. For
        // example, "Tom's" is written as Tom&apos;s.
        out.print(escape(checkBox.getText()));
        out.println("</option>");
        out.println("</select>");
    }

    /**
     * Same escaping rules as the copy in WMLButtonUI: five markup characters become entities, '$'
     * becomes "$$", and null returns null.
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

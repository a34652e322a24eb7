/*
 * Writes a checkbox as an HTML INPUT tag and, depending on the text alignment, its text before or
 * after the box through XMLUtility.updateText. An invisible component writes nothing.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SCheckBox;
import ch.telvaro.kernel.jsp.swinglets.SComponent;

import java.io.PrintWriter;

public class XMLCheckBoxUI extends XMLComponentUI {

    public void update(PrintWriter out, SComponent c)
    {

        if (!c.isVisible()) return;
        SCheckBox check = (SCheckBox) c;

        // text before the box
        if (check.getTextAlignment() == 4) {
            XMLUtility.updateText(out, check.getText(), check.getFont(),
                    check.getForeground(), check.getHorizontalAlignment());
        }


        out.print("<INPUT TYPE=\"checkbox\"");
        // The name goes out only while enabled, and a disabled box gets DISABLED instead. The
        // submitted VALUE is always "true", and CHECKED is added only when the box is selected.
        if (c.isEnabled()) XMLUtility.setName(out, check);
        XMLUtility.setTabIndex(out, c);
        out.print(" VALUE=\"true\" ");
        if (!c.isEnabled()) out.print(" DISABLED");
        XMLUtility.setMouseOverStatusText(out, c.getToolTipText());
        updateEvent(out, c);

        if (check.isSelected()) {
            out.print(" CHECKED >");
        }
        else {
            out.print(" >");
        }

        // text after the box
        if (check.getTextAlignment() == 32) {
            XMLUtility.updateText(out, check.getText(), check.getFont(),
                    check.getForeground(), check.getHorizontalAlignment());
        }

    }


}

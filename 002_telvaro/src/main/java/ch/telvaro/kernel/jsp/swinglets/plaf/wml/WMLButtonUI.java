/*
 * Renders a visible, enabled button that sits inside a form as a WML anchor whose go element posts
 * that form. The posted fields are the top-level ancestor's name under SOURCE_CONTAINER, the
 * form's name under SOURCE_COMPONENT, the pressed button with its escaped text, and one postfield
 * for each other input in the form tree. A button with no SForm ancestor writes nothing.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SAbstractButton;
import ch.telvaro.kernel.jsp.swinglets.SCharacter;
import ch.telvaro.kernel.jsp.swinglets.SButtonGroup;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SConstants;
import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.SForm;
import ch.telvaro.kernel.jsp.swinglets.SLabel;

import java.io.PrintWriter;

public class WMLButtonUI extends WMLComponentUI {

    public void update(PrintWriter out, SComponent c) {
        if (!((SComponent)c).isVisible()) return;
        if (!((SComponent)c).isEnabled()) return;

        SAbstractButton button  = (SAbstractButton)c;

        // The SForm class is loaded once and cached in sFormClass; the lookup walks up the
        // button's ancestors for that class.
        SForm form = (SForm)button.getAncestorOfClass(sFormClass == null ? sFormClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SForm") : sFormClass);

        if (form!=null) {
            out.print("<anchor>");

            if (button.getText() != null) {
                out.println(escape(button.getText()));
            }

            out.print("<go method=\"post\"");
            out.print(" href=\"");

            // The form's own component URL is used when it has no action, and the action's URL
            // otherwise. Both are passed through WMLUtility.encodeURL with the form.
            if (form.getAction() == null) {
                out.print(WMLUtility.encodeURL(form, form.getComponentUrl()));
            }
            else {
                out.print(WMLUtility.encodeURL(form, form.getAction().getUrl()));
            }

            out.println("\">");
            out.print("<postfield name=\"");
            out.print(SConstants.SOURCE_CONTAINER);
            out.print("\" value=\"");
            out.print( ((SComponent)form.getTopLevelAncestor()).getName());
            out.println("\"/>");

            out.print("<postfield name=\"");
            out.print(SConstants.SOURCE_COMPONENT);
            out.print("\" value=\"");
            out.print(form.getName());
            out.println("\"/>");

            // the pressed button itself, so that its action fires
            out.print("<postfield name=\"");
            out.print(button.getName());
            out.print("\" value=\"");
            out.print(button.getText() == null ? "" : escape(button.getText()));
            out.println("\"/>");

            // The other fields' postfields are written inside the same go element, so one press
            // submits the whole form.
            updateChildComponents(out, form, button);

            out.println("</go>");
            out.println("</anchor>");
        }
    }

    /**
     * Walks the whole container tree, descending into nested containers but not into button
     * groups, which post their own select. Every leaf except the pressed button, compared by name,
     * gets a postfield.
     */
    protected void updateChildComponents(PrintWriter out, SContainer container, SAbstractButton button) {
        SComponent component = null;

        for (int i=0; i<container.getComponentCount(); i++) {
           component =  container.getComponent(i);
            if (component !=null) {
                if (component instanceof SContainer && !(component instanceof SButtonGroup)) {
                    updateChildComponents(out, (SContainer)component, button);
                }
                else {
                    if (! component.getName().equals(button.getName())) {
                        updateChild(out, component);
                    }
                }
            }
        }
    }

    /**
     * Labels and special characters hold no input and post nothing. Any other component posts a
     * WML variable reference that the browser replaces with the field's current value. For
     * example, a field named qty writes value="$(qty)".
     */
    protected void updateChild(PrintWriter out, SComponent component) {
        if (component instanceof SLabel) return;
        if (component instanceof SCharacter) return;

        out.print("<postfield name=\"");
        out.print(component.getName());
        out.print("\" value=\"$(");
        out.print(component.getName());
        out.println(")\"/>");
    }

    /**
     * Replaces the five markup characters with entities and doubles '$', so WML does not read it
     * as a variable. For example, "A&B $5" becomes "A&amp;B $$5". Null input returns null.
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

    static Class sFormClass;
    /**
     * Converts ClassNotFoundException into NoClassDefFoundError so the lazy cache above can load
     * inline.
     */
    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

/*
 * Opens and closes an HTML FORM around the container body, which HTMLContainerUI renders. The
 * header writes the name and method, plus the URL and target when an action link is set. The
 * footer writes the frame and component names before the closing tag, so whatever HTMLUtility
 * emits for them sits inside the form. An invisible form emits neither part, so the tags stay
 * paired.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.html;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SForm;

import java.io.PrintWriter;

public class HTMLFormUI extends HTMLContainerUI {

    public void updateComponentHeader(final PrintWriter out, final SComponent c) {
        if (!c.isVisible()) {
            return;
        }
        SForm form = (SForm)c;
        out.print("<FORM");
        HTMLUtility.setName(out, form);
        out.print(" METHOD=\"");
        out.print(form.getMethod());
        out.print("\" ");
        // Without an action link no ACTION or target attribute is written.
        if (form.getAction() != null) {
            out.print(" ACTION=\"");
            out.print(form.getAction().getUrl());
            out.print("\"");
            if (form.getAction().getTarget() != null) {
                // The four reserved frame names are written as literals; any other target is
                // copied as given.
                if (form.getAction().getTarget().equals("_blank")) {
                    out.print(" target=\"_blank\"");
                } else if (form.getAction().getTarget().equals("_self")) {
                    out.print(" target=\"_self\"");
                } else if (form.getAction().getTarget().equals("_parent")) {
                    out.print(" target=\"_parent\"");
                } else if (form.getAction().getTarget().equals("_top")) {
                    out.print(" target=\"_top\"");
                } else {
                    out.print(" target=\"");
                    out.print(form.getAction().getTarget());
                    out.print("\"");
                }
            }
        }
        updateEvent(out, c);
        out.println(" >");
    }

    public void updateComponentFooter(final PrintWriter out, final SComponent c) {
        if (!c.isVisible()) {
            return;
        }
        HTMLUtility.setFrameName(out, c);
        HTMLUtility.setComponentName(out, c);
        out.print("</FORM>");
    }
}

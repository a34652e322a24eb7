package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLTextFieldUI;

import java.io.PrintWriter;

/**
* The JavaScript text field Pluggable Look And Feel UI.<br><br>
*
* @see SComponentUI
* @see SContainerUI
*/
public class JSTextFieldUI extends HTMLTextFieldUI implements JSComponentUI {
    /**
    * Summary:<blockquote><pre>updateScript</pre></blockquote><br>
    *
    * Inserts any script information.<br><br>
    *
    * @param out the document output stream.
    */
    public void updateScript(PrintWriter out, SComponent component) {
        // Delegates to the SComponent overload, so only the field's own scripts are written; a
        // text field has no children to walk.
        JSUtility.updateScript(out, component);
    }

    /**
    * Summary:<blockquote><pre>updateEvent</pre></blockquote><br>
    *
    * Inserts any event information.<br><br>
    *
    * @param out the document output stream.
    */
    public void updateEvent(PrintWriter out, SComponent component) {
        // swingletListeners is the listener list held by the HTML parent class; a null list makes
        // JSUtility write nothing.
        JSUtility.updateEvents(out, component, swingletListeners);
    }
}

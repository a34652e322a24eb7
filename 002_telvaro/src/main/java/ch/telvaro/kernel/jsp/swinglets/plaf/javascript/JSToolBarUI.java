package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLToolBarUI;

import java.io.PrintWriter;

/**
* The JavaScript tool bar Pluggable Look And Feel UI.<br><br>
*
* @see SComponentUI
* @see SContainerUI
*/
public class JSToolBarUI extends HTMLToolBarUI implements JSContainerUI {
    /**
    * Summary:<blockquote><pre>updateScript</pre></blockquote><br>
    *
    * Inserts any script information.<br><br>
    *
    * @param out the document output stream.
    */
    public void updateScript(PrintWriter out, SComponent component) {
        // The cast picks the SContainer overload, which writes the tool bar's scripts and then
        // each child's; a non-container component here throws ClassCastException.
        JSUtility.updateScript(out, (SContainer) component);
    }

}

package ch.telvaro.kernel.jsp.swinglets.plaf.jfc;

import ch.telvaro.kernel.jsp.swinglets.SBorderLayout;
import ch.telvaro.kernel.jsp.swinglets.SContainer;

import java.awt.BorderLayout;
import java.io.PrintWriter;

/**
* The JFC border layout Pluggable Look And Feel UI.<br><br>
*/
public class JFCBorderLayoutUI extends JFCLayoutUI {

    /**
    * Summary:<blockquote><pre>Constructor</pre></blockquote><br>
    *
    * Constructs the required JFC PLAF objects.<br><br>
    *
    */
    public JFCBorderLayoutUI() {
        // One BorderLayout is kept per UI instance; layoutContainer only resets its gaps and never
        // makes a new one.
        layoutManager = new BorderLayout();
    }


    /**
    * Summary:<blockquote><pre>layoutContainer</pre></blockquote><br>
    *
    * Layout the container based on applied layout manager.<br><br>
    *
    * @param container a container to lay out.<br>
    * @param out a print writter.
    */
    public void layoutContainer(SContainer container, PrintWriter out) {

        // Check for valid container
        if(container.getLayoutManager() == null) return;

        // Check for valid layout
        if(!(container.getLayoutManager() instanceof SBorderLayout)) return;

        // Retrieve and set gaps
        ((BorderLayout) layoutManager).setVgap(((SBorderLayout) container.getLayoutManager()).getGap());
        ((BorderLayout) layoutManager).setHgap(((SBorderLayout) container.getLayoutManager()).getGap());
    }
}

package ch.telvaro.kernel.jsp.swinglets.plaf.jfc;

import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.SFlowLayout;

import java.awt.FlowLayout;
import java.io.PrintWriter;

/**
* The JFC flow layout Pluggable Look And Feel UI.<br><br>
*/
public class JFCFlowLayoutUI extends JFCLayoutUI {

    /**
    * Summary:<blockquote><pre>Constructor</pre></blockquote><br>
    *
    * Constructs the required JFC PLAF objects.<br><br>
    *
    */
    public JFCFlowLayoutUI() {
        // One FlowLayout is kept per UI; alignment and gaps are copied from the SFlowLayout each
        // time a layout is done.
        layoutManager = new FlowLayout();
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

        // Check for valid SFlowLayout layout
        if(!(container.getLayoutManager() instanceof SFlowLayout)) return;

        // Retrieve and set alignement
        ((FlowLayout) layoutManager).setAlignment(((SFlowLayout) container.getLayoutManager()).getAlignment());

        // Retrieve and set gaps
        ((FlowLayout) layoutManager).setVgap(((SFlowLayout) container.getLayoutManager()).getGap());
        ((FlowLayout) layoutManager).setHgap(((SFlowLayout) container.getLayoutManager()).getGap());
    }

}

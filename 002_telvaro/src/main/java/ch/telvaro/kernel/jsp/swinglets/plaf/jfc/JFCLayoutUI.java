package ch.telvaro.kernel.jsp.swinglets.plaf.jfc;

import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.plaf.SLayoutUI;

import java.awt.LayoutManager;
import java.io.PrintWriter;

/**
* The JFC layout manager Pluggable Look And Feel UI.<br><br>
*/
public abstract class JFCLayoutUI extends SLayoutUI {
    /**
     * The AWT layout shared with the container peer when a layoutManager property changes.
     * Package-private so the container and frame UIs can read it; subclasses set it in their
     * constructors.
     */
    LayoutManager layoutManager;

    /**
    * Summary:<blockquote><pre>layoutContainer</pre></blockquote><br>
    *
    * Layout the container based on applied layout manager.<br><br>
    *
    * @param container a container to lay out.<br>
    * @param object an object.
    */
    public void layoutContainer(SContainer container, Object object) {}

    /**
    * Summary:<blockquote><pre>layoutContainer</pre></blockquote><br>
    *
    * Layout the container based on applied layout manager.<br><br>
    *
    * @param container a container to lay out.<br>
    * @param out a print writter.
    */
    public void layoutContainer(SContainer container, PrintWriter out) {}
}

package ch.telvaro.kernel.jsp.swinglets.plaf;

import ch.telvaro.kernel.jsp.swinglets.SContainer;

import java.io.Serializable;

/**
 * A pluggable look and feel interface for layouts. Any implementation of this
 * interface is shared among all borders that use the SBorderLayout object and
 * renders it. This class defines the renderings for layout components. THe
 * container defines the content of the layout. Subclasses can define
 * specialized renderers.
 *
 * @see SBorderLayout
 */
public abstract class SLayoutUI implements Serializable {

    /**
     * Lays out the components from the content in the container. The layout is
     * rendered in the output stream.
     *
     * @param parent target container
     * @param out output stream
     */
    public abstract void layoutContainer(SContainer parent, Object out);
}

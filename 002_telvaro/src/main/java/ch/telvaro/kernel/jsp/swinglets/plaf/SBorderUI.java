package ch.telvaro.kernel.jsp.swinglets.plaf;

import ch.telvaro.kernel.jsp.swinglets.SComponent;

import java.io.Serializable;

/**
 * A pluggable look and feel interface for border. Any implementation of this
 * interface is shared among all borders that use the SBorder object and
 * renders it. This class defines the renderings for update header, content and
 * footer. Subclasses can define specialized renderers.
 *
 * @see SBorder
 * @see ch.telvaro.kernel.jsp.swinglets.border.SAbstractBorder
 */
public abstract class SBorderUI implements Serializable {

    /**
     * Updates the header of the border
     *
     * @param out the writer
     * @param component the component
     */
    public abstract void updateBorderHeader(Object out, SComponent component);

    /**
     * Updates the border
     *
     * @param out the writer
     * @param component the component
     */
    public abstract void updateBorder(Object out, SComponent component);

    /**
     * Updates the footer of the border
     *
     * @param out the writer
     * @param component the component
     */
    public abstract void updateBorderFooter(Object out, SComponent component);
}

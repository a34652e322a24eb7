package ch.telvaro.kernel.jsp.swinglets.plaf;

import java.awt.event.TextListener;

/**
 * A pluggable look and feel interface for text components. Any implementation
 * of this interface is shared among all text components and renders them.
 * STextComponentUI delegates are used as a plug-in model for pluggable
 * component UI. Subclasses can define specialized behavior.
 *
 * @see SComponentUI
 */
public interface STextComponentUI extends SComponentUI {

    /**
     * Adds a text listener
     */
    void addTextListener(TextListener l);

    /**
     * Removes a text listener
     */
    void removeTextListener(TextListener l);
}

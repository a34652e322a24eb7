package ch.telvaro.kernel.jsp.swinglets.plaf;

import java.awt.event.TextListener;

/**
 * A pluggable look and feel interface for combo boxes. Any implementation of
 * this interface is shared among all combo boxes that use the SComboBox object
 * and renders it. SComboBoxUI delegates are used as a plug-in model for
 * pluggable component UI. Subclasses can define specialized behavior.
 *
 * @see SComponentUI
 * @see ch.telvaro.kernel.jsp.swinglets.SComboBox
 */
public interface SComboBoxUI extends SComponentUI {

    /**
     * Adds a text listener
     */
    void addTextListener(TextListener l);

    /**
     * Removes a text listener
     */
    void removeTextListener(TextListener l);
}

package ch.telvaro.kernel.jsp.swinglets.plaf;

import java.awt.event.ItemListener;

/**
 * A pluggable look and feel interface for lists. Any implementation of this
 * interface is shared among all lists that use the SList object and renders
 * it. SListUI delegates are used as a plug-in model for pluggable component
 * UI. Subclasses can define specialized behavior.
 *
 * @see SComponentUI
 */
public interface SListUI extends SComponentUI {

    /**
     * Adds a item listener
     */
    void addItemListener(ItemListener l);

    /**
     * Removes a item listener
     */
    void removeItemListener(ItemListener l);
}

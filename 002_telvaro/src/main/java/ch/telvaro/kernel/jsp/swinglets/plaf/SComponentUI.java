package ch.telvaro.kernel.jsp.swinglets.plaf;

import ch.telvaro.kernel.jsp.swinglets.SComponent;

import java.io.Serializable;
import java.util.EventListener;
import java.util.TooManyListenersException;

/**
 * A pluggable look and feel interface. Any implementation of this interface is
 * shared among all components that use the SComponent object and plug the
 * methods of this interface into them.
 *
 * Subclasses can define event classes and invoke them in the <code>update</code>
 * method. They can define additional <code>update</code> methods to establish
 * interaction between components. For example, to update a TextArea with an
 * action from a TextField the method could be:
 * <code>update(SComponent source, int command, Object data)</code>, and its
 * implementation
 * <code>((TextArea)target).setText((String)data)</code>. SComponentUI
 * delegates are used as a plug-in model for pluggable component UI. Subclasses
 * can define specialized behavior.
 *
 * @see SLookAndFeel
 */
public interface SComponentUI extends Serializable {
	
    /**
     * Add command
     */
    static final int COMPONENT_ADDED = 300;

  
    /**
     * Remove command
     */
    static final int COMPONENT_REMOVED = 301;

  
    /**
     * Returns the lookAndFeel that provided the delegate
     */
    Class getLookAndFeel();

    /**
     * Update the header of the component. The update header is used to paint
     * information concerning the component (ActiveX, technology initializatio
     * etc).
     *
     * @param out the writer
     * @param component the component to update
     */
    void updateHeader(Object out, SComponent component);

    /**
     * Update the script of the component. The update script is used to paint
     * scripted element.
     *
     * @param out the writer
     * @param component the component to update
     */
    void updateScript(Object out, SComponent component);

    /**
     * Update the header of the component. The update header is used to paint
     * styling information.
     *
     * @param out the writer
     * @param component the component to update
     */
    void updateComponentHeader(Object out, SComponent component);

    /**
     * Update the component. The update method calls the paint method of the
     * component and paint its content.
     *
     * @param out the writer
     * @param component the component to update
     */
    void update(Object out, SComponent component);

    /**
     * Update the footer of the component. The update footer is used to paint
     * styling and script information.
     *
     * @param out the writer
     * @param component the component to update
     */
    void updateComponentFooter(Object out, SComponent component);

    /**
     * Update the event information of the component. The update event method is
     * used to paint styling and script information.
     *
     * @param out the writer
     * @param component the component to update
     */
    void updateEvent(Object out, SComponent component);

    /**
     * Add a listener
     *
     * @param listener to add
     */
    void addListener(EventListener listener);

    /**
     * Remove a listener
     *
     * @param listener to remove
     */
    void removeListener(EventListener listener);

    /**
     * Adds listeners events relative to the target component to the source
     * component
     */
    void addListeners(SComponent source) throws TooManyListenersException;

    /**
     * Remove the listeners of the component
     */
    void removeListeners(SComponent source);

    /**
     * Updates the target based on the command and data from the source
     */
    void update(SComponent source, int command, int data);

    /**
     * Updates the target based on the command and data from the source
     */
    void update(SComponent source, int command, Object data);
}

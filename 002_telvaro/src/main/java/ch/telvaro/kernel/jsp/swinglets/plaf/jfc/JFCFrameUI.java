package ch.telvaro.kernel.jsp.swinglets.plaf.jfc;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLayoutManager;
import ch.telvaro.kernel.jsp.swinglets.plaf.SFrameUI;

import java.awt.event.FocusListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.util.EventListener;

import javax.swing.JFrame;

/**
* The JFC frame Pluggable Look And Feel UI.<br><br>
*/
public class JFCFrameUI extends JFCContainerUI implements SFrameUI {

    /**
    * Summary:<blockquote><pre>Constructor</pre></blockquote><br>
    */
    public JFCFrameUI() {
        // A new JFrame is the default peer; children and the layout go into its content pane, not
        // into the frame itself.
        super(new JFrame());
    }

    /**
    * Summary:<blockquote><pre>Second Constructor</pre></blockquote><br>
    */
    public JFCFrameUI(JFrame frame) {
        // The frame given is the peer; listeners and property changes are applied to it from then
        // on.
        super(frame);
    }

    /**
    * Summary:<blockquote><pre>addListener</pre></blockquote><br>
    *
    * Add the specified event to the listener list.<br><br>
    *
    * @param listener the listener to add.
    */
    public void addListener(EventListener listener) {
        // Add listener
        if(listener instanceof WindowListener) {
            ((JFrame) component).addWindowListener((WindowListener) listener);
        } else if(listener instanceof FocusListener)
            ((JFrame) component).addFocusListener((FocusListener) listener);
        else super.addListener(listener);
    }

    /**
    * Summary:<blockquote><pre>removeListener</pre></blockquote><br>
    *
    * Remove the specified event to the listener list.<br><br>
    *
    * @param listener the event to remove.
    */
    public void removeListener(EventListener listener) {
        // Remove listener
        if(listener instanceof WindowListener) {
            ((JFrame) component).removeWindowListener((WindowListener) listener);
        } else if(listener instanceof FocusListener)
            ((JFrame) component).removeFocusListener((FocusListener) listener);
        else super.removeListener(listener);
    }


    /**
    * Summary:<blockquote><pre>propertyChange</pre></blockquote><br>
    *
    * Intercepts any container change event.<br><br>
    *
    * @param event the property change event.
    */
    public void propertyChange(PropertyChangeEvent event) {
        // Accept any change in the container
        if("title".equals(event.getPropertyName()))
            ((JFrame) component).setTitle((String) event.getNewValue());
        else if("layoutManager".equals(event.getPropertyName()))
            ((JFrame) component).getContentPane().setLayout(((JFCLayoutUI) ((SLayoutManager) event.getNewValue()).getLayoutUI()).layoutManager);
        else super.propertyChange(event);
    }

    /**
    * Summary:<blockquote><pre>update</pre></blockquote><br>
    *
    * Updates the JFC components by adding the component to the container.<br><br>
    *
    * @param component the component related to the event.
    * @param event the SComponent event.
    * @param index the index of the component.
    */
    public void update(SComponent component, int event, int index) {
        if(event == COMPONENT_ADDED) {
            // Works like JFCContainerUI.update but targets the content pane. A negative index
            // appends at the end.
            if(index >= 0) ((JFrame) this.component).getContentPane().add(((JFCComponentUI) component.getUI()).component, index);
            else ((JFrame) this.component).getContentPane().add(((JFCComponentUI) component.getUI()).component);
        } else if(event == COMPONENT_REMOVED) {
            // A non-negative index removes by position in the content pane, whatever component was
            // passed.
            if(index >= 0) ((JFrame) this.component).getContentPane().remove(index);
            else ((JFrame) this.component).getContentPane().remove(((JFCComponentUI) component.getUI()).component);
        }
    }

    /**
    * Summary:<blockquote><pre>update</pre></blockquote><br>
    *
    * Updates the JFC components by adding the component to the container.<br><br>
    *
    * @param component the component related to the event.
    * @param evnt the SComponent event.
    * @param object an object associated with the event.
    */
    public void update(SComponent component, int evnt, Object object) {
        if(evnt == COMPONENT_ADDED) {
            // A non-null object is used as the layout constraint for the content pane.
            if(object != null) ((JFrame) this.component).getContentPane().add(((JFCComponentUI) component.getUI()).component, object);
            else ((JFrame) this.component).getContentPane().add(((JFCComponentUI) component.getUI()).component);

        } else if(evnt == COMPONENT_REMOVED)
            ((JFrame) this.component).getContentPane().remove(((JFCComponentUI) component.getUI()).component);
    }

}

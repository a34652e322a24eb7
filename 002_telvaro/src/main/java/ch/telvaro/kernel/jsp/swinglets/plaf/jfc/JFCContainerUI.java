package ch.telvaro.kernel.jsp.swinglets.plaf.jfc;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SLayoutManager;
import ch.telvaro.kernel.jsp.swinglets.plaf.SContainerUI;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;

/**
* The JFC container Pluggable Look And Feel UI.<br><br>
*/
public class JFCContainerUI extends JFCComponentUI implements SContainerUI {

    /**
    * Summary:<blockquote><pre>Constructor</pre></blockquote><br>
    *
    * Constructs the required JFC SComponentUI PLAF objects.<br><br>
    */
    public JFCContainerUI() {
        // An empty anonymous JComponent is the default peer; it has no layout until a
        // layoutManager property change sets one.
        super(new JComponent() {});
    }

    /**
    * Summary:<blockquote><pre>Second Constructor</pre></blockquote><br>
    *
    * Constructs the required JFC SComponentUI PLAF objects.<br><br>
    *
    * @param component the component to construct UI for.
    */
    public JFCContainerUI(Component component) {
        super(component);
    }

    /**
    * Summary:<blockquote><pre>updateHeader</pre></blockquote><br>
    *
    * Inserts any header information.<br><br>
    *
    * @param out the document output stream.
    */
    public void updateHeader(Object out, SComponent component) {
    }

    /**
    * Summary:<blockquote><pre>update</pre></blockquote><br>
    *
    * Inserts any component specific information.<br><br>
    *
    * @param out the document output stream.
    */
    public void update(Object out, SComponent component) {
    }

    /**
    * Summary:<blockquote><pre>update</pre></blockquote><br>
    *
    * Updates the JFC components by adding the component to the container.<br><br>
    *
    * @param component Component which is the origin of the scomponent event.
    * @param event the SComponent event.
    * @param index the index of the component.
    */
    public void update(SComponent component, int event, int index) {
        if(event == COMPONENT_ADDED) {
            // The child's UI has to be a JFCComponentUI, since its peer is what gets added. An
            // index of -1 or less appends at the end; otherwise it is used as the Swing insertion
            // index.
            if(index >= 0) ((JComponent) this.component).add(((JFCComponentUI) component.getUI()).component, index);
            else ((JComponent) this.component).add(((JFCComponentUI) component.getUI()).component);
        } else if(event == COMPONENT_REMOVED) {
            // A non-negative index removes by position and ignores which component was passed.
            if(index >= 0) ((JComponent) this.component).remove(index);
            else ((JComponent) this.component).remove(((JFCComponentUI) component.getUI()).component);
        }
    }

    /**
    * Summary:<blockquote><pre>update</pre></blockquote><br>
    *
    * Updates the JFC components by adding the component to the component.<br><br>
    *
    * @param component Component which is the origin of the scomponent event.
    * @param evnt the SComponent event.
    * @param object an object associed with the event.
    */
    public void update(SComponent component, int evnt, Object object) {
        if(evnt == COMPONENT_ADDED) {
            // A non-null object is passed as the layout constraint, for example a BorderLayout
            // position.
            if(object != null) ((JComponent) this.component).add(((JFCComponentUI) component.getUI()).component, object);
            else ((JComponent) this.component).add(((JFCComponentUI) component.getUI()).component);

        } else if(evnt == COMPONENT_REMOVED)
            ((JComponent) this.component).remove(((JFCComponentUI) component.getUI()).component);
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
        if("layoutManager".equals(event.getPropertyName()))
            ((Container) component).setLayout(((JFCLayoutUI) ((SLayoutManager) event.getNewValue()).getLayoutUI()).layoutManager);
        else super.propertyChange(event);
    }
}

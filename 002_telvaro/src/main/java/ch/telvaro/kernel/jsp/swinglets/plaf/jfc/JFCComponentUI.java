package ch.telvaro.kernel.jsp.swinglets.plaf.jfc;

import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SFont;
import ch.telvaro.kernel.jsp.swinglets.plaf.SComponentUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;
import java.util.Locale;
import java.util.TooManyListenersException;

import javax.swing.JComponent;

/**
* The JFC component Pluggable Look And Feel UI.<br><br>
*/
public class JFCComponentUI implements SComponentUI, PropertyChangeListener {
    
    /**
     * The AWT peer that mirrors the S component; subclasses cast it to JComponent, JLabel, JFrame
     * or Container, so it has to be of the type each subclass expects.
     */
    protected Component component;

    /**
    * Summary:<blockquote><pre>jfcLookAndFeelClass</pre></blockquote><br>
    *
    * The JFC Look And Feel class, loaded on first use.<br><br>
    *
    */
    static Class jfcLookAndFeelClass;

    /**
    * Summary:<blockquote><pre>Constructor</pre></blockquote><br>
    *
    * Constructs the required JFC PLAF objects.<br><br>
    *
    */
    public JFCComponentUI(Component component) {
        this.component = component;
    }

    /**
    * Summary:<blockquote><pre>getLookAndFeel</pre></blockquote><br>
    *
    * Returns the JFC Look And Feel reference.<br><br>
    *
    * @return the JFC Look And Feel reference.
    */
    public Class getLookAndFeel() {
        // Loaded lazily with no synchronization; if two threads race, both may load it, and both
        // get the same Class object.
        return(jfcLookAndFeelClass == null ? jfcLookAndFeelClass = loadClass("ch.telvaro.kernel.jsp.swinglets.plaf.jfc.JFCLookAndFeel") : jfcLookAndFeelClass);
    }

    /**
    * Summary:<blockquote><pre>initFrameSets</pre></blockquote><br>
    *
    * Initializes the FrameSet used by the components.<br><br>
    *
    * @param component the component containing the InnerFrameSet.
    */
    public void initFrameSets(SComponent component) {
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
    * Summary:<blockquote><pre>updateScript</pre></blockquote><br>
    *
    * Inserts any script information.<br><br>
    *
    * @param out the document output stream.
    */
    public void updateScript(Object out, SComponent component) {
    }

    /**
    * Summary:<blockquote><pre>updateComponentHeader</pre></blockquote><br>
    *
    * Inserts any common header information.<br><br>
    *
    * @param out the document output stream.
    */
    public void updateComponentHeader(Object out, SComponent component) {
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
    * Summary:<blockquote><pre>updateEvent</pre></blockquote><br>
    *
    * Inserts any component event information based on listeners.<br><br>
    *
    * @param out the document output stream.
    */
    public void updateEvent(Object out, SComponent component) {
    }

    /**
    * Summary:<blockquote><pre>update</pre></blockquote><br>
    *
    * Updates the JFC Components.<br><br>
    *
    * @param component Component which is the origin of the update event.
    * @param event event type.
    * @param index the index of the component.
    */
    public void update(SComponent component, int event, int index) {
    }

    /**
    * Summary:<blockquote><pre>updateComponentFooter</pre></blockquote><br>
    *
    * Inserts common footer information.<br><br>
    *
    * @param out the document output stream.
    */
    public void updateComponentFooter(Object out, SComponent component) {
    }

    /**
    * Summary:<blockquote><pre>update</pre></blockquote><br>
    *
    * Updates the JFC components by adding the component to the component.<br><br>
    *
    * @param component Component which is the origin of the update event.
    * @param event event type.
    * @param object event object.
    */
    public void update(SComponent component, int event, Object object) {
    }

    /**
    * Summary:<blockquote><pre>addListener</pre></blockquote><br>
    *
    * Add the specified event to the listener list.<br><br>
    *
    * @param listener the listener to add.
    */
    public void addListener(EventListener listener) {
        // Only the first matching type is registered, in this order; a listener that implements
        // both ComponentListener and FocusListener gets only the component events.
        if(listener instanceof ComponentListener)
            ((JComponent) this.component).addComponentListener((ComponentListener) listener);
        else if(listener instanceof FocusListener)
            ((JComponent) this.component).addFocusListener((FocusListener) listener);
        else if(listener instanceof KeyListener)
            ((JComponent) this.component).addKeyListener((KeyListener) listener);
        else if(listener instanceof MouseListener)
            ((JComponent) this.component).addMouseListener((MouseListener) listener);
        else if(listener instanceof MouseMotionListener)
            ((JComponent) this.component).addMouseMotionListener((MouseMotionListener) listener);
    }

    /**
    * Summary:<blockquote><pre>removeListener</pre></blockquote><br>
    *
    * Remove the specified event to the listener list.<br><br>
    *
    * @param listener the event to remove.
    */
    public void removeListener(EventListener listener) {
        // Uses the same branch order as addListener, so a listener is removed from the same list
        // it was added to.
        if(listener instanceof ComponentListener)
            ((JComponent) this.component).removeComponentListener((ComponentListener) listener);
        else if(listener instanceof FocusListener)
            ((JComponent) this.component).removeFocusListener((FocusListener) listener);
        else if(listener instanceof KeyListener)
            ((JComponent) this.component).removeKeyListener((KeyListener) listener);
        else if(listener instanceof MouseListener)
            ((JComponent) this.component).removeMouseListener((MouseListener) listener);
        else if(listener instanceof MouseMotionListener)
            ((JComponent) this.component).removeMouseMotionListener((MouseMotionListener) listener);
    }

    /**
    * Summary:<blockquote><pre>addListeners</pre></blockquote><br>
    *
    * Add the specified event to the listener list.<br><br>
    *
    * @param component the component to listen to.
    */
    public void addListeners(SComponent component) throws TooManyListenersException {
        // Add listener to a component change event
        component.addPropertyChangeListener(this);
    }

    /**
    * Summary:<blockquote><pre>removeListeners</pre></blockquote><br>
    *
    * Remove the specified event to the listener list.<br><br>
    *
    * @param component the component to stop listening to.
    */
    public void removeListeners(SComponent component) {
        // Remove listener to a component change event
        component.removePropertyChangeListener(this);
    }

    /**
    * Summary:<blockquote><pre>propertyChange</pre></blockquote><br>
    *
    * Intercepts any component change event.<br><br>
    *
    * @param event the property change event.
    */
    public void propertyChange(PropertyChangeEvent event) {
        // Accept any change in any component
        if("name".equals(event.getPropertyName())) component.setName((String) event.getNewValue());
        else if("visible".equals(event.getPropertyName())) component.setVisible(((Boolean) event.getNewValue()).booleanValue());
        else if("enabled".equals(event.getPropertyName())) component.setEnabled(((Boolean) event.getNewValue()).booleanValue());
        else if("foreground".equals(event.getPropertyName())) component.setForeground((Color) event.getNewValue());
        else if("background".equals(event.getPropertyName())) component.setBackground((Color) event.getNewValue());
        else if("size".equals(event.getPropertyName())) component.setSize((Dimension) event.getNewValue());
        else if("cursor".equals(event.getPropertyName())) component.setCursor((Cursor) event.getNewValue());
        else if("font".equals(event.getPropertyName())) {
            // Expects an SFont; another value type throws ClassCastException, and a null value
            // throws NullPointerException.
            SFont font = (SFont) event.getNewValue();
            // The SFont name, style and size are copied into a new AWT Font, so later changes to
            // the SFont do not reach the peer.
            component.setFont(new Font(font.getName(), font.getStyle(), font.getSize()));
        } else if("locale".equals(event.getPropertyName())) component.setLocale((Locale) event.getNewValue());
        else if("toolTipText".equals(event.getPropertyName())) ((JComponent) component).setToolTipText((String) event.getNewValue());
     }


    /**
    * Summary:<blockquote><pre>loadClass</pre></blockquote><br>
    *
    * Helper method that loads a class uning Class.forName.<br><br>
    *
    * @param classname the class name to load.
    * @return the loaded Class.
    */
    static Class loadClass(String classname) {
      // Any ClassNotFoundException is turned into NoClassDefFoundError, so a missing class shows
      // up as an Error rather than a checked exception.
      Class clazz;

      try
      {
         clazz = Class.forName(classname);

      } catch(ClassNotFoundException e) {

         throw new NoClassDefFoundError(e.getMessage());
      }

      return(clazz);
  }

}

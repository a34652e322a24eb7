package ch.telvaro.kernel.jsp.swinglets.plaf.jfc;

import ch.telvaro.kernel.jsp.swinglets.SIcon;

import java.beans.PropertyChangeEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
* The JFC label Pluggable Look And Feel UI.<br><br>
*/
public class JFCLabelUI extends JFCComponentUI {

    /**
    * Summary:<blockquote><pre>Constructor</pre></blockquote><br>
    *
    * Constructs the required JFC SComponentUI PLAF objects.<br><br>
    */
    public JFCLabelUI() {
        // A new empty JLabel is the default peer; text and icon arrive later through property
        // changes.
        super(new JLabel());
    }

    /**
    * Summary:<blockquote><pre>Second Constructor</pre></blockquote><br>
    *
    * Constructs the required JFC SComponentUI PLAF objects.<br><br>
    *
    * @param component the component to construct UI for.
    */
    public JFCLabelUI(JLabel component) {
        // The label given becomes the peer that propertyChange updates.
        super(component);
    }

    /**
    * Summary:<blockquote><pre>propertyChange</pre></blockquote><br>
    *
    * Intercepts any scomponent change event.<br><br>
    *
    * @param event the property change event.
    */
    public void propertyChange(PropertyChangeEvent event) {
        // Accept any change in the component
        if("text".equals(event.getPropertyName())) ((JLabel) component).setText((String) event.getNewValue());
        else if("icon".equals(event.getPropertyName())) {
            // The SIcon's image is wrapped in a new ImageIcon; a null value clears the icon.
            if(event.getNewValue() != null)
                ((JLabel) component).setIcon(new ImageIcon( ((SIcon) event.getNewValue()).getImage()));
            else ((JLabel) component).setIcon(null);
        } else super.propertyChange(event);
    }
}

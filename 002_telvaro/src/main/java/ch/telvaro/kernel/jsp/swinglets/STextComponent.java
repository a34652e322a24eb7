/*
 * Base for text components: it holds a text string that setText replaces and appendText extends.
 * Text listener registration goes to the UI delegate returned by getUI.
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.awt.event.TextListener;

public abstract class STextComponent extends SComponent {
    protected String text;
    static Class uiClass;

    public STextComponent(String text) {
        this.text = text;
    }

    public STextComponent() {
    }

    public Class getUIClass() {
        return uiClass == null ? (uiClass = classForName("ch.telvaro.kernel.jsp.swinglets.STextComponent")) : uiClass;
    }

    public SComponent setValueAsText(String text) {
        // Lets generic callers set the value as text; it delegates to setText.
        setText(text);
        return this;
    }

    public String getText() {
        return text;
    }

    public STextComponent setText(String text) {
        // Assigns without firing a property change.
        this.text = text;
        return this;
    }

    public void appendText(String text) {
        // Null text is replaced outright, so appending "ab" to null gives "ab" rather than
        // "nullab".
        if (getText() == null)
            setText(text);
        else
            setText(getText() + text);
    }

    public STextComponent addTextListener(TextListener listener) {
        // Listeners are held by the UI delegate, not by this component.
        getUI().addListener(listener);
        return this;
    }

    public STextComponent removeTextListener(TextListener listener) {
        getUI().removeListener(listener);
        return this;
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

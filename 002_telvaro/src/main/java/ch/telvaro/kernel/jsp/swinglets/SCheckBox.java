/*
 * A toggle button with a text alignment property that fires change events, and with a
 * setValueAsText that maps a submitted string onto the selected flag.
 */
package ch.telvaro.kernel.jsp.swinglets;

public class SCheckBox extends SToggleButton {

  protected int           textAlignment = 32;

  protected String        type;

  static private Class    uiClass;

  public SCheckBox(String text, boolean selected) {
    super(text, selected);
  }

  public SCheckBox(String text) {
    this(text, false);
  }

  public SCheckBox(boolean selected) {
    this("", selected);
  }

  public SCheckBox() {
    this(false);
  }

  public int getTextAlignment() {
    return textAlignment;
  }

  /**
   * Fires a textAlignment change with the old and new values, then returns the box so that calls
   * can be chained.
   */
  public SComponent setTextAlignment(int textAlignment) {
    int oldValue = this.textAlignment;
    this.textAlignment = textAlignment;
    firePropertyChange("textAlignment", oldValue, textAlignment);
    return this;
  }

  public Class getUIClass() {
    return uiClass == null
        ? (uiClass = loadClassByName("ch.telvaro.kernel.jsp.swinglets.SCheckBox"))
        : uiClass;
  }

  public SComponent setValueAsText(String value) {
    if (value == null) {
      return this;
    }

    // Only the exact string "true" selects the box; "TRUE", "on" or an empty string all deselect
    // it, while null has already returned above with no change.
    if (value.equals(Boolean.TRUE.toString())) {
      this.setSelected(true);
    }
    else {
      this.setSelected(false);
    }

    return this;
  }

  static Class loadClassByName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}

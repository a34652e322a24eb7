/*
 * Holds the state of a text-and-icon button: its label, a selected flag and five icon slots
 * (normal, pressed, selected, rollover and rollover-selected). Each setter stores the new value,
 * passes the old and new values to firePropertyChange under the property's name, and returns the
 * button so that calls can be chained. getUIClass loads this class's own Class object on first use
 * and caches it in a static field private to this class, so each subclass keeps its own cache.
 */
package ch.telvaro.kernel.jsp.swinglets;

public class SAbstractButton extends SComponent {

  protected String        text;
  protected boolean       selected;
  protected SIcon         icon;
  protected SIcon         pressedIcon;
  protected SIcon         selectedIcon;
  protected SIcon         rolloverIcon;
  protected SIcon         rolloverSelectedIcon;

  static private Class    uiClass;

  public SAbstractButton(String text) {
    setText (text);
  }

  /**
   * setIcon is called after setText and can be overridden, so a subclass's version runs here
   * before the subclass constructor body does.
   */
  public SAbstractButton(String text, SIcon icon) {
    setText (text);
    setIcon (icon);
  }

  /**
   * Uses an empty string so that a button built without arguments has non-null text; passing null
   * to the other constructors stores null.
   */
  public SAbstractButton() {
    setText ("");
  }

  public Class getUIClass() {
    return uiClass == null ? (uiClass = loadClassByName("ch.telvaro.kernel.jsp.swinglets.SAbstractButton")) : uiClass;
  }

  public String getText() {
    return text;
  }

  public SAbstractButton setText(String text) {
    String oldValue = this.text;
    this.text = text;
    firePropertyChange("text", oldValue, text);
    return this;
  }

  public boolean isSelected() {
    return selected;
  }

  public SAbstractButton setSelected(boolean selected) {
    boolean oldValue = this.selected;
    this.selected = selected;
    firePropertyChange("selected", oldValue, selected);
    return this;
  }

  public SIcon getIcon() {
    return icon;
  }

  public SAbstractButton setIcon(SIcon icon) {
    SIcon oldValue = this.icon;
    this.icon = icon;
    firePropertyChange("icon", oldValue, icon);
    return this;
  }

  public SIcon getPressedIcon() {
    return pressedIcon;
  }

  public SAbstractButton setPressedIcon(SIcon id) {
    SIcon oldValue = this.pressedIcon;
    this.pressedIcon = id;
    firePropertyChange("pressedIcon", oldValue, id);
    this.pressedIcon = id;
    return this;
  }

  public SIcon getSelectedIcon() {
    return selectedIcon;
  }

  public SAbstractButton setSelectedIcon(SIcon id) {
    SIcon oldValue = selectedIcon;
    selectedIcon = id;
    firePropertyChange("selectedIcon", oldValue, id);
    selectedIcon = id;
    return this;
  }

  public SIcon getRolloverIcon() {
    return rolloverIcon;
  }

  public SAbstractButton setRolloverIcon(SIcon ri) {
    SIcon oldValue = rolloverIcon;
    rolloverIcon = ri;
    firePropertyChange("rolloverIcon", oldValue, ri);
    return this;
  }

  public SIcon getRolloverSelectedIcon() {
    return rolloverSelectedIcon;
  }

  public SAbstractButton setRolloverSelectedIcon(SIcon rsi) {
    SIcon oldValue = rolloverSelectedIcon;
    rolloverSelectedIcon = rsi;
    firePropertyChange("rolloverSelectedIcon", oldValue, rsi);
    return this;
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, which is an unchecked
   * Error, so getUIClass needs no throws clause.
   */
  static Class loadClassByName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}

/*
 * Keeps a set of radio buttons as children of the container. Selection changes made through
 * setSelected clear the other buttons, so at most one is left selected. Index-based methods follow
 * child order, and add and remove set or clear each button's group reference.
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.util.Enumeration;

public class SButtonGroup extends SContainer {

  static private Class uiClass;

  public SButtonGroup() {
  }

  public Class getUIClass() {
    return uiClass == null ? (uiClass = loadClassByName("ch.telvaro.kernel.jsp.swinglets.SButtonGroup")) : uiClass;
  }

  public void add(SRadioButton button) {
    if(button == null) {
      return;
    }
    button.setGroup(this);
    super.add(button);
  }

  public void remove(SRadioButton button){
    if(button == null) {
      return;
    }
    // The button is deselected before it is detached, so it doesn't leave the group still marked
    // as selected.
    if(this.isSelected(button)) {
      setSelected(button, false);
    }
    button.setGroup(null);
    super.remove(button);
  }

  public Enumeration getElements() {
    return getAllComponents();
  }

  /**
   * Returns the first selected child in order, or -1 if none is selected; the casts require every
   * child to be an SRadioButton.
   */
  public int getSelectedIndex() {
    for (int i=0; i<getComponentCount(); i++) {
      if (((SRadioButton)getComponent(i)).isSelected()) {
        return i;
      }
    }
    return -1;
  }

  public SButtonGroup setSelectedIndex(int index) {
    return setSelected(index, true);
  }

  public SRadioButton getSelectedItem() {
    for (int i=0; i<getComponentCount(); i++) {
       if(((SRadioButton)getComponent(i)).isSelected()) {
        return (SRadioButton)getComponent(i);
      }
    }
    return null;
  }

  public SButtonGroup setSelectedItem(SRadioButton item) {
    return setSelected(item, true);
  }

  public SButtonGroup setSelected(int index, boolean selected) {
    setSelected( ( (SRadioButton)getComponent(index)), selected);
    return this;
  }

  public SButtonGroup setSelected(SRadioButton item, boolean selected) {
    if(getComponentIndex(item)<0){
      throw new IllegalArgumentException("Button " + item.getText() + " is not in the group.");
    }
    // A request that matches the button's current state returns early and leaves the other buttons
    // untouched.
    if(( selected) && item.isSelected()) {
      return this;
    }
    if((!selected) && !item.isSelected()) {
      return this;
    }
    // Clears every other button even when deselecting. With buttons A, B and C and B selected,
    // setSelected(A, true) leaves only A selected, while setSelected(B, false) leaves none
    // selected.
    for (int i = 0; i < getComponentCount(); i++) {
      if (getComponent(i) != item) {
        ( (SRadioButton) getComponent(i)).setSelected(false);
      }
    }
    item.setSelected(selected);
    return this;
  }

  public boolean isSelected(SRadioButton item) {
    return item.isSelected();
  }

  public SComponent setValueAsText(String value) {
    // A value that fails to parse leaves the selection unchanged; any exception from the lookup or
    // the selection is also swallowed.
    try {
      this.setSelected( (SRadioButton)getComponent(Integer.parseInt(value)), true);
    } catch (Exception e) {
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

/*
 * Represents one special character chosen by an int code from 0 to 7. getText maps the code to its
 * plain string through a fixed table, and getSpecialText asks the installed SCharacterUI for its
 * form. Changes go through setCharacter, which fires a character property change, and equality
 * compares codes only.
 */
package ch.telvaro.kernel.jsp.swinglets;

import ch.telvaro.kernel.jsp.swinglets.plaf.SCharacterUI;

public class SCharacter extends SComponent {

  public static final int SPACE = 0;
  public static final int PARAGRAPH = 1;
  public static final int BREAK = 2;
  public static final int QUOTE = 3;
  public static final int AMPERSAND = 4;
  public static final int APOSTROPHE = 5;
  public static final int GREATER_THAN = 6;
  public static final int LESS_THAN = 7;

  private int       character;
  private static String[] text = {" ",
                                 "\n\n",
                                 "\n",
                                 "\"",
                                 "&",
                                 "'",
                                 ">",
                                 "<"};
  static private Class            uiClass;

  public SCharacter(int c) {
    super();
    // The field already starts at SPACE (0), so building a space fires no change event.
    if(c!=SPACE)
      setCharacter(c);
  }

  public SCharacter() {
    this(SPACE);
  }

  public Class getUIClass() {
    return uiClass == null ? (uiClass = loadClassByName("ch.telvaro.kernel.jsp.swinglets.SCharacter")) : uiClass;
  }

  public int getCharacter() {
    return character;
  }

  public SCharacter setCharacter(int c) {
    int oldValue = this.character;
    this.character = c;
    firePropertyChange("character", oldValue, c);
    return this;
  }

  public String getText() {
     // The code indexes the table directly, so a value outside 0 to 7 given to setCharacter throws
     // ArrayIndexOutOfBoundsException here.
     return text[character];
  }

  public String getSpecialText() {
    // With no UI installed there is nothing to ask, so null is returned.
    if(getUI() == null)
      return null;
    return ((SCharacterUI)getUI()).getSpecialText(character);
  }

  public boolean equals(int character) {
    return this.character == character;
  }

  public boolean equals(Object o) {
    if (o == null)
      return false;
    if (o == this)
      return true;
    if (o instanceof SCharacter)
      if (((SCharacter)o).getCharacter() == this.character)
        return true;
    return false;
  }

  static Class loadClassByName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}

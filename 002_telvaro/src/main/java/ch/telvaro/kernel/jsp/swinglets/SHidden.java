/*
 * Holds one string value that callers read and write; setValueAsText stores the submitted text
 * unchanged, which is how SForm fills it from a form parameter.
 */
package ch.telvaro.kernel.jsp.swinglets;

public class SHidden extends SComponent {

  public SHidden(String refValue) {
    value = refValue;
  }

  /**
   * Without an argument the value stays null until it is set.
   */
  public SHidden() {
  }

  public Class getUIClass() {
    return sHiddenClass == null ? sHiddenClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SHidden") : sHiddenClass;
  }

  public String getValue() {
    return value;
  }

  public SHidden setValue(String v) {
    value = v;
    return this;
  }

  public SComponent setValueAsText(String text) {
    setValue(text);
    return this;
  }

  protected String value;

  static Class sHiddenClass;

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}

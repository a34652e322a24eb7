/*
 * A button that renders either as a text submit button or as an image, recorded in type as SUBMIT
 * or IMAGE.
 */
package ch.telvaro.kernel.jsp.swinglets;

public class SButton extends SAbstractButton {

  static public final String      BUTTON="SUBMIT";
  static public final String      IMAGE="IMAGE";

  protected String                type;

  static private Class            uiClass;

  public SButton(String text) {
    super(text);
    this.type = BUTTON;
  }

  public SButton(SIcon icon) {
    super(null, icon);
    this.type = IMAGE;
  }

  public SButton() {
    this("");
  }

  public Class getUIClass() {
    return uiClass == null ? (uiClass = loadClassByName("ch.telvaro.kernel.jsp.swinglets.SButton")) : uiClass;
  }

  /**
   * Any icon assignment switches type to IMAGE, including a null icon and the call the icon
   * constructor makes through super. Setting text later does not switch it back.
   */
  public SAbstractButton setIcon(SIcon icon) {
    super.setIcon(icon);
    this.type=this.IMAGE;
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

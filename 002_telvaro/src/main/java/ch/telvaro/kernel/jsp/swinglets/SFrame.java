/*
 * A page container that adds page properties (title, description, author, link colors, background
 * icon), an optional parent frame and an optional menu bar to SContainer. Every constructor
 * registers the new frame with the SwingletManager under getName(), when a manager exists. Parent
 * frames form a chain that getTopLevelFrame follows to its root. getComponentUrl combines the
 * manager URL with the parent's name and this frame's name, and name lookups search the menu bar
 * before the frame's own children.
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.awt.Color;
import java.awt.event.WindowListener;
import java.util.Hashtable;

public class SFrame extends SContainer {

  /**
   * These match the HTML link target names for the same, parent, new and top windows.
   */
  public final static String SELF = "_self";
  public final static String PARENT = "_parent";
  public final static String NEW = "_blank";
  public final static String TOP = "_top";

  public SFrame(String name) {
    // A null name is rejected before anything is registered.
    if (name == null) throw new IllegalArgumentException("Name cannot be null.");
    else setName(name);
    SwingletManager sm = getSwingletManager();
    if(sm!=null) sm.putValue(getName(), this);
  }

  public SFrame(SFrame frame) {
    // Both branches register the frame; only a non-null argument is stored as the parent, which
    // fires a parentFrame property change.
    if (null == frame) {
      SwingletManager sm = getSwingletManager();
      if(sm!=null) sm.putValue(getName(), this);
    }
    else {
      setFrame(frame);
      SwingletManager sm = getSwingletManager();
      if(sm!=null) sm.putValue(getName(), this);
    }
  }

  public SFrame() {
    SwingletManager sm = getSwingletManager();
    if(sm!=null) sm.putValue(getName(), this);
  }

  public SFrame getParentFrame() {
    return parentFrame;
  }

  public SFrame setFrame(SFrame refFrame) {
    SFrame old = parentFrame;
    parentFrame = refFrame;
    firePropertyChange("parentFrame", old, refFrame);
    return this;
  }

  public SFrame getTopLevelFrame() {
    // Recurses up the parent chain; a frame with no parent is its own top level.
    if (null == parentFrame) return this;
    else return parentFrame.getTopLevelFrame();
  }

  public Class getUIClass() {
    return sFrameClass == null ? sFrameClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SFrame") : sFrameClass;
  }

  public SFrame setMenuBar(SMenuBar refBar) {
    // Setting the same bar again does nothing; otherwise the old bar is detached before the new
    // one is linked to this frame.
    if (menuBar == refBar) return this;
    if (null != menuBar) {
      menuBar.setFrame(null);
    }
    menuBar = refBar;
    if (refBar != null) {
      menuBar.setFrame(this);
    }
    return this;
  }

  public SMenuBar getMenuBar() {
    return menuBar;
  }

  public SComponent getComponent(String name) {
    // Components in the menu bar win over children that have the same name.
    if (getMenuBar() != null) {
      SComponent c = getMenuBar().getComponent(name);
      if (c != null) return c;
    }
    return super.getComponent(name);
  }

  public SFrame setTitle(String refTitle) {
    String oldTitle = title;
    title = refTitle;
    firePropertyChange("title", oldTitle, refTitle);
    return this;
  }

  public String getTitle() {
    return title;
  }

  public SFrame setDescription(String refDescription) {
    String oldDescription = description;
    description = refDescription;
    firePropertyChange("description", oldDescription, refDescription);
    return this;
  }

  public String getDescription() {
    return description;
  }

  public SFrame setAuthor(String refAuthor) {
    String oldAuthor = author;
    author = refAuthor;
    firePropertyChange("author", oldAuthor, refAuthor);
    return this;
  }

  public String getAuthor() {
    return author;
  }

  public SFrame setLinkColor(Color refColor) {
    Color oldLinkColor = linkColor;
    linkColor = refColor;
    firePropertyChange("linkColor", oldLinkColor, refColor);
    return this;
  }

  public Color getLinkColor() {
    return linkColor;
  }

  public SFrame setActiveLinkColor(Color refColor) {
    Color oldActiveLinkColor = activeLinkColor;
    activeLinkColor = refColor;
    firePropertyChange("activeLinkColor", oldActiveLinkColor, refColor);
    return this;
  }

  public Color getActiveLinkColor() {
    return activeLinkColor;
  }

  public SFrame setBackgroundIcon(SIcon refIcon) {
    SIcon oldBackgroundIcon = backgroundIcon;
    backgroundIcon = refIcon;
    firePropertyChange("backgroundIcon", oldBackgroundIcon, refIcon);
    return this;
  }

  public SIcon getBackgroundIcon() {
    return backgroundIcon;
  }

  public String getComponentUrl() {
    // Built on the first call and cached, so later changes to the name or parent frame are not
    // reflected. E.g. frame "main" with parent "top" gives the manager's URL + "/?" +
    // SOURCE_CONTAINER + "=top&" + TARGET_COMPONENT + "=main".
    if (null == componentUrl) {
      StringBuffer buf = new StringBuffer();
      SwingletManager sm = getSwingletManager();
      // With no manager, or no manager URL, the result starts straight at the query string.
      if (sm != null && sm.getUrl() != null) buf.append(sm.getUrl()).append("/");

      buf.append("?");

      buf.append(SConstants.SOURCE_CONTAINER).append("=");
      if(parentFrame == null) buf.append(getName());
      else buf.append(parentFrame.getName());
      buf.append("&");

      buf.append(SConstants.TARGET_COMPONENT).append("=");
      buf.append(getName());

      componentUrl = buf.toString();
    }
    return componentUrl;
  }

  public synchronized SFrame addWindowListener(WindowListener l) {
    // Window listeners are stored by the UI delegate; both listener methods synchronize on the
    // frame.
    getUI().addListener(l);
    return this;
  }

  public synchronized SFrame removeWindowListener(WindowListener l) {
    getUI().removeListener(l);
    return this;
  }

  protected SFrame parentFrame;

  protected String title;
  protected String description;
  protected String author;

  protected Color textColor;
  protected Color linkColor;
  protected Color activeLinkColor;
  protected SIcon backgroundIcon;

  protected SMenuBar menuBar;
  protected Hashtable scripts;

  static Class sFrameClass;

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}

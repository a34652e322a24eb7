/*
 * Models a form that gets submitted parameters as a FormEvent and writes them into its components.
 * processEvent passes only FormEvents on to processFormEvent. That method first unchecks every
 * checkbox in the tree whose name is missing from the parameters. It then sets each named
 * component's value from its parameter, fires an ActionEvent on it, and finally calls the
 * registered FormListeners. The method and action are properties that fire property change events;
 * the default method is POST.
 */
package ch.telvaro.kernel.jsp.swinglets;

import ch.telvaro.kernel.jsp.swinglets.event.FormEvent;
import ch.telvaro.kernel.jsp.swinglets.event.FormListener;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

public class SForm extends SContainer {

  public SForm(String refMethod, SLink refAction) {
    // A null argument leaves that property unset and fires no change event for it.
    if (null != refMethod) setMethod(refMethod);
    if (null != refAction) setAction(refAction);
  }

  public SForm(String refMethod) {
    this(refMethod, null);
  }

  public SForm() {
    this(POST, null);
  }

  public Class getUIClass() {
    return sFormClass == null ? sFormClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SForm") : sFormClass;
  }

  public String getMethod() {
    return method;
  }

  public SForm setMethod(String refMethod) {
    String oldMethod = method;
    method = refMethod;
    firePropertyChange("method", oldMethod, refMethod);
    return this;
  }

  public SLink getAction() {
    return action;
  }

  public SForm setAction(SLink refAction) {
    SLink oldAction = action;
    action = refAction;
    firePropertyChange("action", oldAction, refAction);
    return this;
  }

  public SForm addFormEventListener(FormListener fl) {
    // The listener list is created on the first add; a remove before any add does nothing.
    if (null == formListeners) formListeners = new Vector();
    formListeners.addElement(fl);
    return this;
  }

  public SForm removeFormEventListener(FormListener fl) {
    if (null == formListeners) return this;
    formListeners.removeElement(fl);
    return this;
  }

  protected void processEvent(AWTEvent ae) {
    if (ae instanceof FormEvent) {
      processFormEvent((FormEvent) ae);
    }
  }

  public void processFormEvent(FormEvent ev) {
    // Checkboxes are reset before values are applied, so a box whose name is missing from the
    // parameters stays cleared.
    resetCheckBoxes(this, ev);
    Enumeration e = ev.getParameterNames();
    while (e.hasMoreElements()) {
      String name = e.nextElement().toString();
      // The lookup searches the tree by name and skips parameters with no matching component; the
      // ActionEvent carries the event's action as its command.
      SComponent c = getComponent(name);
      if (c != null) {
        c.setValueAsText(ev.getParameter(name));
        c.processEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ev.getAction()));
      }
    }
    for (int i = 0; formListeners != null && i < formListeners.size(); i++) {
      // Null entries in the listener list are skipped.
      if (formListeners.elementAt(i) != null) {
        ((FormListener) formListeners.elementAt(i)).formSubmitted(ev);
      }
    }
  }

  protected void resetCheckBoxes(SContainer container, FormEvent ev) {
    for (int i = 0; i < container.getComponentCount(); i++) {
      // STable is tested before SContainer so that tables are walked cell by cell through the
      // other overload; other containers are searched recursively.
      if (container.getComponent(i) instanceof SCheckBox) {
        SCheckBox c = (SCheckBox) container.getComponent(i);
        if (ev.getParameter(c.getName()) == null) {
          c.setSelected(false);
        }
      }
      else if (container.getComponent(i) instanceof STable) {
        resetCheckBoxes((STable) container.getComponent(i), ev);
      }
      else if (container.getComponent(i) instanceof SContainer) {
        resetCheckBoxes((SContainer) container.getComponent(i), ev);
      }
    }
  }

  protected void resetCheckBoxes(STable table, FormEvent ev) {
    for (int row = 0; row < table.getRowCount(); row++) {
      for (int column = 0; column < table.getColumnCount(); column++) {
        // Cell values are checked the same way as children, so checkboxes inside nested tables, or
        // inside containers held in cells, are reached too.
        if (table.getValueAt(row, column) instanceof SCheckBox) {
          SCheckBox c = (SCheckBox) table.getValueAt(row, column);
          if (ev.getParameter(c.getName()) == null) {
            c.setSelected(false);
          }
        }
        else if (table.getValueAt(row, column) instanceof STable) {
          resetCheckBoxes((STable) table.getValueAt(row, column), ev);
        }
        else if (table.getValueAt(row, column) instanceof SContainer) {
          resetCheckBoxes((SContainer) table.getValueAt(row, column), ev);
        }
      }
    }
  }

  public final static String GET = "GET";
  public final static String POST = "POST";
  public final static String PUT = "PUT";
  public final static String DELETE = "DELETE";
  public final static String TRACE = "TRACE";
  public final static String OPTIONS = "OPTIONS";

  protected String method;
  protected SLink action;
  protected Vector formListeners;

  static Class sFormClass;

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}

/*
 * Places components in five named regions, at most one per region, stored in a Hashtable keyed by
 * region name. addComponent checks the constraint and then puts or removes the region's entry.
 * getComponent returns null for an empty region, and removeComponent finds a component by
 * identity. setGap keeps the gap non-negative, and the gap constructor goes through it.
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.util.Enumeration;
import java.util.Hashtable;

public class SBorderLayout extends SLayoutManager {

  public static final String      NORTH = "North";
  public static final String      SOUTH = "South";
  public static final String      EAST  = "East";
  public static final String      WEST  = "West";
  public static final String      CENTER = "Center";

  private Hashtable               components = new Hashtable();

  private int                     gap;

  static private Class            uiClass;

  public SBorderLayout() {

  }

  public SBorderLayout(int gap) {
    this.setGap (gap);
  }

  public Class getUIClass() {
    return uiClass == null ? (uiClass = loadClassByName("ch.telvaro.kernel.jsp.swinglets.SBorderLayout")) : uiClass;
  }

  public void addComponent(SComponent comp, Object constraint) {
    // A null constraint means CENTER, so addComponent(c, null) puts c in the middle region.
    if (constraint == null)
      constraint = CENTER;
    if (! (constraint instanceof String))
      throw new IllegalArgumentException("Constraint must be integer. " + constraint.getClass());
    else if (! (constraint.equals (this.NORTH) || constraint.equals (this.SOUTH) || constraint.equals (this.EAST) || constraint.equals (this.WEST) || constraint.equals (this.CENTER)))
      throw new IllegalArgumentException("Unknown Constraint "+ constraint);
    // A null component clears the region; otherwise put replaces whatever component the region
    // held before.
    if (comp == null)
      components.remove (constraint);
    else {
     components.put (constraint, comp);
    }
  }

  public SComponent getComponent(Object constraints) {
    return (SComponent)components.get (constraints);
  }

  /**
   * Stops at the first region that holds this exact object. Hashtable key order is unspecified, so
   * if one component sits in two regions, it is not fixed which entry is removed.
   */
  public void removeComponent(SComponent component) {
     Object component2 = null;
     Object constraints = null;
     Enumeration e = components.keys ();

     while (e.hasMoreElements ()) {
        constraints = e.nextElement ();
        component2 = components.get (constraints);
        if (component == component2 ) {
          components.remove (constraints);
          return;
        }
    }
    return;
  }

  public int getGap() {
    return gap;
  }

  public void setGap(int gap) {
     if(gap < 0)
        throw new IllegalArgumentException("gap < 0");
     this.gap = gap;
  }

  static Class loadClassByName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}

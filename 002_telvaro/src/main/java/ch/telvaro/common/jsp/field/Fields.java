/*
 * Holds an ordered list of Field objects and finds entries in it by name or by ID with a linear
 * scan. The collection methods add, iterator and size all use the one private list. Lookups reject
 * a null or empty key with IllegalArgumentException. A lookup that finds nothing prints a notice
 * to standard output and returns null.
 */
package ch.telvaro.common.jsp.field;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Fields is a collection of Field
 */
public class Fields extends AbstractCollection implements Serializable {

  //
  //  Members
  //
  private String fieldsName = null;
  /**
   * The ArrayList keeps insertion order and accepts duplicates, so two fields may share a name or
   * ID.
   */
  private ArrayList allFields = new ArrayList();

  //
  //  Methods add
  //
  public boolean add(Object o) {
    return allFields.add(o);
  }

  public Iterator iterator() {
    return allFields.iterator();
  }

  public int size() {
    return allFields.size();
  }

  //
  //  Methods get
  //
  public Iterator getAllFields() {
    if (allFields == null)
      return null;
    return allFields.iterator();
  }

  //
  //  Methods: lineare Suche nach Name oder ID
  //
  private Field scanFieldByName(String aName) {
    Field result = null;
    Iterator iterator = allFields.iterator();
    while (iterator.hasNext()) {
      Field field = (Field) iterator.next();
      // The loop stops at the first hit, so with duplicate names the earliest added field wins; a
      // stored field whose name is null throws NullPointerException here.
      if (field.getFieldName().equals(aName)) {
        result = field;
        break;
      }
    }
    return result;
  }

  private Field scanFieldByID(String aID) {
    Field result = null;
    Iterator iterator = allFields.iterator();
    while (iterator.hasNext()) {
      Field field = (Field) iterator.next();
      if (field.getFieldId().equals(aID)) {
        result = field;
        break;
      }
    }
    return result;
  }

  public Field getByName(String aName) {
    Field result = null;
    if ((aName == null) || (aName.length() == 0)) {
      throw new IllegalArgumentException("[ERR] Invalid Argument(aName)");
    }
    result = scanFieldByName(aName);
    // A miss is not an exception: the caller gets null and must check for it.
    if (result == null) {
      System.out.println("Field: " + aName + " not found");
    }
    return result;
  }

  public Field getByID(String aID) {
    Field result = null;
    if ((aID == null) || (aID.length() == 0)) {
      throw new IllegalArgumentException("[ERR] Invalid Argument(aID)");
    }
    result = scanFieldByID(aID);
    if (result == null) {
      System.out.println("Field: " + aID + " not found");
    }
    return result;
  }

  /**
   * Stays null until setFieldsName is called with a non-empty value.
   */
  public String getFieldsName() {
    String result = null;
    result = fieldsName;
    return result;
  }

  public void setFieldsName(String aFieldsName) {
    if ((aFieldsName == null) || (aFieldsName.length() == 0)) {
      throw new IllegalArgumentException(
          "[ERR] Invalid Argument(aFieldsName)");
    }
    fieldsName = aFieldsName;
  }
}

package ch.telvaro.common.jsp.field;

import ch.telvaro.common.codesystem.Code;
import ch.telvaro.common.exception.CodeSystemException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class Field implements Serializable {

  //
  //  Members
  //
  protected static ArrayList allFields;

  private String fieldId;
  private String fieldName;
  private boolean isMandatory;
  private String defaultValue;
  private int size;

  //
  //  Static Methods
  //
  public static Iterator getAllFields() {
    // Returns null, not an empty iterator, while the shared list has not been set.
    if (allFields == null)
      return null;
    return allFields.iterator();
  }

  //
  //  Constructor
  //
  protected Field()
  {
  }

  protected Field(String fieldId, String fieldName, final boolean isMandatory, final String defaultValue, final int size) {

    this.fieldId = fieldId;
    this.fieldName = fieldName;
    this.isMandatory = isMandatory;
    this.defaultValue = defaultValue;
    this.size = size;
  }


  //
  //  Methods
  //
  public String getFieldId()
  {
    return fieldId;
  }


  public String getFieldName()
  {
    return fieldName;
  }

  public boolean isMandatory()
  {
    return isMandatory;
  }
  public void setMandatory(boolean value)
  {
    isMandatory = value;
  }

  public String getDefaultValue()
  {
    return defaultValue;
  }

  /**
   * Returns maximum value length (not format length!)
   * @return maximum length of value this field can store
   */
  public int getSize() {
    return size;
  }

  public String getGetter() {
    StringBuffer buffer = new StringBuffer("get");
    // The first character is capitalised to form the bean accessor name, so "name" gives
    // "getName". An empty fieldName throws StringIndexOutOfBoundsException.
    buffer.append(fieldName.substring(0, 1).toUpperCase());
    buffer.append(fieldName.substring(1));
    return buffer.toString();
  }

  public String getSetter() {
    StringBuffer buffer = new StringBuffer("set");
    buffer.append(fieldName.substring(0, 1).toUpperCase());
    buffer.append(fieldName.substring(1));
    return buffer.toString();
  }

  /**
   *  typic situation when imput is accaped.
   */
  public abstract void validate(String value, Code code, String label, ErrorMessages errorMessages) throws CodeSystemException;//muss als CCP behandelt werden, nicht alle Errors sind Semantische

  /**
   *  Typic situation als Webservice where only text values are allowed input.
   */
  public abstract void forceValidate(final String value, Code code, String label, ErrorMessages errorMessages) throws CodeSystemException;//muss als CCP behandelt werden, nicht alle Errors sind Semantische
}

package ch.telvaro.common.jsp.field;

import java.io.Serializable;

/**
 * FieldName is a Navy class like EjBNames !
 */
public class FieldName implements Serializable{

  //
  //  Members
  //
  private String fieldName;

  //
  //  Constructor
  //
  public FieldName(String fieldname) {
    // A simple holder for a field name, used as a message argument.
    fieldName = fieldname;
  }
  //
  //  Methods
  //
  public String getFieldName() {
    return fieldName;
  }
}

package ch.telvaro.common.jsp.field;

import java.io.Serializable;

/**
 * ErrorMessage is a value store for validation and validationFields
 * there is a asumption to channge the fieldByName and messageKey to a Code like getFieldById
 * The arguments is more hardcoded so that it donn't fit for my purpose we mostly need one argument
 */
public class ErrorMessage implements Serializable{

  //
  //  Members
  //
  private String fieldByName;
  private String messageKey;
  private Object[] messageArguments;

  //
  //  Constructor
  //
  /** Do not use */
  private ErrorMessage() {
    super();
  }

  //
  //  Constructor
  //
  public ErrorMessage(String aFieldName, String aMessageKey,
                      Object[] aMessageArguments){
      fieldByName = aFieldName;
      messageKey = aMessageKey;
      messageArguments = aMessageArguments;
  }
  public ErrorMessage(String aFieldName, String aMessageKey,
                      Object aMessageArgument){
    // A single argument is wrapped in a one-element array, so a null argument gives an array of
    // length 1 holding null.
    this(aFieldName,aMessageKey,new Object[] {aMessageArgument});
  }
  //
  //  Methods
  //
  public String getFieldByName() {
    String result = null;
    result = fieldByName;
    return result;
  }

  /**
   * The setters reject null and empty values, while the constructors accept any value, including
   * null.
   */
  public void setFieldByName(String aFieldByName) {
    if ((aFieldByName == null) || (aFieldByName.length() == 0)) {
      throw new IllegalArgumentException(
          "[ERR] Invalid Argument(aFieldByName)");
    }
    fieldByName = aFieldByName;
  }

  public String getMessageKey() {
    String result = null;
    result = messageKey;
    return result;
  }

  public void setMessageKey(String aMessageKey) {
    if ((aMessageKey == null) || (aMessageKey.length() == 0)) {
      throw new IllegalArgumentException("[ERR] Invalid Argument(aMessageKey)");
    }
    messageKey = aMessageKey;
  }

  public Object[] getMessageArguments() {
    Object[] result = null;
    result = messageArguments;
    return result;
  }

  public void setMessageArguments(Object[] aMessageArguments) {
    if (aMessageArguments == null) {
      throw new IllegalArgumentException(
          "[ERR] Invalid Argument(aMessageArguments)");
    }
    messageArguments = aMessageArguments;
  }
  /**
   * An index out of range gives IllegalArgumentException. A wrong element type still throws
   * ClassCastException, and a null array throws NullPointerException.
   */
  public FieldName getFieldNameArgAsFieldName(int index){
    try {
      return (FieldName) messageArguments[index];
    }
    catch (ArrayIndexOutOfBoundsException e) {
      throw new IllegalArgumentException(
            "[ERR] Invalid Argument(aMessageArguments)");
    }
  }
}

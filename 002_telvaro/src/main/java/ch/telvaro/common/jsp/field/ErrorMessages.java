package ch.telvaro.common.jsp.field;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * ErrorMessages a Collection of ErrorMessage
 */
public class ErrorMessages extends TreeMap implements Serializable {
  //
  //  Methods
  //
  public ErrorMessage get(String key) {
    // The cast fails with ClassCastException if a value of another type was put through the raw
    // map.
    return (ErrorMessage)super.get(key);
  }
}

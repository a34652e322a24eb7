/*
 * Holds one code system entry: a key, a display value and a mapped code value. Code system lookups
 * match entries by key or by the mapped value, and the fields cannot be changed after
 * construction.
 */
package ch.telvaro.common.codesystem;

import java.io.Serializable;

public class Code implements Serializable {
  
  private String key;
  private String value;
  private String suvaCodeValue;
  
  public Code(String key, String value, String suvaCodeValue) {
    this.key = null;
    this.value = null;
    this.suvaCodeValue = null;
    this.key = key;
    this.value = value;
    this.suvaCodeValue = suvaCodeValue;
  }
  
  public String getKey() {
    return key;
  }
    
  public String getValue() {
    return value;
  }
    
  public String getSuvaCodeValue() {
    return suvaCodeValue;
  }
}

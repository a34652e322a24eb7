package ch.telvaro.common.codesystem;

import ch.telvaro.common.exception.CodeSystemException;

import java.io.Serializable;
import java.util.Locale;

/**
 * Holds one code system's codes for one locale; lookups scan the codes array linearly and return
 * the first match, so with duplicate keys or mapped values the earliest entry wins.
 */
public abstract class AbstractCodesystem implements Serializable {

  private String codesystemIdentifier;
  private Locale locale;
  private Code [] codes;
    
  public AbstractCodesystem(String aCodesystemIdentifier, Locale aLocale) {
    this.codesystemIdentifier = null;
    this.locale = null;
    // Starts as an empty array so lookups on a code system whose codes were never set throw
    // ElementNotFound instead of failing on a null array.
    this.codes = new Code[0];
    this.codesystemIdentifier = aCodesystemIdentifier;
    this.locale = aLocale;
  }
  
  public String getCodesystemIdentifier() {
    return codesystemIdentifier;
  }
  
  public void setCodesystemIdentifier(String aCodesystemIdentifier) {
    this.codesystemIdentifier = aCodesystemIdentifier;
  }
  
  public Locale getLocale() {
    return locale;
  }
  
  public void setLocale(Locale aLocale) {
    this.locale = aLocale;
  }
  
  public Code [] getCodes() {
    return codes;
  }
  
  /**
   * The array is stored as passed; a null array makes every later lookup fail with a
   * NullPointerException, and a null element fails as soon as the scan reaches it.
   */
  public void setCodes(Code [] codes) {
    this.codes = codes;
  }
  
  /**
   * @param key the key of the code.
   * @throws IllegalArgumentException when parameters are invalid.
   * @throws CodeSystemException if no code was found for specified key.
   */
  public Code getCode(String key) throws CodeSystemException {
    // Null and empty keys are rejected up front, so an empty key is never searched for and never
    // reported as not found.
    if (key == null || key.length() == 0) {
      throw new IllegalArgumentException("[ERR] Invalid parameter: key="+key);
    }
    Code [] codes = getCodes();
    for (int i=0; i<codes.length; i++) {
      // Comparison is exact and case-sensitive; a code with a null key throws here when the scan
      // reaches it.
      if (codes[i].getKey().equals(key)) {
        return codes[i];
      }
    }
    throw new CodeSystemException("ElementNotFound", new Object[] {key, getCodesystemIdentifier()}, this);
  }
  
  /**
   * Get code value from a code definition in the code system.
   * @param suvaCodeValue the mapped code value of the code.
   * @throws IllegalArgumentException when parameters are invalid.
   * @throws CodeSystemException if no code was found for specified mapped code value.
   */
  public String getCodeValue(String suvaCodeValue) throws CodeSystemException {
    if (suvaCodeValue == null || suvaCodeValue.length() == 0) {
      throw new IllegalArgumentException("[ERR] Invalid parameter: suvaCodeValue="+suvaCodeValue);
    }
    Code [] codes = getCodes();
    for (int i=0; i<codes.length; i++) {
      // Matches on the mapped value, not the key, and returns the first code's value; a code with
      // a null mapped value throws here.
      if (codes[i].getSuvaCodeValue().equals( suvaCodeValue )) {
        return codes[i].getValue();
      }
    }
    throw new CodeSystemException("ElementNotFound", new Object[] {suvaCodeValue, getCodesystemIdentifier()}, this);
  }
  
  /**
   * Find a code in the codesystem by its mapped code value.
   * Get the code key, from the given mapped code value.
   * @param suvaCodeValue the mapped code value of the code.
   * @throws IllegalArgumentException when parameters are invalid.
   * @throws CodeSystemException if no code was found for specified mapped code value.
   */
  public String getCodeKey(String suvaCodeValue) throws CodeSystemException {
    if (suvaCodeValue == null || suvaCodeValue.length() == 0) {
      throw new IllegalArgumentException("[ERR] Invalid parameter: suvaCodeValue="+suvaCodeValue);
    }
    Code [] codes = getCodes();
    for (int i=0; i<codes.length; i++) {
      // Same scan as getCodeValue, but returns the key of the first code with this mapped value.
      if (codes[i].getSuvaCodeValue().equals( suvaCodeValue )) {
        return codes[i].getKey();
      }
    }
    throw new CodeSystemException("ElementNotFound", new Object[] {suvaCodeValue, getCodesystemIdentifier()}, this);
  }
}

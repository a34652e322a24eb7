/*
 * Builds a new XML code system on each call with no caching, and getXMLInstance also creates a new
 * factory each time.
 */
package ch.telvaro.common.codesystem;

import ch.telvaro.common.exception.CodeSystemException;

import java.util.Locale;

public class XMLCodesystemFactory extends CodesystemFactory {

  protected XMLCodesystemFactory() {
  }
  
  public AbstractCodesystem createCodesystem(String codesystemIdentifier, Locale locale) throws CodeSystemException {
    AbstractCodesystem retVal = null;
    retVal = new XMLCodesystem(codesystemIdentifier, locale);
      return retVal;
  }
}

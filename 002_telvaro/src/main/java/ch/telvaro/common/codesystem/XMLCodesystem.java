/*
 * Builds a code system by having XMLReadCodeSystem fill this instance with codes through
 * seekAllCodesTo.
 */
package ch.telvaro.common.codesystem;

import ch.telvaro.common.codesystem.xmlcodesystem.XMLReadCodeSystem;
import ch.telvaro.common.exception.ApplicationException;
import ch.telvaro.common.exception.CodeSystemException;

import java.util.Locale;

public class XMLCodesystem extends AbstractCodesystem {
  
  public XMLCodesystem(String codesystemIdentifier, Locale locale) throws CodeSystemException {
    super(codesystemIdentifier, locale);
    try {
      XMLReadCodeSystem readCodesystem = new XMLReadCodeSystem();
      readCodesystem.seekAllCodesTo( this );
    }
    catch( ch.telvaro.common.exception.CodeSystemException e ) {
      // A CodeSystemException from the reader passes through unchanged; any other exception is
      // wrapped as CodeSystemNotFound with its stack trace attached.
      throw e;
    }
    catch( java.lang.Exception e ) {
      CodeSystemException ex = new CodeSystemException("CodeSystemNotFound", new Object[] {codesystemIdentifier}, this);
      ex.setStackTraceString( ApplicationException.getStackTrace(e) );
      throw ex;
    }
  }
}

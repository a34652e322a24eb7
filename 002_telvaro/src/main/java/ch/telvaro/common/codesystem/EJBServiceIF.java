package ch.telvaro.common.codesystem;

import ch.telvaro.common.exception.ApplicationException;

import java.rmi.RemoteException;
import java.util.Locale;

/**
 * Interface that allows clients to get codesystems.
 * Return only serializable codesystem for remote calls.
 */
public interface EJBServiceIF {

  /**
   * Returns a serializable instance.
   */
  public AbstractCodesystem getCodesystem(String aCodesystemIdentifier, Locale locale) throws RemoteException, ApplicationException;
  
}

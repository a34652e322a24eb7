package ch.telvaro.common.ejbbase;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/** A caller's session bean home: the code system service of EJBCodesystemFactory. */
public interface CodesystemHome extends EJBHome {
	/**
	 * The service locator's getRemote calls this once per call, and each call gives a new remote.
	 */
	CodesystemRemote create() throws RemoteException, CreateException;
}

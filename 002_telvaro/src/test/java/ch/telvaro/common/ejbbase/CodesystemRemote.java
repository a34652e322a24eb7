/*
 * Joins the EJB remote contract with the code system service methods of EJBServiceIF.
 */
package ch.telvaro.common.ejbbase;

import javax.ejb.EJBObject;

import ch.telvaro.common.codesystem.EJBServiceIF;

public interface CodesystemRemote extends EJBObject, EJBServiceIF {
}

/*
 * Session bean base that stores its SessionContext and resolves java:comp/env right away;
 * ejbCreate and ejbRemove only log.
 */
package ch.telvaro.common.ejbbase;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public abstract class AbstractSessionEJB extends AbstractEJB implements SessionBean {

    protected SessionContext ctx;

    public void setSessionContext(SessionContext ctx) {
        log("setSessionContext()");
        this.ctx = ctx;
        // Runs after the context is stored, so subclasses can read the environment from ejbCreate
        // onward.
        setEnvironmentContext();
    }

    public void ejbRemove() throws RemoteException, EJBException {
        log("ejbRemove()");
    }

    public void ejbCreate() throws CreateException, EJBException {
        log("ejbCreate()");
    }

}

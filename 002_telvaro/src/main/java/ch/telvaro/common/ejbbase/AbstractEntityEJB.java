/*
 * Entity bean base that keeps the container-supplied EntityContext and ties environment lookup to
 * its lifetime; the load, store and remove callbacks only log.
 */
package ch.telvaro.common.ejbbase;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

public abstract class AbstractEntityEJB extends AbstractEJB implements EntityBean {

    protected EntityContext ctx;

    /**
     * Stores the context before resolving java:comp/env; unsetEntityContext clears both, so a bean
     * reused after that looks the environment up afresh.
     */
    public void setEntityContext(EntityContext ctx) {
        log("setEntityContext()");
        this.ctx = ctx;
        setEnvironmentContext();
    }

    protected EntityContext getEntityContext() {
        return ctx;
    }

    public void unsetEntityContext() {
        log("unsetEntityContext()");
        ctx = null;
        unsetEnvironmentContext();
    }

    public void ejbLoad() {
        log("ejbLoad()");
    }

    public void ejbStore() {
        log("ejbStore()");
    }

    public void ejbRemove() throws RemoveException {
        log("ejbRemove()");
    }


}

/*
 * Message-driven bean base that stores its context and logs removal.
 */
package ch.telvaro.common.ejbbase;

import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;

public abstract class AbstractMessageDrivenEJB extends AbstractEJB implements MessageDrivenBean {

    protected MessageDrivenContext ctx;

    /**
     * Unlike the session and entity bases, no environment lookup happens here; getEnvironment
     * resolves it lazily on first use.
     */
    public void setMessageDrivenContext(MessageDrivenContext ctx) {
        log("setMessageDrivenContext()");
        this.ctx = ctx;
    }

    public void ejbRemove() throws EJBException {
        log("ejbRemove()");
    }

}

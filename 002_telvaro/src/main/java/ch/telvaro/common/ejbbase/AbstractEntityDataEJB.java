/*
 * Entity bean base adding abstract accessors for creation and mutation time and visa, plus the
 * caller's principal name cut to fit.
 */
package ch.telvaro.common.ejbbase;

import java.sql.Timestamp;

public abstract class AbstractEntityDataEJB extends AbstractEntityEJB {

    public abstract Timestamp getCreateTime();

    public abstract void setCreateTime(Timestamp aCreateTime);

    public abstract String getCreateVisa();

    public abstract void setCreateVisa(String aCreateVisa);

    public abstract Timestamp getMutTime();

    public abstract void setMutTime(Timestamp aMutTime);

    public abstract String getMutVisa();

    public abstract void setMutVisa(String aMutVisa);

    /**
     * Needs setEntityContext to have stored a context first; a 35-character name yields its first
     * 30 characters.
     */
    protected String getCallerPrincipalName() {
        String result = this.getEntityContext().getCallerPrincipal().getName();
        // truncate to at most 30 characters
        if (result.length() > 30) {
            result = result.substring(0, 30);
        }
        return result;
    }

}

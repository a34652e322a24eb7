/*
 * Primary key holding a String id, null by default; setId also calls muttAttributes, the
 * constructors do not.
 */
package ch.telvaro.common.ejbbase;

public abstract class AbstractStringPk extends AbstractPrimaryKey {

    public String id;

    public AbstractStringPk() {
        this(null);
    }

    public AbstractStringPk(String aId) {
        id = aId;
    }

    public void setId(String aId) {
        this.id = aId;
        muttAttributes();
    }

    public String getId() {
        return id;
    }
}

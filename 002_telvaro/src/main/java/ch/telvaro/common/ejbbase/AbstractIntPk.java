/*
 * Primary key holding an int id, zero by default.
 */
package ch.telvaro.common.ejbbase;

public abstract class AbstractIntPk extends AbstractPrimaryKey {

    public int id;

    public AbstractIntPk() {
        this(0);
    }

    public AbstractIntPk(int aId) {
        id = aId;
    }

    /**
     * Also calls muttAttributes, which the constructors skip.
     */
    public void setId(int aId) {
        this.id = aId;
        muttAttributes();
    }

    public int getId() {
        return id;
    }
}

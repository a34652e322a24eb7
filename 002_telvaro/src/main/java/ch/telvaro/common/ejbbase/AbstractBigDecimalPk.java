/*
 * Primary key holding a BigDecimal id, null by default.
 */
package ch.telvaro.common.ejbbase;

import java.math.BigDecimal;

public abstract class AbstractBigDecimalPk extends AbstractPrimaryKey {

    public BigDecimal id;

    public AbstractBigDecimalPk() {
        this(null);
    }

    public AbstractBigDecimalPk(BigDecimal aId) {
        id = aId;
    }

    /**
     * Unlike the constructors, this setter also calls muttAttributes after assigning the id.
     */
    public void setId(BigDecimal aId) {
        this.id = aId;
        muttAttributes();
    }

    public BigDecimal getId() {
        return id;
    }
}

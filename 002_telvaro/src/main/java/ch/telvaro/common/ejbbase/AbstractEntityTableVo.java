/*
 * Value object carrying an entity's primary key and audit fields: who created and last changed it,
 * and when.
 */
package ch.telvaro.common.ejbbase;

import java.util.Date;

public class AbstractEntityTableVo extends AbstractVo {
    private AbstractPrimaryKey pk;
    private String createVisa;
    /**
     * Dates are stored as the reference passed in, so later changes to that Date show here.
     */
    private Date createTime;
    private String mutVisa;
    private Date mutTime;

    public AbstractEntityTableVo() {
    }

    /**
     * Routes through the setters, so a subclass overriding them sees these values too.
     */
    public AbstractEntityTableVo(String aCreateVisa, Date aCreateTime, String aMutVisa, Date aMutTime) {
        setCreateVisa(aCreateVisa);
        setCreateTime(aCreateTime);
        setMutVisa(aMutVisa);
        setMutTime(aMutTime);
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCreateVisa() {
        return createVisa;
    }

    public void setCreateVisa(String createVisa) {
        this.createVisa = createVisa;
    }

    public Date getMutTime() {
        return mutTime;
    }

    public void setMutTime(Date mutTime) {
        this.mutTime = mutTime;
    }

    public String getMutVisa() {
        return mutVisa;
    }

    public void setMutVisa(String mutVisa) {
        this.mutVisa = mutVisa;
    }

    /**
     * Key access is protected, so only subclasses and this package can read or set it.
     */
    protected AbstractPrimaryKey getPrimaryKey() {
        return pk;
    }

    protected void setPrimaryKey(AbstractPrimaryKey pk) {
        this.pk = pk;
    }

}

/*
 * Serializable base extended by the int, String and BigDecimal key classes.
 */
package ch.telvaro.common.ejbbase;

import ch.telvaro.common.util.AbstractCachedObjectIntrospection;

import java.io.Serializable;

public abstract class AbstractPrimaryKey extends AbstractCachedObjectIntrospection implements Serializable {

}

/*
 * Serializable base for value objects, adding AbstractObjectIntrospection behavior.
 */
package ch.telvaro.common.ejbbase;

import ch.telvaro.common.util.AbstractObjectIntrospection;

import java.io.Serializable;

public class AbstractVo extends AbstractObjectIntrospection implements Serializable {
    public AbstractVo() {
    }

}

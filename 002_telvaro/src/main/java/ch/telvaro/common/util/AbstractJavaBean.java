/*
 * Serializable base for objects whose toString, hashCode and equals come from reflecting over
 * their fields.
 */
package ch.telvaro.common.util;

import java.io.Serializable;

public abstract class AbstractJavaBean extends AbstractObjectIntrospection
        implements Serializable {
}

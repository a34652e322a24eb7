package ch.telvaro.common.util;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * This abstract class is used for the introspection of objects.<br>
 * toString, hashCode and equals are based on the declared fields of the class and its superclasses.
 * 
 */

public abstract class AbstractObjectIntrospection {

    /**
     * Liefert den Klassennamen und alle Felder samt Werten.
     */
    public String toString() {
        StringBuffer result = new StringBuffer(getClass().getName() + " [");

        // An object met again while its own fields are written (a reference back to it) is
        // written as "[...]" instead of recursing.
        Set open = (Set) inspected.get();
        if (!open.add(this)) {
            return result.append("...]").toString();
        }
        try {
            Class cl = getClass();
            // Any failure is printed and swallowed, so the result still ends with ']' even when
            // fields are missing.
            result.append(inspectClass(cl));

        } catch (Exception ex) {
            System.out.println("[ERR] " + ex.getMessage());
        } finally {
            open.remove(this);
        }

        result.append(']');

        return result.toString();
    }

    public int hashCode() {
        // The hash is derived from the full field dump, so every toString() of a field value runs
        // on each call.
        return toString().hashCode();
    }

    /**
     * Zwei Objekte gelten als gleich, wenn sie von derselben Klasse sind und ihre Felder
     * (toString) gleich sind.
     */
    public boolean equals(Object o) {
        boolean result = false;

        if (o != null && o.getClass() == getClass()) {
            result = toString().equals(o.toString());
        }

        return result;
    }

    /**
     * Ermittelt die Felder der Klasse und ihrer Superklassen (bis zu Object bzw. den
     * Introspection-Basisklassen) als String.
     */
    protected String inspectClass(Class aClass) {
        String result = "";

        try {
            Class sc = aClass.getSuperclass();

            // Recursion stops at Object and at the introspection base classes, so their fields
            // (such as the cached hash) never enter the string; superclass fields come first,
            // joined by ';'.
            if (!(  sc.equals((objectClass ==  null ? (objectClass = loadClass( "java.lang.Object")): objectClass))
                   || sc.equals((abstractObjectIntrospectionClass == null ? (abstractObjectIntrospectionClass = loadClass( "ch.telvaro.common.util.AbstractObjectIntrospection")) : abstractObjectIntrospectionClass))
                   || sc.equals((cachedObjectIntrospectionClass == null ? (cachedObjectIntrospectionClass = loadClass( "ch.telvaro.common.util.AbstractCachedObjectIntrospection")) : cachedObjectIntrospectionClass ))    ) 
                    ) {
                result = inspectClass(sc);
            }

            if (result.length() > 0) {
                result = result + ";";
            }

            result = result + getClassFieldAsString(aClass);
        } catch (Exception ex) {
            System.out.println("[ERR] " + ex.getMessage());
        }

        return result;
    }

    /**
     * Ermittelt die deklarierten  Felder der Klasse und deren Werte und verpackt sie in einen String.
     * Die Bezeichner werden über die Methode <code>getDeclaredFields()</code>
     * ermittelt, die Werte über die Methode <code>get(Object obj)</code>.
     * @param aClass Klasse, von welcher der Stringinhalt der Felder ermittelt werden soll. 
     * @return java.lang.String  String, welcher den Bezeichner der Felder und 
     * den dazugehoerigen Inhalt beinhaltet.
     */
    protected String getClassFieldAsString(Class aClass) {
        StringBuffer result = new StringBuffer();

        try {
            String komma = "";

            Field[] obFields = aClass.getDeclaredFields();

            try {
                // If access is refused, private fields fail in get() below and are silently
                // dropped from the string.
                AccessibleObject.setAccessible(obFields, true);
            } catch (SecurityException e) {
                System.out.println("[ERR] setAccessible: " + e.getMessage());
            }

            for (int i = 0; i < obFields.length; i++) {
                Field     field     = obFields[i];

                try {
                    result.append(komma).append(field.getName())
                          .append("=");

                    Object o = field.get(this);
                    String s = (o != null) ? o.toString()
                                           : "null";
                    result.append(s);
                    // The separator is set only after a field is written fully, so a failed field
                    // adds no leading ';'; a partial "name=" may remain.
                    komma = ";";
                } catch (Exception ignore) {
                }
            }
        } catch (Exception ex) {
            System.out.println("[ERR] " + ex.getMessage());
        }

        return result.toString();
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error so the lazy initialisers in inspectClass
            // need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Objekte, deren toString im aktuellen Thread gerade laeuft
    private static final ThreadLocal inspected = new ThreadLocal() {
        protected Object initialValue() {
            return Collections.newSetFromMap(new IdentityHashMap());
        }
    };

    // Zwischengespeicherte Klassen fuer inspectClass
    static Class objectClass;
    /**
     * Filled lazily without synchronisation; a race only loads the same Class twice.
     */
    static Class abstractObjectIntrospectionClass;
    static Class cachedObjectIntrospectionClass;
}

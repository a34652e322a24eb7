package ch.telvaro.common.util;

/**
 * Variante von {@link AbstractObjectIntrospection}, welche den Hashcode und den
 * Wert von <code>toString()</code> nach der ersten Berechnung zwischenspeichert.
 */

public abstract class AbstractCachedObjectIntrospection extends AbstractObjectIntrospection {

    /**
     * Zero means "not yet computed", so an object whose real hash is 0 recomputes it on every
     * call.
     */
    protected int hashCode = 0;

    protected String toStringString;


    /**
     * Gibt den (zwischengespeicherten) Hashcode des Objektes zurück.
     * @see java.lang.Object#toString()
     * @return int
     */
    public int hashCode() {
        if ( hashCode == 0 ) {
            hashCode = super.hashCode();
        }
        return hashCode;
    }
    
    /**
     * Liefert den String, welcher alle belegten Attribute beinhaltet. 
     * (Inkl. der Attribute der Subklasse)
     * @return java.lang.String
     */
    public String toString( ){
        // Cached after the first call; changing a field afterwards leaves the old text and hash
        // until muttAttributes() runs.
        if( toStringString == null ){
            toStringString = super.toString();
        }
        return toStringString;
    }
    
    /**
     * Verwirft die zwischengespeicherten Werte von hashCode und toString.
     */
    protected void muttAttributes(){
        // Call after any field change, or equals/hashCode keep comparing the stale cached string.
        toStringString = null;
        hashCode = 0;
    }

}

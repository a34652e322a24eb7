package ch.telvaro.common.util;

import java.io.CharArrayWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

/**
 * Hilfsklasse für Tests und Fehlersuche.
 *
 */

public abstract class Debug 
        implements Serializable {

    //-------------------------------------------- VERBOSITY FLAGS -----

    /**
     * Flag, für das ausführliche Debugging.
     */
    public static final boolean VERBOSE = true;

    /**
     * Flag, für ausführliche Debug Meldungen.
     */
    public static final boolean VERBOSE_ERR = true;

    //-------------------------------------------- CONSTANTS -----

    /**
     * PrintStream out Debug Message
     */
    public static final PrintStream out = System.out;

    /**
     * PrintStream out Debug Message
     */
    public static final PrintStream err = System.err;

    /**
     * Kategorie für Assertion Logging: "assert".
     */
    private static final String LOG_CATEGORY_ASSERT = "assert";

    //-------------------------------------------- INNER CLASSES -----

    /**
     * Stopuhr, misst die Zeit seit der Konstruktion.
     */
    public static class Stopwatch {


        /**
         * Zeit der Erzeugung in Millisekunden.
         */
        private long startTimestamp = System.currentTimeMillis();
        /**
         * Holds name to Long; a repeated name overwrites the earlier meantime.
         */
        private Map mapName2Meantime = new HashMap();

        //-------------------------------------------- 

        /**
         * Konstruieren.
         */
        Stopwatch() {}

        //-------------------------------------------- PUBLIC METHODS -----

        /**
         * Liefert die seit der Erzeugung verstrichene Zeit. Eine Exception wird nicht geworfen.
         * 
         * @return    The elapsed time since creation.
         */
        public long meantime() {
            return System.currentTimeMillis() - startTimestamp;
        }

        /**
         * Liefert die seit der Erzeugung verstrichene Zeit und speichert sie unter dem Namen.
         * Eine Exception wird nicht geworfen.
         * 
         * @param    aName    Name, unter welchem die Meanzeit geführt wird.
         * @return    The elapsed time since creation.
         */
        public long meantime(String aName) {
            long _meantime = System.currentTimeMillis() - startTimestamp;
            // Time is measured from construction, not from the previous meantime call.
            mapName2Meantime.put(aName, new Long(_meantime));
            return _meantime;
        }

        /**
         * Holt die unter dem Namen gespeicherte ZwischenZeit.
         * 
         * @param     aName    Name, unter welchem die Meanzeit geführt wird.
         * @return    The stored meantime, or -1 if none is stored under the name.
         */
        public long getMeantime(String aName) {
            Long _meantime=(Long)mapName2Meantime.get(aName);
            if(_meantime != null) return _meantime.longValue();
            // -1 marks "not stored"; a real meantime is never negative unless the system clock
            // moves backwards.
            return -1;
        }
    }

    //-------------------------------------------- PUBLIC METHODS -----

    //-------------------------------------------- ASSERTIONS -----

    /**
     * Behauptet, dass der Parameter wahr ist. 
     *  
     * @param    aCondition    Wahrheits-Wert. 
     */
    public static void assertTrue(boolean aCondition) {
        assertTrue(aCondition, null);
    }

    /**
     * Behauptet, dass der Parameter wahr ist. 
     *  
     * @param    aCondition    Wahrheits-Wert. 
     * @param    aParam        Parameter. 
     */
    public static void assertTrue(boolean aCondition, Object aParam) {
        // The parameter is wrapped in an array so it is listed as "o0." in the message.
        if(aCondition == false) assertionFailed("Bedingung war falsch. Parameter o0.",new Object[]{aParam});
    }

    /**
     * Behauptet, dass beide Parameter gleich sind. Mit {@link Object#equals(Object)} getestet. Der Vergleich
     * gilt als erfolgreich, wenn beide Objekte {@code null} sind. 
     * 
     * @param    aExpected    Objekt1.
     * @param    aActual        Objekt2.
     */
    public static void assertEquals(Object aExpected, Object aActual) {
        // Two nulls are equal; a null expected with a non-null actual fails.
        if(aExpected == null && aActual == null) return;
        if(aExpected != null && aExpected.equals(aActual)) return;
        //--- Nicht gleich ---
        failNotEquals(aExpected, aActual);
    }

    /**
     * Behauptet, dass beide Parameter gleich sind.
     * 
     * @param    aExpected    Objekt1.
     * @param    aActual        Objekt2.
     */
    public static void assertEquals(long aExpected, long aActual) {
        // Boxing lets the object-based failure message print both values.
        if(aExpected != aActual) failNotEquals(new Long(aExpected), new Long(aActual));
    }

    /**
     * Behauptet, dass beide Parameter gleich sind.
     * 
     * @param    aExpected    Objekt1.
     * @param    aActual        Objekt2.
     */
    public static void assertEquals(char aExpected, char aActual) {
        if(aExpected != aActual) failNotEquals(new Character(aExpected), new Character(aActual));
    }

    /**
     * Behauptet, dass beide Parameter gleich sind.
     * 
     * @param    aExpected    Objekt1.
     * @param    aActual        Objekt2.
     * @param    aEpsilon    Genauigkeit.
     */
    public static void assertEquals(double aExpected, double aActual, double aEpsilon) {
        // Two infinities pass even with opposite signs, since only isInfinite is checked.
        boolean _bothInfinite = java.lang.Double.isInfinite(aExpected) && java.lang.Double.isInfinite(aActual);
        // NaN on either side makes this false, so NaN never passes.
        boolean _withinEpsilon = Math.abs(aExpected - aActual) <= aEpsilon;
        if(!(_bothInfinite || _withinEpsilon) ) failNotEquals(new Double(aExpected), new Double(aActual));
    }

    /**
     * Behauptet, dass beide Parameter identisch sind. Mit {@code ==} wird ein Vergleich der Objekt-
     * Referenz gemacht. 
     * 
     * @param    aExpected    Objekt1.
     * @param    aActual        Objekt2.
     */
    public static void assertSame(Object aExpected, Object aActual) {
        if(aExpected != aActual) assertionFailed("Objekte nicht identisch. Erwartet o0, vorhanden o1.",new Object[] {aExpected, aActual});
    }

    /**
     * Behauptet, dass der Parameter nicht null ist.
     * 
     * @param    aObject    Variable. 
     */
    public static void assertNotNull(Object aObject) {
        // No parameter array is passed, so the message carries no values.
        if(aObject == null) assertionFailed("Objekt war null.", null);
    }

    /**
     * Behauptet, dass der Parameter null ist.
     * 
     * @param    aObject    Variable. 
     */
    public static void assertNull(Object aObject) {
        if(aObject != null) assertionFailed("Objekt (o0) ist nicht null.", new Object[] {aObject});
    }

    /**
     * Behauptet, dass der Parameter nicht leer ist (nicht null und nicht nur Blanks).
     * 
     * @param    aString    Variable. 
     */
    public static void assertNotEmpty(String aString) {
        // Whitespace-only strings count as empty, e.g. "  " fails.
        if(StringUtil.isEmpty(aString)) assertionFailed("String war leer.",null);
    }

    //-------------------------------------------- 

	/**
	 * Erstellt eine neue Stopuhr.
	 *
     * @return    Stopuhr. 
	 */
    public static Stopwatch stopwatch() {
        return new Stopwatch();
    }

    //-------------------------------------------- LOG METHODS -------------------

	/**
	 * Schreibt eine Debug Meldung in den "Debug"-Kanal.
	 *
	 * @param   value    Nachricht.
	 */
    public static void logDebug( String value ){
        out.println(value);
    }

	/**
	 * Schreibt eine Debug Meldung in den "Debug"-Kanal.
	 *
	 * @param   aObject    Objekt, von dem die Methode aufgerufen wurde.
	 * @param   aMethodeName    Methodenname.
	 * @param   value    Nachricht.
	 */
    public static void logDebug( Object aObject, String aMethodeName, String value ) {
        // aObject must be non-null, otherwise getClass() throws NullPointerException.
        String className =   aObject.getClass().getName();
        // Keeps only the simple name: "a.b.Foo" gives "Foo"; a name without '.' is kept whole
        // since lastIndexOf gives -1.
        className = className.substring( className.lastIndexOf(".") + 1 );

        out.println( "" + className + " Methode: " + aMethodeName + " Message: " + value);
    }

	/**
	 * Schreibt eine Debug Meldung in den "Debug"-Kanal.
	 *
	 * @param   value    Nachricht.
	 */
    public static void log( String value ){
        out.println(value);
    }

	/**
	 * Schreibt eine Debug Meldung in den "Debug"-Kanal.
	 *
	 * @param   aObject    Objekt, von dem die Methode aufgerufen wurde. 
	 * @param   aMethodeName    Methodenname.
	 * @param   value    Nachricht.
	 */
    public static void log( Object aObject, String aMethodeName, String value ) {
        String className =   aObject.getClass().getName();
        className = className.substring( className.lastIndexOf(".") + 1 );

        out.println( "" + className + " Methode: " + aMethodeName + " Message: " + value);
    }

    /**
     * Schreibt eine Fehlermeldung in Kanal "Error".
     *
     * @param   aObject    Objekt von dem die Exception ausgelöst wurde. 
     * @param   aError      Fehler.
     * @param   aMethodeName    Methodenname.
     * @param   value        Nachricht.
     */
    public static void logError( Object aObject, Throwable aError, String aMethodeName, String value ) {
        String className =   aObject.getClass().getName();
        className = className.substring( className.lastIndexOf(".") + 1 );


        String errorName = aError.getClass().getName();
        // aError must be non-null; getMessage() may be null and then prints "null".
        errorName = errorName.substring( errorName.lastIndexOf(".") + 1 );

        err.println( "[ERR] " + errorName + " Exception: "
            + aError.getMessage() + " in Class: " + className + " Methode: " + aMethodeName + " Zusatz: "
            + value);
    }

    /**
     * Schreibt eine Fehlermeldung in Kanal "Error".
     *
     * @param   aClass    Klasse, welche den Fehler entdeckt hat. 
     * @param   aError      Fehler.
     * @param   aMethodeName    Methodenname.
     * @param   value        Nachricht.
     */
    public static void logError( Class aClass, Throwable aError, String aMethodeName, String value ) {
        String className =   aClass.getName();
        className = className.substring( className.lastIndexOf(".") + 1 );


        String errorName = aError.getClass().getName();
        errorName = errorName.substring( errorName.lastIndexOf(".") + 1 );

        err.println( "[ERR] " + errorName + " Exception: "
            + aError.getMessage() + " in Class: " + className + " Methode: " + aMethodeName + " Zusatz: "
            + value);
    }

    //-------------------------------------------- PRIVATE METHODS -----

    /**
     * Stellt fest, dass der Test nicht erfolgreich war. Dieser Helfer wird aufgerufen, wenn {@code aExpected} nicht
     * gleich {@code aActual} ist. 
     * 
     * @param    aExpected    Erwartetes Objekt.
     * @param    aActual        Vorhandenes Objekt.
     */
    private static void failNotEquals(Object aExpected, Object aActual) {
        assertionFailed("Objekte ungleich. Erwartet o0, vorhanden o1.", new Object[] { aExpected, aActual });
    }

    /**
     * Wirft eine {@link AssertionError}. Dieser Helfer wird aufgerufen von den {@code assert}-
     * Methoden.
     * 
     * @param        aMessage    Meldung.
     * @param        aParameterSeq    Parameter.
     */
    private static void assertionFailed(String aMessage, Object[] aParameterSeq) {
        //--- Meldung anpassen ---
        if(aMessage == null) aMessage = "Keine Meldung";

        //--- Parameter anhängen ---
        if(aParameterSeq != null) {
            try {
                CharArrayWriter _caw = new CharArrayWriter();
                PrintWriter     _pw = new PrintWriter(_caw);
                _pw.println(aMessage);

                // Each entry is listed under its index, e.g. two parameters give "o0." and "o1."
                // lines.
                writeObject(_pw, "o", aParameterSeq);
                aMessage = _caw.toString();
            } catch(Throwable t) {
                // Any failure while formatting still ends in an AssertionError, with a prefix
                // instead of the parameter list.
                t.printStackTrace();
                aMessage = "Meldung konnte nicht erstellt werden: " + aMessage;
            }
        }

        //--- Exception werfen ---
        throw new AssertionError(aMessage);
    }

    /**
     * Schreibt eine Liste von Objekten über den angegebenen PrintWriter. Throwables werden
     * mit Stacktrace geschrieben, Arrays dereferenziert und für alle anderen Objekte 
     * wird die {@code toString}-Methode aufgerufen. 
     * 
     * @param     aPW                Schreiber.
     * @param     anIndexPrefix    Präfix für Identifikation.
     * @param     anObject        Objekt.
     */
    private static void writeObject(PrintWriter aPW, String anIndexPrefix, Object anObject) {
        if(anObject == null) {
            aPW.println("null");
        } else if(anObject instanceof Throwable) {
            Throwable _thr = (Throwable)anObject;
            _thr.printStackTrace(aPW);
        } else if(anObject.getClass().isArray()) {
            int len = Array.getLength(anObject);
            for(int idx = 0; idx < len; idx++) {
                // Nested arrays extend the prefix, e.g. element 2 inside o0 is labelled "o0.2.".
                String index = (anIndexPrefix + idx) + ".";
                aPW.print("\t" + index + "\t");
                writeObject(aPW, index, Array.get(anObject, idx));
            }
        } else {
            aPW.println(safeObject2String(anObject));
        }
    }

    /**
     * Erstellt eine Text Repräsentation des Objekts.
     *
     * @param anObject Objekt.
     * @return String Repräsentation.
     */
    private static String safeObject2String(Object anObject) {
        try {
            // Guards against toString() throwing, so formatting a failure cannot replace the
            // assertion with another exception.
            return String.valueOf(anObject);
        } catch(Throwable t) {
            return "toString() Aufruf fehlgeschlagen: " + t;
        }
    }

}

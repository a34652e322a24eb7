package ch.telvaro.common.util;

import java.util.TreeMap;

/**
 * It is used to chash singelton instance.
 */

public class SingeltonInstanceChash {

    /**
     * Stays null until the first setInstance; lookups before that end in the caught exception and
     * yield null.
     */
    private static TreeMap chashedInstances_;

    //-------------------------------------------- 

    /**
     * Constructor for SingeltonInstanceChash class.
     */
    protected SingeltonInstanceChash(){
        //nothing
    }

    //-------------------------------------------- 

    /**
     * Liefert die unter dem Schluessel gespeicherte Instanz.
     *
     * @param aKey Key of Chashed Instance.
     * @return Cashed Instance, or null if none is stored.
     */
    public static Object getChashedInstance(String aKey) {
        Object result = null;
        try{
            // TreeMap throws on a null key; that is caught here and null is returned.
            result = chashedInstances_.get(aKey);
        }  catch(Exception e){
            //Instance not in Chash
            result = null;
        }
        return result;
    }

    /**
     * Speichert die Instanz unter ihrem Klassennamen.
     *
     * @param aObejct Add new Instance to Chash Map.
     * @return Klassenname, unter dem die Instanz gespeichert wurde, oder null.
     */
    public static String setInstance(Object aObejct) {
        String result = null;
        if(aObejct != null){
            // Keyed by the full class name, so a second instance of the same class replaces the
            // first.
            result = aObejct.getClass().getName();
            // Lazy creation is unsynchronised; concurrent first calls can each create a map and
            // lose entries.
            if(chashedInstances_ == null)
                chashedInstances_ = new TreeMap();

            chashedInstances_.put(result, aObejct);
        }
        return result;
    }

    /**
     * Speichert die Instanz unter dem angegebenen Schluessel.
     *
     * @param aKey Key of Chashed Instance.
     * @param aObject Add new Instance to Chash Map.
     */
    public static void  setInstance(String aKey, Object aObject) {
        String result = null;

        // Null key or null value is ignored without notice.
        if(aKey != null && aObject != null){
            if(chashedInstances_ == null)
                chashedInstances_ = new TreeMap();

            chashedInstances_.put(aKey, aObject);
        }
    }

    //-------------------------------------------- 

}

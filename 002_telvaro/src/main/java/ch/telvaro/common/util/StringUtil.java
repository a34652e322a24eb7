package ch.telvaro.common.util;

import ch.telvaro.common.exception.ValueNotValidException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.util.Collection;
import java.util.StringTokenizer;

/**
 * Hilfsklasse um String-Werten umzuwandeln und nuetzliche Aktionen damit zu machen. 
 *
 */

public class StringUtil
  implements Serializable 
  {
  
  /**
   * substituteAll: ersetzt alle Vorkommen von allThis durch withThis
   * @param original Eingabestring
   * @param allThis zu ersetzende Zeichenfolge (nicht leer)
   * @param withThis einzufuegende Zeichenfolge
   * @return String
  */
  public static String substituteAll( String original, String allThis, String withThis ){
    String result = "";

    if( original == null ){
      original = "";
    }

    // An empty pattern is refused, because indexOf would match at the same position forever.
    if( allThis == null || allThis.length() == 0 ){
      throw new IllegalArgumentException("[ERR] Invalid parameter(allThis)" );
    }
    
    if( withThis == null ){
      withThis = "";
    }
    
    // The marker characters frame the text and are cut off again at the end, so the result has the
    // original length plus replacements.
    String workString = "\u00a8" + original + "\u00a8" ;
    StringBuffer resString = new StringBuffer( workString.length() );
    StringTokenizer st = new StringTokenizer( workString, allThis );

    int startPos = 0;
    int foundPos = 0;
    // Matching continues after each replacement, so replacements never overlap: "aaa" with "aa"
    // replaced by "b" gives "ba".
    while( (foundPos = workString.indexOf(allThis, startPos)) != -1 ){
      resString.append( workString.substring(startPos, foundPos) );
      resString.append( withThis );
      startPos = foundPos + allThis.length();
    }
    
    if( startPos < workString.length() ){
      resString.append( workString.substring(startPos, workString.length()) );
    }

    result = resString.substring( 1, resString.length() -1 );
    return result;
  }
  
  /**
   * isEmpty: prüft ob das Objekt leer ist
   * @param aObject zu pruefendes Objekt
   * @return boolean
  */
  public static boolean isEmpty( Object aObject ){
      String temp;
      Collection col;
      Object[] obArr;
      
      if(  aObject == null ){
        return true;
      }else if( aObject instanceof String ){
        temp = (String)aObject;
        return isEmpty( temp );    
      }else if( aObject instanceof Collection ){
        col = (Collection)aObject;
        return isEmpty( col );
      }else if( aObject.getClass().isArray() ){
        // Primitive arrays such as int[] throw ClassCastException here.
        obArr = (Object[])aObject;
        return isEmpty( obArr );
      }
      return false;
  }
  /**
   * isEmpty: prüft ob das Objekt leer ist
   * @param aString Eingabestring String
   * @return boolean
  */
  public static boolean isEmpty( String aString ){
      boolean result = false;

      if( aString == null ){
        result = true;
      }else if( aString.trim().length() == 0  ){
        result = true;
      }
      return result;
  }

  /**
   * isEmpty: prüft ob das Objekt leer ist
   * @param aCol Collection
   * @return boolean
  */
  public static boolean isEmpty( Collection aCol ){
      boolean result = false;

      if( aCol == null ){
          result = true;
      }else if( aCol.isEmpty() ){
          result = true;
      }
      return result;
  }
  
  /**
   * isEmpty: prüft ob das Objekt leer ist
   * @param aArr Array
   * @return boolean
  */
  public static boolean isEmpty( Object[] aArr ){
      boolean result = false;

      if( aArr == null ){
        result = true;
      }else if( aArr.length == 0 ){
        result = true;
      }
      return result;
  }
  


  /**
    * checkValue : prüft ob der eingegebene Parameter belegt ist 
    * @param aId Variable id 
    * @param aObj Variable to check
    * @param aEmptyAllowed if the object may be empty e.g. an empty String
  */
   public static void checkValue( String aId, Object aObj, boolean aEmptyAllowed ) throws ValueNotValidException{
      Object[] obArr;

      if( aObj == null ){
        throw new ValueNotValidException( "Field " + aId + " may not be null !");
      }
      // With aEmptyAllowed only null is refused; without it a blank string "  " still passes,
      // since only length 0 is checked.
      if( aEmptyAllowed ){
          return;
      }
      else if( aObj instanceof String  &&  ((String)aObj).length() == 0 ){
          throw new ValueNotValidException( "Field " + aId + " may not be an empty string !");
      }
      else if( aObj instanceof Collection  &&  ((Collection)aObj).isEmpty() ){
          throw new ValueNotValidException( "Collection " + aId + " may not be an empty Collection !");
      }
      else if( aObj.getClass().isArray() ){
          // Primitive arrays throw ClassCastException instead of a ValueNotValidException.
          obArr = (Object[])aObj;
          if( obArr.length == 0 ){
              throw new ValueNotValidException( "Array " + aId + " may not be an empty Array !");
          }    
      }


  }
  
  /**
   * fillUpStringOfFixLength: Eingabestring wird bis aLength mit blanks aufgefuellt 
   * 
   * Laengere Strings werden unveraendert zurueckgegeben.
   * 
   * @param aString Eingabestring String
   * @param aLength aLength laenge die retourniert wird
   * @return String
  */
  public static String fillUpStringOfFixLength( String aString, int aLength  ){
    return fillUpStringOfFixLength( aString, aLength, ' ', false );
  }
   
  /**
   * fillUpStringOfFixLength: Eingabestring wird bis aLength mit aFillUpCharacter aufgefuellt 
   * 
   * Laengere Strings werden unveraendert zurueckgegeben.
   * 
   * @param aString Eingabestring String
   * @param aLength aLength laenge die retourniert wird
   * @param aFillUpCharacter the Character to append if String too short
   * @return String
  */
  public static String fillUpStringOfFixLength( String aString, int aLength, char aFillUpCharacter  ){
    return fillUpStringOfFixLength( aString, aLength, aFillUpCharacter, false );
  }
  
  /**
   * fillUpStringOfFixLength: Eingabestring wird bis aLength mit aFillUpCharacter aufgefuellt 
   * 
   * Laengere Strings werden unveraendert zurueckgegeben.
   * 
   * @param aString Eingabestring String
   * @param aLength aLength laenge die retourniert wird
   * @param aFillUpCharacter the Character to append if String too short
   * @param leftOrRigth if true: insert characters on the left, otherwise append them on the right
   * @return String
  */
  public static String fillUpStringOfFixLength( String aString, int aLength, char aFillUpCharacter, boolean leftOrRigth  ){
    // A length of 0 or less is rejected even though padding would be a no-op.
    if( aLength <= 0 ){
      throw new IllegalArgumentException("[ERR] Invalid parameter(aLength)" );
    }

    if( aString == null ){
      aString = "";
    }

    int stringLen = aString.length();
    // Strings already at or beyond aLength are returned whole, never truncated.
    StringBuffer result = new StringBuffer( aLength ).append( aString );

    if( stringLen < aLength ){
      for( int x = stringLen; x < aLength; x++ ){
        if( leftOrRigth ){
          // Padding on the left: ("7", 3, '0', true) gives "007".
          result.insert( 0, aFillUpCharacter );
        }else{
          result.append( aFillUpCharacter );
        } 
      }
    }    
    return result.toString();
  }

  /**
   * removeBlanks: Entfernt Blanks aus den Eingabestring
   * 
   * @param aString Eingabestring String
   * @return String
  */
  public static String removeBlanks( String aString ){
    // A null argument throws NullPointerException here.
    StringBuffer tempStr = new StringBuffer(aString);;

    for( int i = 0; i < tempStr.length() ; i++ ){
      if( tempStr.charAt(i) == ' ' ){
        tempStr.deleteCharAt(i);
        // Steps back after deleting so the character shifted into position i is checked too.
        i--;
      }
    }
    return tempStr.toString();
  }
  
  /**
   * removeDoppelBlanks: Entfernt doppelte Blanks aus den Eingabestring
   * 
   * @param aString Eingabestring String
   * @return String
  */
  public static String removeDoppelBlanks( String aString ){
    StringBuffer tempStr = new StringBuffer(aString);;

    int anzBlank = 0;
    for( int i = 0; i < tempStr.length() ; i++ ){
      if( tempStr.charAt(i) == ' ' ){
        anzBlank++;

        // The first blank of a run is kept, later ones deleted: "a   b" gives "a b"; tabs are not
        // counted.
        if( anzBlank > 1 ){
          tempStr.deleteCharAt(i);
          i--;
        }

      }else{
        anzBlank = 0;      
      }

    }    
    return tempStr.toString();
  }

    /**
     * Prepariert den Parameter, um als Parameter in einem "Like"-Statement eingesetzt werden zu können.
     *
     */
    private String prepareAsDbParam(String aString, boolean aStarAllowed){
        if(aString == null || aString.equals("")) return "%";

        int pos=aString.lastIndexOf("*");

        // Only a trailing '*' becomes '%': "Mei*" gives "Mei%", while "M*er" is returned
        // unchanged.
        if (pos != -1 && (pos == aString.length()-1)){
            return aString.substring(0,pos) +"%";
        } else return aString;
    }


           /**
            * Wandelt einen DB-Namen (z.B. KUNDEN_NAME) in einen Java-Namen um
            * (kundenName bzw. KundenName fuer Klassennamen).
            */
           public static String formatDBNaming2JavaNaming( String aString, boolean forClassName ){
               if( isEmpty( aString ) ){
                   return aString;
               }

            StringBuffer result = new StringBuffer(aString.length());
            try{
               // Separators collapse: "KUNDEN__NAME" and "_KUNDEN_NAME" both give "kundenName".
               StringTokenizer st = new StringTokenizer( aString, "_");
               int anz = 1;
               while( st.hasMoreTokens() ){

               // For fields the first token is fully lowercased; for class names every token is
               // capitalised.
               if( forClassName == false && anz == 1 ){
                 result.append(st.nextToken().toLowerCase());
               }else{
                 String temp = st.nextToken();
                 result.append(temp.substring(0,1).toUpperCase()).append(temp.substring(1).toLowerCase());                   
               }
               anz++;
            }
         }catch( Exception ex ){
           ex.printStackTrace();
           throw new java.lang.RuntimeException( ex.getMessage() );
         }
         return result.toString();
       }
  
  /**
   * Extrahiert den gesamten Inhalt eines InputStreams in einen String
   *
   * @param aStream Eingabestream
   * @return Inhalt des Streams, oder null wenn aStream null ist                               
   */ 
  public static String getStringFromInputStream( InputStream aStream ) throws IOException{
    String result = null;
    if( aStream != null ){
      StringBuffer stream = new StringBuffer();
      int x = 0;
      // Decoded with the platform's encoding, as FileUtil.stream2String does.
      Reader reader = new InputStreamReader( aStream );
      
      while( (x = reader.read()) != -1 ){
        stream.append( ((char) x) );
      }
      result = stream.toString();
    }
    return result;
  }

}

/*
 * Keeps the ASCII digits that come before the first '.' in a string and returns them as a string,
 * falling back to "0" when there are none.
 */
package ch.telvaro.common.util;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Hilfsklasse um Intger-Werte aus Strings zu holen
 */

public class IntegerUtil
  implements Serializable {

  /**
   * Liefert die Ziffern des Eingabestrings vor dem ersten Punkt;
   * enthaelt er keine, wird "0" geliefert.
  */
  public static String checkIntegerString( String aString ){
    StringBuffer  result = new StringBuffer();

    if( StringUtil.isEmpty(aString) ){
      result.append('0');
    }else{
      aString = aString.trim();

      if( aString.length() == 0 ){
        result.append('0');
      }else{
        // Lookup list for the ten digits; indexOf matches by Character equality.
        ArrayList intChars = new ArrayList();
        intChars.add( new Character('0') );
        intChars.add( new Character('1') );
        intChars.add( new Character('2') );
        intChars.add( new Character('3') );
        intChars.add( new Character('4') );
        intChars.add( new Character('5') );
        intChars.add( new Character('6') );
        intChars.add( new Character('7') );
        intChars.add( new Character('8') );
        intChars.add( new Character('9') );
  
        for( int i = 0; i < aString.length(); i++ ){
          char z = aString.charAt(i);
          // Stops at the first dot, so "12.7" gives "12".
          if( z == '.' ){
            //Ziffern nach dem Punkt ignorieren
            break;
          }
          // Any other character is dropped without ending the scan, so "-5" gives "5" and "a1b2"
          // gives "12".
          if( intChars.indexOf( new Character(z) ) != -1 ){
            result.append(z);  
          }
        }  
            
      }
    }

    // Covers input with no digits before the dot, such as ".5" or "abc".
    if( result.length() == 0 ){
      result.append('0');
    }
    
    return result.toString();
  }

}

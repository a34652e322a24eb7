package ch.telvaro.common.codesystem;

import ch.telvaro.common.exception.CodeSystemException;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Simple class which gets locale sensitive code system instances.
 */
public class Codesystems implements Serializable {
  
  /**
   * Singletons, one per supported language.
   */
  private static Codesystems cs_de = null;
  /**
   * One lazily created instance per language; the country part of the locale is ignored, so de_CH
   * and de_DE share the first locale that created it.
   */
  private static Codesystems cs_fr = null;
  private static Codesystems cs_it = null;
  private static Codesystems cs_en = null;

  /*
   * Holds a map of codesystems inside this instance.
   */
  private Hashtable cache = null;
  
  private Locale locale = null;
  
  /* No public instantiation of this class.
   * Use the static getInstance method.
   */
  private Codesystems(Locale locale) {
    this.locale = null;
    this.locale = locale;
    cache = new Hashtable();
  }

  /**
   * Returns the Codesystems instance in accordance to the language passed in locale.
   * @param locale Locale of the requested language.
   * @throws IllegalArgumentException if the locale was not supported.
   */
  synchronized static public Codesystems getInstance(Locale locale) {
    
    // Only de, fr, it and en are accepted; any other language throws rather than falling back.
    if( locale == null ) {
      throw new IllegalArgumentException("Invalid parameter: locale");
    }
    String language = locale.getLanguage();
    if( language.equals("de") ) {
      if( cs_de == null ) {
        cs_de = new Codesystems(locale);
      }
      return cs_de;
    }
    else if( language.equals("fr") ) {
      if( cs_fr == null ) {
        cs_fr = new Codesystems(locale);
      }
      return cs_fr;
    }
    else if( language.equals("it") ) {
      if( cs_it == null ) {
        cs_it = new Codesystems(locale);
      }
      return cs_it;
    }
    else if( language.equals("en") ) {
      if( cs_en == null ) {
        cs_en = new Codesystems(locale);
      }
      return cs_en;
    }
    throw new IllegalArgumentException("Invalid parameter: locale="+locale.toString());
  }

  /**
   * Returns a code system for the passed id.
   * @param codesystemIdentifier the id of the code system.
   * @return code system.
   * @throws CodeSystemException if no codes found for identifier.
   */
  public AbstractCodesystem getCodesystem(String codesystemIdentifier) throws CodeSystemException {
    AbstractCodesystem retVal = null;
    // The cache is per language instance and never evicted; a failed creation throws before put,
    // so nothing is cached for it.
    retVal = (AbstractCodesystem)cache.get(codesystemIdentifier);
    if( retVal == null ) {
      // Two threads can both miss and create the same code system; the later put wins, which is
      // harmless because the results are equivalent.
      retVal = CodesystemFactory.getInstance().createCodesystem(codesystemIdentifier, getLocale());
      this.cache.put(codesystemIdentifier, retVal);
    }
    return retVal;
  }

  public AbstractCodesystem getXmlCodesystem(String codesystemIdentifier) throws CodeSystemException {
    // Always rebuilds from XML and bypasses the cache, so every call reloads the codes.
    return CodesystemFactory.getXMLInstance().createCodesystem(codesystemIdentifier, getLocale());
  }

  private Locale getLocale() {
    return locale;
  }
  
}

/*
 * Builds a code system from the ResourceBundle named resourceBase + "." + identifier + "Bundle"
 * for the locale. For example, base "codes" and identifier "Gender" give "codes.GenderBundle".
 * Every bundle value must be a Code.
 */
package ch.telvaro.common.codesystem;

import ch.telvaro.common.exception.ApplicationException;
import ch.telvaro.common.exception.CodeSystemException;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TreeSet;

/**
 * @see ResourceBundle
 */
public class RBCodesystem extends AbstractCodesystem {
  
  public RBCodesystem(String codesystemIdentifier, String resourceBase, Locale locale) throws CodeSystemException {
    super(codesystemIdentifier, locale);
    try {
      StringBuffer baseName = new StringBuffer(resourceBase);
      baseName.append(".");
      baseName.append(codesystemIdentifier);
      baseName.append("Bundle");
      ResourceBundle resourceBundle = ResourceBundle.getBundle(baseName.toString(), getLocale());
      // Get the keys
      Enumeration keys = resourceBundle.getKeys();
      // Sort keys
      TreeSet treeSet = new TreeSet();
      // Sorting through the TreeSet puts the codes array in natural key order, and that order is
      // what getCodes returns.
      while (keys.hasMoreElements()) {
        String key = (String) keys.nextElement();
        treeSet.add(key);
      }
      Iterator iterator = treeSet.iterator();
      // Put in items
      Code [] codes = new Code[treeSet.size()];
      for (int i = 0; i < codes.length; i++) {
        codes[i] = (Code)resourceBundle.getObject((String) iterator.next());
      }
      setCodes(codes);
    }
    catch( MissingResourceException e ) {
      // A missing bundle or key becomes CodeSystemNotFound, with the original stack trace attached
      // as text.
      CodeSystemException ex = new CodeSystemException("CodeSystemNotFound", new Object[] {codesystemIdentifier}, this);
      ex.setStackTraceString( ApplicationException.getStackTrace(e) );
      throw ex;
    }
  }
}

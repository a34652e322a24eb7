/*
 * Holds a message key and its arguments and turns them into localized text on demand. On every
 * call, getMessage resolves the resource bundle base name through a JNDI lookup in java:comp/env
 * and loads the bundle for the locale. When arguments are present, it formats the key's pattern
 * with MessageFormat. Formatting and bundle-lookup failures are rethrown as
 * MissingResourceBundleException, which carries the original stack trace as a string.
 */
package ch.telvaro.common.jsp.field;

import ch.telvaro.common.exception.ApplicationException;
import ch.telvaro.common.exception.MissingResourceBundleException;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 *  ValidationMessage object with message key, arguments and
 *  interfaces to provide the right message String, regarding to the
 *  given locale.
 */
public class ValidationMessage implements Serializable {

    /**
     * Key to access the message
     */
    private String messageKey;

    /**
     * Message arguments to be substituted into message.
     */
    private Object[] messageArguments;



    public ValidationMessage(String messageKey, Object messageArguments[]){
        this.messageKey = messageKey;
        this.messageArguments = messageArguments;
    }

    /**
     * A null single argument leaves messageArguments null, so getMessage returns the raw pattern
     * unformatted instead of substituting "null".
     */
    public ValidationMessage(String messageKey, Object messageArgument){
        this.messageKey = messageKey;
        if (messageArgument != null){
            this.messageArguments = new Object[]{messageArgument};
        }
    }


    /**
     * This method returns the appropriate message for the given locale.
     * The resource bundle base name is looked up via JNDI as
     * 'ValidationMessageResourceBase' in 'java:comp/env'.
     *
     * @return formatted message
     */
    public String getMessage(Locale locale) throws MissingResourceBundleException {
        // A null messageKey skips every lookup and the method returns null.
        String retVal = null;
        ResourceBundle resourceBundle = null;
        try{
            if(this.messageKey != null){
                resourceBundle = ResourceBundle.getBundle(getResourceName(),locale);
                if(this.messageArguments != null){
                    // The locale is set before the pattern is applied, because applyPattern builds
                    // its number and date subformats with the formatter's current locale.
                    MessageFormat formatter = new MessageFormat("");
                    formatter.setLocale(locale);
                    formatter.applyPattern(resourceBundle.getString(this.messageKey));
                    retVal = formatter.format(this.messageArguments);
                }else{
                    // Without arguments the bundle text is returned unchanged, so quotes and
                    // {0}-style placeholders in it are not processed.
                    retVal = resourceBundle.getString(this.messageKey);
                }
            }
        }catch (IllegalArgumentException e) {
            String paramString = "";
            try {
                if (resourceBundle != null) {
                    paramString = resourceBundle.getString(this.messageKey);
                }
            } catch (Exception ignore) {} // suppress unexpected exception
            MissingResourceBundleException ex = new MissingResourceBundleException("MessageFormatError", new Object[] {paramString, this.messageKey}, this);
            ex.setStackTraceString(ApplicationException.getStackTrace(e));
            throw ex;
        }catch (MissingResourceException e) {
            // getResourceName runs again here, which repeats the JNDI lookup.
            MissingResourceBundleException ex = new MissingResourceBundleException("MissingResourceBundle", new Object[] {getResourceName(), this.messageKey}, this);
            ex.setStackTraceString(ApplicationException.getStackTrace(e));
            throw ex;
        }

        return retVal;
    }

    private String getResourceName() {
        String resourceName = null;
        try
        {
            // A new InitialContext is created on every call. A naming failure becomes an unchecked
            // RuntimeException, which getMessage does not catch, and a non-String entry fails the
            // cast with a ClassCastException.
            resourceName = (String) ((Context) new InitialContext().lookup("java:comp/env")).lookup("ValidationMessageResourceBase");
        }
        catch(NamingException e)
        {
            throw new RuntimeException("[ERROR] NamingException: Problem during JNDI-lookup for \"ValidationMessageResourceBase\" in \"java:comp/env\"");
        }
        return resourceName;
    }
}

package ch.telvaro.common.exception;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * This class bildet exceptions.
 *
 *
 */
public class ApplicationException
    extends Exception {

    // ////////////////////////////////////////////////////////////////////////
    // ----- Fields -----------------------------------------------------
    // ////////////////////////////////////////////////////////////////////////
    /** info about thrower */
    private String creatorClassName = null;

    /** the message key */
    private String messageKey = null;

    /** arguments for variables */
    private Object[] messageArguments = null;

    /** text of tracestack if isWithStackTrace is true*/
    private String stackTraceString = "";

    /** flag for trace the stack */
    private static boolean withStackTrace_ = false;

    // ////////////////////////////////////////////////////////////////////////
    // ----- Constructors -----------------------------------------------
    // ////////////////////////////////////////////////////////////////////////
    /**
     * Constructs this exception.
     */
    public ApplicationException() {
    }

    /**
     * Constructs this exception.
     *
     * @param aMessage String error message
     */
    public ApplicationException(String aMessage) {
        super(aMessage);
    }

    /**
     * Constructs this exception with aMessageKey, aMessageArguments and aThrowingObject.
     *
     * @param aMessageKey message key
     * @param aMessageArguments arguments for variables
     * @param aThrowingObject throwing object e.g. this
     */
    public ApplicationException(String aMessageKey, Object[] aMessageArguments,
                                Object aThrowingObject) {
        // Delegates with no cause, so when the stack trace flag is on the trace is built from this
        // exception itself.
        this(null, aMessageKey, aMessageArguments, aThrowingObject);
    }

    /**
     * Constructs this exception with aException, aMessageKey, aMessageArguments and aThrowingObject.
     *
     * @param aException exception an un-serialized instance
     * @param aMessageKey message key
     * @param aMessageArguments arguments for variables
     * @param aThrowingObject throwing object e.g. this
     */
    public ApplicationException(Throwable aException, String aMessageKey,
                                Object[] aMessageArguments, Object aThrowingObject) {
        super(null, aException);

        // The key may be null; the message getters then fall back to the plain message of the
        // superclass, which is null for this constructor.
        messageKey = aMessageKey;

        // A null argument array leaves the field null, which makes the getters read the bundle
        // text as is instead of running it through MessageFormat.
        if (aMessageArguments != null) {
            messageArguments = aMessageArguments;
        }

        // Only the class name of the thrower is kept, never the object itself.
        if (aThrowingObject != null) {
            creatorClassName = aThrowingObject.getClass().getName();
        }

        // The trace text is captured once, at construction time, using the static flag as it
        // stands then; switching the flag on later leaves existing instances with an empty trace
        // string.
        if (isWithStackTrace()) {
            Throwable except = null;
            if (aException != null) {
                except = aException;
            } else {
                except = this;
            }

            setStackTraceString(bildStackTrace(except));
        }
    }

    // ////////////////////////////////////////////////////////////////////////
    // ----- Methods -----------------------------------------------------
    // ////////////////////////////////////////////////////////////////////////
    /**
     * With this method a tracestack will be bild.
     *
     * @param aException Exception
     *
     * @return String
     */
    protected static String bildStackTrace(Throwable aException) {

        // A null argument is rejected up front, since the class name of the exception is needed to
        // locate its frames.
        if (aException == null) {
            throw new IllegalArgumentException("[ERR] Invalid parameter(aException)");
        }

        boolean debug = false;

        // Capacity 50 is only an initial size; the buffer grows as needed.
        StringBuffer result = new StringBuffer(50);
        String stck = null;
        int beginIndx = 0;
        int endIndx = 0;

        // The calendar holds the current time; month and day are zero padded, so March 5 becomes
        // "03" and "05".
        Calendar calendar = new GregorianCalendar(new Locale("de", "CH"));

        String day = null;

        String month = null;

        // 0=Jan, 1=feb,  . . ., 9=Oct, 10=Nov, 11=Dec
        if (calendar.get(Calendar.MONTH) < 9) {
            month = new StringBuffer().append("0").append(String.valueOf(calendar.get(Calendar.MONTH)
                    + 1)).toString();
        } else {
            month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        }

        if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
            day = new StringBuffer().append("0").append(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)))
                                     .toString();
        } else {
            day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        }

        // current time as "yyyy.MM.dd H:m:s"
        String time = new String(new StringBuffer().append(calendar.get(Calendar.YEAR))
                                       .append(".").append(month).append(".").append(day).append(" ")
                                       .append(calendar.get(Calendar.HOUR_OF_DAY)).append(":")
                                       .append(calendar.get(Calendar.MINUTE)).append(":")
                                       .append(calendar.get(Calendar.SECOND)).toString());

        try {
            // The trace comes from a new Throwable made here, so it shows the frames of this call
            // and not those of the given exception; the exception only supplies the class name to
            // search for.
            Throwable throwable = new Throwable();
            StringWriter sw = new StringWriter();
            PrintWriter printWriter = new PrintWriter(sw);
            throwable.printStackTrace(printWriter);

            stck = sw.toString();

            String className = aException.getClass().getName();

            beginIndx = stck.indexOf(className);
            // When the class name is missing, indexOf gives -1 and lastIndexOf gives -1 too, so
            // the result is 1; the check below therefore never finds a negative value.
            beginIndx = stck.lastIndexOf("\n", beginIndx) + 2;

            if (beginIndx < 0) {
                beginIndx = 0;
            }

            endIndx = stck.lastIndexOf(className);
            // This cuts at the line break after the last frame naming the exception class; if no
            // break follows, endIndx is -1 and the substring below starts at 0, giving the whole
            // trace.
            endIndx = stck.indexOf("\n", endIndx);

            if (endIndx > stck.length()) {
                endIndx = stck.length();
            }

            result.append("The Stack to the Exception timepoint:\n");
            // Only the part after the frames of the exception class is kept, which is the frames
            // of its callers.
            result.append(stck.substring(endIndx + 1));
        } catch (Exception ex) {
            // Any failure while slicing is reduced to a console line, and the result is then
            // returned empty.
            System.out.println("[FATAL] ");
        }

        return result.toString();
    }

    /**
     * Returns the message in a resource bundle or the message defined in super class.
     * Use the default locale.
     *
     * @return String
     */
    public String getMessage() {
        String result = null;

        //get default locale
        Locale locale = Locale.getDefault();
        // Same as getMessage(Locale) with the JVM default locale; the trace text is appended when
        // the flag is set.
        result = getMessage(locale);

        return result;
    }

    /**
     * Returns the message in a resource bundle or the message defined in super class.
     * Use the locale to select the resource bundle.
     *
     * @param aLocale locale to use
     * @return String
     */
    public String getMessage(Locale aLocale) {
        String result = "";
        StringBuffer res = new StringBuffer();

        try {
            if (messageKey != null) {
                // get bundle with correct locale
                String resourceName = getClass().getName();
                // The bundle base name is the simple class name plus "Bundle", so each subclass
                // needs a bundle of its own, for example "SessionExceptionBundle".
                resourceName = new StringBuffer().append(resourceName.substring(resourceName.lastIndexOf(
                                                 '.')
                                                         + 1))
                                         .append("Bundle").toString();

                ResourceBundle resourceBundle = ResourceBundle.getBundle(resourceName, aLocale);

                //check if has arguments
                if (getMessageArguments() != null) {
                    // Arguments are formatted in the requested locale, so numbers and dates follow
                    // the locale of the bundle.
                    MessageFormat formatter = new MessageFormat("");
                    formatter.setLocale(aLocale);
                    formatter.applyPattern(resourceBundle.getString(getMessageKey()));

                    res.append(formatter.format(getMessageArguments()));
                } else {
                    res.append(resourceBundle.getString(messageKey));
                }
            } else {
                res.append(super.getMessage());
            }
        } catch (IllegalArgumentException iae) {
            res.append(new StringBuffer().append(getClass().getName())
                               .append(": Cannot format the given message!").toString());
        } catch (MissingResourceException mre) {
            res.append(new StringBuffer().append(getClass().getName())
                               .append(": ResourceBundle properties files or message key missing!")
                               .toString());
        }

        // The trace text is appended whenever the static flag is set now, even if it was empty at
        // construction time.
        if (isWithStackTrace()) {
            res.append("\n\n");
            res.append(getStackTraceString());
        }

        result = res.toString();

        return result;
    }

    /**
     * Returns the message in a resource bundle or the message defined in super class as html-code.
     * Use the default locale.
     *
     * @return String
     */
    public String getMessageAsHtml() {
        String result = null;

        //get default locale
        Locale locale = Locale.getDefault();
        // Same as getMessageAsHtml(Locale) with the JVM default locale.
        result = getMessageAsHtml(locale);

        return result;
    }

    /**
     * Returns the message in a resource bundle or the message defined in super class as html-code.
     * Use the locale to select the resource bundle.
     *
     * @param aLocale locale to use
     * @return String
     */
    public String getMessageAsHtml(Locale aLocale) {
        String result = "";
        // The message text is put in HTML as it is, without escaping markup characters.
        StringBuffer res = new StringBuffer("<H3>");

        try {
            if (messageKey != null) {
                // get bundle with correct locale
                String resourceName = getClass().getName();
                resourceName = new StringBuffer().append(resourceName.substring(resourceName.lastIndexOf(
                                                 '.')
                                                         + 1))
                                         .append("Bundle").toString();

                ResourceBundle resourceBundle = ResourceBundle.getBundle(resourceName, aLocale);

                //check if has arguments
                if (getMessageArguments() != null) {
                    MessageFormat formatter = new MessageFormat("");
                    formatter.setLocale(aLocale);
                    formatter.applyPattern(resourceBundle.getString(getMessageKey()));

                    res.append(formatter.format(getMessageArguments()));
                } else {
                    res.append(resourceBundle.getString(messageKey));
                }
            } else {
                res.append(super.getMessage());
            }

            // The closing tag is added only on success; on the error paths below the opening H3 is
            // left unclosed.
            res.append("</H3>");
        } catch (IllegalArgumentException iae) {
            res.append(new StringBuffer().append(getClass().getName())
                               .append(": Cannot format the given message!").toString());
        } catch (MissingResourceException mre) {
            res.append(new StringBuffer().append(getClass().getName())
                               .append(": ResourceBundle properties files or message key missing!")
                               .toString());
        }

        if (isWithStackTrace()) {
            String temp = getStackTraceString();
            StringBuffer tempBuffer = new StringBuffer(temp.length());
            tempBuffer.append("<P>");

            // Each non-empty line of the trace becomes one line ending in a BR tag;
            // StringTokenizer drops empty lines.
            StringTokenizer st = new StringTokenizer(temp, "\n");

            while (st.hasMoreTokens()) {
                tempBuffer.append(st.nextToken());
                tempBuffer.append("<BR>");
            }

            tempBuffer.append("</P>");

            res.append(tempBuffer);
        }

        result = res.toString();

        return result;
    }

    /**
     * Get the creatorClassName.
     *
     * @return String
     */
    public String getCreatorClassName() {
        String result = null;
        result = creatorClassName;

        return result;
    }

    /**
    * Sets the throwing object.
    *
    * @param aCreatorClassName  String
    */
    protected void setCreatorClassName(String aCreatorClassName) {
        creatorClassName = aCreatorClassName;
    }

    /**
     * Get the messageKey.
     *
     * @return String
     */
    protected String getMessageKey() {
        String result = null;
        result = messageKey;

        return result;
    }

    /**
     * Sets the message key.
     *
     * @param aMessageKey String
     */
    protected void setMessageKey(String aMessageKey) {
        messageKey = aMessageKey;
    }

    /**
     * Gives an array which contains the message arguments.
     *
     * @return Object[]
     */
    protected Object[] getMessageArguments() {
        Object[] result = null;
        result = messageArguments;

        return result;
    }

    /**
     * Sets the message arguments.
     *
     * @param aMessageArguments Object[]
     */
    protected void setMessageArguments(Object[] aMessageArguments) {
        messageArguments = aMessageArguments;
    }

    /**
    * Get the stackTraceString.
    *
    * @return String
    */
    public String getStackTraceString() {
        String result = null;
        result = stackTraceString;

        return result;
    }

    /**
     * Sets the stacktrace as String.
     *
     * @param aStackTraceString String
     */
    public void setStackTraceString(String aStackTraceString) {
        // Null and empty strings are both stored as "", so the getter never returns null.
        if ((aStackTraceString != null) && (aStackTraceString.length() != 0)) {
            stackTraceString = aStackTraceString;
        } else {
            stackTraceString = "";
        }
    }

    /**
     * Gives a flag back for trace the stack document.
     *
     * @return boolean
     */
    protected boolean isWithStackTrace() {
        boolean result = false;
        result = withStackTrace_;

        return result;
    }

    /**
    * Sets the flag for stack trace.
    *
    * @param aWithStackTrace boolean
    */
    public static void setWithStackTrace(boolean aWithStackTrace) {
        // This is a static flag shared by every instance and subclass; it affects exceptions built
        // after the change and every later call to the message getters.
        withStackTrace_ = aWithStackTrace;
    }

    /**
     * Builds the stack trace like bildStackTrace, but only if the stack trace flag is set;
     * otherwise returns an empty string.
     *
     * @param aException Throwable
     *
     * @return String
     *
     * @see ApplicationException#bildStackTrace(java.lang.Throwable)
     */
    public static String getStackTrace(Throwable aException) {
        String result = "";

        // Null is rejected even when the flag is off and no trace would be built.
        if (aException == null) {
            throw new IllegalArgumentException("[ERR] Invalid parameter(aException)");
        }

        if (withStackTrace_) {
            result = bildStackTrace(aException);
        }

        return result;
    }
}

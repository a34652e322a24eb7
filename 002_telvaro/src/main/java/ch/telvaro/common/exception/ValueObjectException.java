package ch.telvaro.common.exception;

/**
 * This class bildet exceptions.
 *
 *
 */
public class ValueObjectException
    extends ApplicationException {

    // ////////////////////////////////////////////////////////////////////////
    // ----- Constructors ------------------------------------------------
    // ////////////////////////////////////////////////////////////////////////
    /**
     * Constructs this exception.
     */
    public ValueObjectException() {
    }

    /**
     * Constructs this exception.
     *
     * @param aMessage String error message
     */
    public ValueObjectException(String aMessage) {
        // Only the plain message is set; the message key stays null, so getMessage returns this
        // text.
        super(aMessage);
    }

    /**
     * Constructs this exception with aMessageKey, aMessageArguments and aThrowingObject.
     *
     * @param aMessageKey message key
     * @param aMessageArguments arguments for variables
     * @param aThrowingObject throwing object e.g. this
     */
    public ValueObjectException(String aMessageKey, Object[] aMessageArguments,
                                Object aThrowingObject) {
        // Messages are looked up in the bundle ValueObjectExceptionBundle, named after the simple
        // class name.
        super(aMessageKey, aMessageArguments, aThrowingObject);
    }

    /**
     * Constructs this exception with aException, aMessageKey, aMessageArguments and aThrowingObject.
     *
     * @param aException exception an un-serialized instance
     * @param aMessageKey message key
     * @param aMessageArguments arguments for variables
     * @param aThrowingObject throwing object e.g. this
     */
    public ValueObjectException(Throwable aException, String aMessageKey,
                                Object[] aMessageArguments, Object aThrowingObject) {
        // Stack trace capture depends on the shared static flag of ApplicationException.
        super(aException, aMessageKey, aMessageArguments, aThrowingObject);
    }
}

package ch.telvaro.common.util;

/**
 * Dieser Fehler wird von den Assertions in {@link Debug} geworfen.
 *
 */

public class AssertionError extends Error {


    /**
     * Konstruieren. 
     * 
     * @param    aMessage    Nachricht. 
     */
    public AssertionError( String aMessage ) {
        // Extends Error, so callers catching Exception do not intercept failed assertions.
        super(aMessage);
    }
}

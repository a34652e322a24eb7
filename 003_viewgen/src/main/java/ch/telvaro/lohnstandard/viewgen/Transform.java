package ch.telvaro.lohnstandard.viewgen;

import java.io.OutputStream;

/**
 * translate an document into as pdf depending on the given XSLObject
 *
 */
public interface Transform {

    /**
     * Must be set before process, since the transformation reads its settings through the
     * accessor.
     */
    public void setAccessor(Accessor accessor);
    
    /**
     * Creates a pdf document from an input document 
     * 
     * @param document
     * @param result 
     * @throws ProcessingException
     * @throws ConfigurationException 
     */
    public void process(ViewgenDocument document, OutputStream result) throws ProcessingException, ConfigurationException;

}

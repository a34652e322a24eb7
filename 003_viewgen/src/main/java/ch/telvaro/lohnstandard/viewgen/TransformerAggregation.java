package ch.telvaro.lohnstandard.viewgen;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.transform.Result;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

/**
 * TransformerAggregation
 * 
 * applies a compiled xsl stylesheet to xml input
 *
 */
public class TransformerAggregation {

    private Templates templates = null;

    /**
     * Compiles the stylesheet
     * 
     * @param xslFile
     * @throws TransformerConfigurationException
     */

    public TransformerAggregation(URL xslFile) throws TransformerConfigurationException {
        TransformerFactory factory = TransformerFactory.newInstance();

        // compile the stylesheet into templates
        try {
            // The stylesheet is compiled once, and the Templates are reused for every doTransform
            // call.
            templates = factory.newTemplates(new StreamSource(xslFile.openStream()));
        } catch (IOException e) {
            // The I/O cause is dropped, and only its message is kept.
            throw new TransformerConfigurationException(e.getMessage());
        }
    }

    /**
     * Doing the transform
     * 
     * @param xml
     * @param params
     * @param result
     * @throws TransformerException
     */


    public void doTransform(InputStream xml, Hashtable params, Result result) throws TransformerException {
        try {
            // A fresh Transformer is made for each call, because Transformer instances are not
            // thread-safe and Templates are.
            Transformer trans = templates.newTransformer();

            // Iterate through the data Hashtable, and set parameters.
            if (params != null) {
                Enumeration enumeration = params.keys();
                while (enumeration.hasMoreElements()) {
                    // Keys must be Strings or a ClassCastException is thrown; a null params table
                    // means no parameters.
                    String key = (String) enumeration.nextElement();
                    Object value = params.get(key);
                    trans.setParameter(key, value);
                }
            }

            StreamSource ss = new StreamSource(xml);
            trans.transform(ss, result);
        } catch (TransformerException e) {
            // The original error is kept as the cause.
            throw new TransformerException("Transform failed", e);
        }
    }
}

package ch.telvaro.lohnstandard.viewgen.modules;

import ch.telvaro.lohnstandard.viewgen.Accessor;
import ch.telvaro.lohnstandard.viewgen.ConfigurationException;
import ch.telvaro.lohnstandard.viewgen.ProcessingException;
import ch.telvaro.lohnstandard.viewgen.Transform;
import ch.telvaro.lohnstandard.viewgen.TransformerAggregation;
import ch.telvaro.lohnstandard.viewgen.ViewgenDocument;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;

/**
 * This class outputs the documentation view XML, language specific.
 *
 */
public class DocViewXML implements Transform {

    /** Logger */
    private static final Logger logger = Logger.getLogger(DocViewXML.class);

    /** Accessor */
    private Accessor accessor;

    /** xsl */
    private static final String xsl = "xsl/DocView.xsl";

    /**
     * Sets the accessor.
     * @param acs accessor instance
     */
    public void setAccessor(Accessor acs) {
        this.accessor = acs;
    }

    /**
     * Processes the viewgenDocument with this transformer and writes
     * the result to the output stream.
     * @param vd viewgenDocument
     * @param os output stream
     * @throws ProcessingException error during processing phase
     * @throws ConfigurationException error during configuration
     */
    public void process(ViewgenDocument vd, OutputStream os)
        throws ProcessingException, ConfigurationException {
        try {
            TransformerAggregation formTrans = 
               new TransformerAggregation(this.getClass().getClassLoader().getResource(xsl));

            Hashtable transParams = new Hashtable();
            // "de" is the default language; it is replaced below only when a "lang" extension
            // argument is present.
            transParams.put("language", "de");

            // Set schema location
            String path =
                this.getClass().getClassLoader().getResource("schemas/SalaryDeclarationServiceTypes.xsd").toExternalForm();
            // Keeps only the directory part of the schema resource URL, dropping the last "/" and
            // the file name, so the stylesheet can resolve the root schema and its siblings
            // relative to "path".
            path = path.substring(0, path.lastIndexOf("/"));
            System.out.println("PATH: " + path);
            transParams.put("path", path);
            transParams.put("rootSchema", "SalaryDeclarationServiceTypes.xsd");

            // get language
            String lang = (String)accessor.getExtArguments().get("lang");
            if (lang != null) {
                transParams.put("language", lang);
            }

            StreamResult result = new StreamResult(os);

            formTrans.doTransform(vd.getStream(), transParams, result);
        } catch (TransformerException e) {
            logger.error("Transformation failed", e);
            // Only the message is passed on; the cause is preserved solely in the error log above.
            throw new ProcessingException("Transformation failed");
        } finally {
            // The output stream is always flushed and closed here, on success or failure, so
            // callers must not write to it afterwards.
            try {
                os.flush();
                os.close();
            } catch (IOException e) {
                // A failure to close is only logged, so it never hides the transformation result
                // or exception.
                logger.warn("Closing stream failed", e);
            }
        }
    }
}

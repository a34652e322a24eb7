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
 * This class performs the plausibilization process.
 *
 */
public class PlausibilityXML implements Transform {

    /** Logger */
    private static final Logger logger = Logger.getLogger(PlausibilityXML.class);

    /** Accessor */
    private Accessor accessor;

    /** xsl */
    private static final String xsl = "xsl/Plausibility.xsl";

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

             // Set notifications and zip codes documents
             transParams.put("notificationsfile", this.getClass().getClassLoader().getResource("xml/Notifications.xml"));
             transParams.put("zipcodesfile", this.getClass().getClassLoader().getResource("xml/ZipCodes.xml"));

             StreamResult result = new StreamResult(os);
             // The transformed plausibility report is written directly to the caller's stream.
             formTrans.doTransform(vd.getStream(), transParams, result);
        } catch (TransformerException e) {
            logger.error("Transformation failed", e);
            // Only the message is passed on; the cause is preserved solely in the error log above.
            throw new ProcessingException("Transformation failed");
        } finally {
            try {
                os.flush();
                // The stream is closed even when the transformation fails, so a partially written
                // result may remain at the destination.
                os.close();
            } catch (IOException e) {
                logger.warn("Closing stream failed", e);
            }
        }
    }
}

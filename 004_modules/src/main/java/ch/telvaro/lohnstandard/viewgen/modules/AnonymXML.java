package ch.telvaro.lohnstandard.viewgen.modules;

import ch.telvaro.lohnstandard.viewgen.Accessor;
import ch.telvaro.lohnstandard.viewgen.ApplicationException;
import ch.telvaro.lohnstandard.viewgen.ConfigurationException;
import ch.telvaro.lohnstandard.viewgen.ProcessingException;
import ch.telvaro.lohnstandard.viewgen.Transform;
import ch.telvaro.lohnstandard.viewgen.ViewgenDocument;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

/**
 * This class outputs the anonymized instance document.
 *
 */
public class AnonymXML implements Transform {

    /** Logger */
    private static final Logger logger = Logger.getLogger(TaxAccountingPDF.class);

    /** Accessor */
    private Accessor accessor;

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
        // The document is anonymized in place before output, so the written stream never carries
        // the non-anonymized content; an already anonymized document is not processed a second
        // time.
        if (!vd.isAnonym()) {
            try {
                vd.anonymize();
            } catch (ApplicationException e) {
                // The checked anonymization failure is wrapped so callers only handle the
                // Transform exception types.
                throw new ProcessingException("Anonymization failed", e);
            }
        }
        try {
            // The stream is copied as it is, in 4096-byte chunks; read returns -1 only at end of
            // stream, and a read of zero bytes writes nothing and continues.
            InputStream is = vd.getStream();
            byte[] buffer = new byte[4096];
            int bytesread = 0;
            while ((bytesread = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesread);
            }
        } catch (IOException e) {
            // Unlike the XSL transforms, this method leaves the output stream open, so the caller
            // is responsible for flushing and closing it.
            throw new ProcessingException("Writing anonymXML failed", e);
        }
    }
}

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

import javax.xml.transform.Result;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;

import org.apache.avalon.framework.logger.Log4JLogger;
import org.apache.fop.apps.Driver;
import org.apache.fop.image.FopImageFactory;
import org.apache.fop.messaging.MessageHandler;
import org.apache.log4j.Logger;

/**
 * This class outputs the statistics PDF.
 *
 */
public class StatisticsPDF implements Transform {

    /** Logger */
    private static final Logger logger = Logger.getLogger(StatisticsPDF.class);

    /** Logger FOP */
    private static final Logger foplog = Logger.getLogger(Driver.class);

    /** Accessor */
    private Accessor accessor;

    /** xsl */
    private static final String xsl = "xsl/StatisticELMV1.xsl";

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
            // The driver must be fully configured with renderer and output stream before its
            // content handler receives the SAX events produced by the transformation.
            Driver driver = new Driver();
            // FOP messages are routed to the log4j logger of the Driver class instead of standard
            // output.
            MessageHandler.setQuiet(true);
            MessageHandler.setScreenLogger(new Log4JLogger(foplog));
            driver.setLogger(new Log4JLogger(foplog));
            driver.setRenderer(Driver.RENDER_PDF);
            driver.setOutputStream(os);

            // Transformation
            Result result = new SAXResult(driver.getContentHandler());

            // The stylesheet produces XSL-FO, which is streamed as SAX events into the FOP driver,
            // so no intermediate FO document is kept.
            TransformerAggregation formTrans =
                new TransformerAggregation(this.getClass().getClassLoader().getResource(xsl));

            Hashtable transParams = new Hashtable();

            // Set logo image
            transParams.put("swissdeclogo", this.getClass().getClassLoader().getResource("img/swissdeclogo.jpg"));

            formTrans.doTransform(vd.getStream(), transParams, result);
        } catch (TransformerException e) {
            logger.error("Transformation failed", e);
            throw new ProcessingException("Transformation failed");
        } finally {
            // The output stream is always closed here, so the PDF must be complete once
            // doTransform returns.
            try {
                os.flush();
                os.close();
            } catch (IOException e) {
                logger.warn("Closing stream failed", e);
            }
            // Clear the image cache and request garbage collection
            FopImageFactory.resetCache();
            Runtime.getRuntime().gc();
        }
    }
}

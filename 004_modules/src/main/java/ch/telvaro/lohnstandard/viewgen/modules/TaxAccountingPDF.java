/*
 * Renders a range of persons from a salary declaration document into tax accounting PDF forms.
 * process first writes barcode PNGs for the tax entries into the accessor's temp directory. It
 * then walks the person interval, groups consecutive persons who have taxes into packages, and
 * renders each package into a numbered temp PDF by running an XSL stylesheet whose output feeds
 * FOP. The temp PDFs are then either concatenated into the caller's stream, optionally followed by
 * a summary page, or moved one by one into the result directory. The document and the accessor are
 * held in fields that every step reads, so setAccessor must be called before process.
 */
package ch.telvaro.lohnstandard.viewgen.modules;

import ch.telvaro.lohnstandard.viewgen.Accessor;
import ch.telvaro.lohnstandard.viewgen.ApplicationProperties;
import ch.telvaro.lohnstandard.viewgen.Barcode;
import ch.telvaro.lohnstandard.viewgen.ConfigurationException;
import ch.telvaro.lohnstandard.viewgen.DocumentStructureException;
import ch.telvaro.lohnstandard.viewgen.ProcessingException;
import ch.telvaro.lohnstandard.viewgen.Transform;
import ch.telvaro.lohnstandard.viewgen.TransformerAggregation;
import ch.telvaro.lohnstandard.viewgen.Validator;
import ch.telvaro.lohnstandard.viewgen.VersionExtractor;
import ch.telvaro.lohnstandard.viewgen.ViewgenDocument;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PRAcroForm;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.Hashtable;
import java.util.Iterator;

import javax.xml.transform.Result;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamResult;

import org.apache.avalon.framework.logger.Log4JLogger;
import org.apache.fop.apps.Driver;
import org.apache.fop.image.FopImageFactory;
import org.apache.fop.messaging.MessageHandler;
import org.apache.log4j.Logger;
import org.xml.sax.InputSource;

/**
 * Keeps the document of the current run in a field that all private steps read, so one instance
 * serves one process call at a time.
 */
public class TaxAccountingPDF implements Transform {

    private static final Logger logger = Logger.getLogger(TaxAccountingPDF.class);

    /**
     * Logger named after FOP's Driver class; it is handed to each Driver and to FOP's
     * MessageHandler, so renderer messages go to log4j under that category.
     */
    private static final Logger foplog = Logger.getLogger(Driver.class);

    /**
     * Maximum number of persons with taxes per temp PDF. The constructor may overwrite it from
     * runtime.packagesize. transform sets it to 1 when multiple output files are requested, and
     * that value then stays for later calls.
     */
    private int packageSize = 100;

    /**
     * Classpath location of the form stylesheet; the summary page also prints this path and reads
     * the stylesheet's version from it.
     */
    private static final String xsl = "xsl/TaxAccountingForm.xsl";

    /**
     * SID and SysV are passed unchanged as parameters to every barcode transformation in
     * generateBCDData.
     */
    private static final String SID = "000";

    private static final String SysV = "001";

    /**
     * Document of the current run, set by process. Its hashCode forms the prefix of the temp PDF
     * names, so rendering and merging must see the same instance.
     */
    private ViewgenDocument vd = null;


    /**
     * Supplies the person interval, temp and result directories, output mode, verbosity and
     * extension arguments; nothing here initialises it, so it must be set before process.
     */
    private Accessor accessor;

    /**
     * Keeps the default of 100 when the property is absent, not an integer, or the configuration
     * cannot be read. For example, "25" gives packages of 25 persons, while "abc" logs a warning
     * and leaves 100.
     */
    public TaxAccountingPDF() {
        try {
            String pkgsize = ApplicationProperties.instance()
                    .getProperty("runtime.packagesize");
            if (pkgsize != null) {
                try {
                    packageSize = Integer.parseInt(pkgsize);
                } catch (NumberFormatException e) {
                    logger.warn("packagesize not correct defined");
                    packageSize = 100;
                }
            }
        } catch (ConfigurationException e) {
            logger.warn("Configuration error", e);
        }
    }

    public void setAccessor(Accessor acs) {
        accessor = acs;
    }

    /**
     * Rejects a null document or stream with ConfigurationException. Barcodes are written before
     * any form is rendered, into the same temp directory that the form stylesheet receives as
     * tempDir. The array from checkSignature must hold at least four entries, since indices 0 to 3
     * are read.
     */
    public void process(ViewgenDocument vd, OutputStream os)
            throws ProcessingException, ConfigurationException {
        if (vd != null && os != null) {
            this.vd = vd;
            makeBCDs();
            transform(os, vd.checkSignature());
        }
        else {
            throw new ConfigurationException(
                    "Cannot access instance Document");
        }
    }

    /**
     * Walks the person indices from interval start to end and renders each package as soon as it
     * closes, while counting persons, salaries and annuities for the summary page. An IOException
     * or TransformerException from any package aborts the remaining ones and surfaces as
     * ConfigurationException. In that case, packages already rendered stay in the temp directory
     * and are neither merged nor moved.
     */
    private void transform(OutputStream outstream, String[] signatures)
            throws ConfigurationException {
        int pdfCounter = 0;
        int newFrom, salaryCounter;
        // newFrom is the first person index of the package being collected; salaryCounter is the
        // number of persons with taxes it holds so far.
        newFrom = accessor.getIntervalStart();
        salaryCounter = 0;
        int numberPersons = 0;
        int numberSalaries = 0;
        int numberAnnuities = 0;
        try {
            TransformerAggregation formTrans = new TransformerAggregation(
                    this.getClass().getClassLoader().getResource(xsl));
            for (int j = accessor.getIntervalStart(); j <= accessor
                    .getIntervalEnd(); j++) {
                // When one file per package is requested, each person with taxes forms a package
                // and therefore gets a PDF of its own.
                if (accessor.getMultipleOutputFiles())
                    packageSize = 1;
                // Index 0 holds the number of tax salaries and index 1 the number of tax annuities
                // for person j. A person joins a package only if at least one of them is positive.
                int[] salaries = vd.getNumberOfTaxes(j);
                if (salaries[0] > 0 || salaries[1] > 0) {
                    ++salaryCounter;
                    numberSalaries += salaries[0];
                    numberAnnuities += salaries[1];
                }
                logger.debug("salaryCounter " + salaryCounter
                        + " pkgSize " + packageSize + " j " + j
                        + " intervalEnd " + accessor.getIntervalEnd());
                // A package closes when a person without taxes follows pending persons, when it
                // reaches packageSize, or at the interval end. Example: start 0, end 4,
                // packageSize 2, and only person 3 without taxes. At j=1 the package 0..1 closes;
                // at j=3 the package 2..2 closes and newFrom skips to 4; at j=4 the package 4..4
                // closes at the end.
                if ((salaries[0] == 0 && salaries[1] == 0 && salaryCounter > 0)
                        || (salaryCounter - packageSize == 0)
                        || ((j == accessor.getIntervalEnd()) && (salaryCounter > 0))) {
                    int k = j;
                    // When the trigger is a person without taxes, that person is excluded, so the
                    // package ends at the previous index.
                    if (salaries[0] == 0 && salaries[1] == 0) {
                        k = k - 1;
                    }
                    logger.debug("Making new Package from " + newFrom
                            + " to " + k);
                    transform(pdfCounter, newFrom, k, formTrans,
                            signatures);
                    ++pdfCounter;
                    // A package holds only consecutive persons with taxes, so advancing by its
                    // count lands on the index just after its last person.
                    newFrom = newFrom + salaryCounter;
                    numberPersons += salaryCounter;
                    salaryCounter = 0;
                }
                // Persons without taxes never enter a package. This step runs after the flush
                // above, so that flush still starts at the old newFrom, and newFrom then moves
                // past the skipped person.
                if (salaries[0] == 0 && salaries[1] == 0) {
                    logger.info("No Salaries for person with index " + j);
                    newFrom++;
                }
            }
        }
        catch (IOException e) {
            throw new ConfigurationException("Output error", e);
        }
        catch (TransformerException e) {
            throw new ConfigurationException("Transformation error", e);
        }
        catch (ConfigurationException e) {
            throw e;
        }
        // These keys are read back by mergePdf when it writes the summary page.
        Hashtable stats = new Hashtable();
        stats.put("numberPersons", new Integer(numberPersons));
        stats.put("numberSalaries", new Integer(numberSalaries));
        stats.put("numberAnnuities", new Integer(numberAnnuities));
        // When no package was rendered, nothing is written to the output stream or to the result
        // directory.
        if (pdfCounter > 0 && !accessor.getMultipleOutputFiles()) {
            mergePdf(outstream, pdfCounter, stats);
        }
        else if (pdfCounter > 0){
            copyPdf(pdfCounter, stats);
        }
    }

    /**
     * Renders one package into the temp file named from the document hash and counter, by sending
     * the stylesheet's SAX output straight into a FOP driver set to PDF. from and until are the
     * first and last person indices of the package, as computed by the caller.
     */
    private void transform(int counter, int from, int until,
            TransformerAggregation formTrans, String[] signatures)
            throws IOException, TransformerException {

        logger.info("Preparing transformation to Pdf");

        OutputStream out = new FileOutputStream(accessor.getTempDir()
                + File.separator + vd.hashCode() + "_" + counter + ".pdf");

        Driver driver = new Driver();
        // These MessageHandler settings are global and are reapplied on every call; they silence
        // FOP's console output and route its messages to foplog.
        MessageHandler.setQuiet(true);
        MessageHandler.setScreenLogger(new Log4JLogger(foplog));
        driver.setLogger(new Log4JLogger(foplog));
        driver.setRenderer(Driver.RENDER_PDF);
        driver.setOutputStream(out);

        Result result = new SAXResult(driver.getContentHandler());

        // Hashtable rejects null values, so every classpath resource looked up below and every
        // accessor value put here must exist, or put throws NullPointerException.
        Hashtable transParams = new Hashtable();

        transParams.put("tempDir", accessor.getTempDir());
        transParams.put("sigValue", signatures[0]);
        transParams.put("companySig", signatures[3]);
        transParams.put("issuerSig", signatures[2]);
        transParams.put("ownerSig", signatures[1]);
        transParams.put("fromPerson", from + "");
        transParams.put("toPerson", until + "");
        transParams.put("alignment", accessor.getAlignment());
        // The optional background extension argument names a classpath resource; when it is
        // absent, img/empty.png is used.
        String backgroundImage = (String) accessor.getExtArguments().get("background");
        if (backgroundImage == null)
        	backgroundImage = "img/empty.png";
        transParams.put("backgroundImage", this.getClass().getClassLoader()
                .getResource(backgroundImage));
        transParams.put("Arrow", this.getClass().getClassLoader()
                .getResource("img/pfeil_8.png"));
        transParams.put("SigOK", this.getClass().getClassLoader()
                .getResource("img/SigOK.png"));
        transParams.put("SigBroken", this.getClass().getClassLoader()
                .getResource("img/SigError.png"));
        transParams.put("SigNotChecked", this.getClass().getClassLoader()
                .getResource("img/SigNoCheck.png"));
        transParams.put("SignatureMissing", this.getClass().getClassLoader()
                .getResource("img/NoSig.png"));
        transParams.put("verbose", accessor.getVerbosity());
        transParams.put("standardRemarksFile", this.getClass()
                .getClassLoader().getResource("xml/StandardRemarks.xml"));
        String prio = (String) accessor.getExtArguments().get("clmprio");
        // Only the exact value "fr" selects the French canton language map. Null or any other
        // value, including "FR", falls back to German.
        if (prio != null && prio.equals("fr"))
            transParams.put("cantonLangFile", this.getClass()
                    .getClassLoader().getResource("xml/CantonLangMap-fr.xml"));
        else
            transParams.put("cantonLangFile", this.getClass()
                    .getClassLoader().getResource("xml/CantonLangMap-de.xml"));
        // If the configuration cannot be read, the Version parameter is simply left out of the
        // stylesheet parameters.
        try {
            transParams.put("Version", ApplicationProperties
                    .instance().getProperty("project.version"));
        }
        catch (ConfigurationException e) {

        }
        try {
            formTrans.doTransform(vd.getStream(), transParams, result);
        }
        catch (TransformerException e) {
            logger.error("Transformation from Person Index " + from
                    + " to " + until + " failed");
            throw e;
        }
        finally {
            out.flush();
            out.close();
            FopImageFactory.resetCache();
            Runtime.getRuntime().gc();
        }
    }

    /**
     * Writes barcode PNGs for the tax entries of every person in the interval. A failure to read
     * tax counts aborts process before rendering, whereas a single failing barcode is only logged.
     */
    private void makeBCDs() throws ConfigurationException {
        TransformerAggregation bcdTrans = null;
        try {
            bcdTrans = new TransformerAggregation(this.getClass()
                    .getClassLoader()
                    .getResource("xsl/TaxAccountingBcdTrans.xsl"));
        }
        catch (TransformerConfigurationException e) {
            throw new ConfigurationException(
                    "Initialisation of Transformer failed", e);
        }
        for (int k = accessor.getIntervalStart(); k <= accessor
                .getIntervalEnd(); k++) {
            int taxes[] = new int[0];
            try {
                taxes = vd.getNumberOfTaxes(k);
            }
            catch (ConfigurationException e) {
                logger.error("Couldn't get number of Taxes from xml", e);
                throw e;
            }
            // Annuity barcodes are made first, then salary barcodes; taxes[1] is the annuity count
            // and taxes[0] the salary count.
            makeBCD(k, taxes[1], bcdTrans, "TaxAnnuity");
            makeBCD(k, taxes[0], bcdTrans, "TaxSalary");
        }
    }

    /**
     * Produces countNb barcode images for one person and one style, numbering entries from 1 in
     * the file name. Example: index 7 with i=1 gives bcdImage_7_2_0.png for TaxAnnuity and
     * bcdImage_7_0_2.png for TaxSalary. outFile stays null for any other style, but makeBCDs
     * passes only these two.
     */
    private void makeBCD(int index, int countNb,
            TransformerAggregation bcdTrans, String style) {
        for (int i = 0; i < countNb; i++) {
            String outFile = null;
            if (style.equals("TaxAnnuity"))
                outFile = accessor.getTempDir() + File.separator + "bcdImage_"
                        + index + "_" + (i + 1) + "_0.png";
            else if (style.equals("TaxSalary")
                    || style.equals("TaxSalaryReduced"))
                outFile = accessor.getTempDir() + File.separator + "bcdImage_"
                        + index + "_0_" + (i + 1) + ".png";
            try {
                byte[] zippedData = generateBCDData(style, index, i,
                        bcdTrans);

                // Only generate an image if the barcode data fits
                if (zippedData != null) {
                    Barcode.buildBarcodeImage(zippedData, outFile);
                }
            }
            catch (TransformerException e) {
                // A transformation failure skips only this entry's image; the loop goes on with
                // the next entry.
                logger.error("Barcode Transformation excpetion", e);
            }
        }
    }

    /**
     * Transforms the document for one tax entry into barcode XML and compresses it. The bytes are
     * returned only if they fit and pass validation; otherwise the result is null. TaxIndex is
     * sent 1-based, so taxIndex 0 becomes 1.
     */
    private byte[] generateBCDData(String style, int personIndex,
            int taxIndex, TransformerAggregation bcdTrans)
            throws TransformerException {
        Hashtable transParams = new Hashtable();
        transParams.put("PersonIndex", new Integer(personIndex));
        transParams.put("TaxIndex", new Integer(taxIndex + 1));
        transParams.put("BarcodeType", style);
        transParams.put("SID", SID);
        transParams.put("SysV", SysV);
        transParams.put("verbose", accessor.getVerbosity());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        StreamResult result = new StreamResult(baos);
        bcdTrans.doTransform(vd.getStream(), transParams, result);
        try {
            byte[] zippedData = null;
            // zipAndCheckSize returns null when the compressed data is too large for a barcode.
            // The uncompressed XML is validated only after the size check passes.
            if ((zippedData = Barcode.zipAndCheckSize(baos.toString("UTF-8"))) != null) {
                logger.info(style
                        + " barcode data fits for person with index: "
                        + personIndex + " TaxIndex: " + (taxIndex + 1));

                Validator.getInstance().validate(
                        new InputSource(new StringReader(baos
                                .toString("UTF-8"))));

                return zippedData;
            }
            else if (style.equals("TaxAnnuity")) {
                logger
                        .info("TaxAnnuity barcode data doesn't fit! No barcode generated for person with index: "
                                + personIndex + " TaxIndex: " + (taxIndex + 1));
                return null;
            }
            else if (style.equals("TaxSalary")) {
                logger
                        .info("TaxSalary barcode data doesn't fit; Trying again with reduced version");
                // Salary entries get one retry with the reduced style. If that still doesn't fit,
                // the TaxSalaryReduced branch returns null, so the recursion goes at most one
                // level deep.
                return generateBCDData("TaxSalaryReduced", personIndex,
                        taxIndex, bcdTrans);
            }
            else if (style.equals("TaxSalaryReduced")) {
                logger
                        .info("TaxSalaryReduced still doesn't fit! No barcode generated for person with index: "
                                + personIndex + " TaxIndex: " + (taxIndex + 1));
                return null;
            }
            else {
                logger.info("Style " + style
                        + " unknown, don't know what to do...");
                return null;
            }
        }
        catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this branch is not reached in
            // practice.
            logger.error("Barcode data is not valid");
            return null;
        }
        catch (ConfigurationException e) {
            // A ConfigurationException or DocumentStructureException from the checks above returns
            // null, so no image file is written for this entry.
            logger.error("Barcode data is not valid");
            return null;
        }
        catch (DocumentStructureException e) {
            logger.error("Barcode data is not valid");
            return null;
        }
    }

    /**
     * Moves the temp PDFs of the run into the result directory as filename_i.pdf, keeping the
     * package numbers; for example, counter 3 with filename "out" yields out_0.pdf to out_2.pdf.
     * Missing temp files are skipped.
     */
    private void copyPdf(int counter, Hashtable stats) {
        for (int i = 0; i < counter; i++) {
            File file = new File(accessor.getTempDir() + File.separator
                    + vd.hashCode() + "_" + i + ".pdf");
            if (file.exists()) {
                File target = new File(accessor.getResultDir() + File.separator
                        + accessor.getFilename() + "_" + i + ".pdf");
                // renameTo can fail, for example when the result directory is on another file
                // system. The fallback deletes the source only after copying succeeded, and a
                // failure is logged while the loop continues.
                if (!file.renameTo(target)) {
                    try {
                        copyFile(file, target);
                        file.delete();
                    }
                    catch (IOException e) {
                        logger.error("Moving " + file + " to " + target
                                + " failed", e);
                    }
                }

            }
        }
    }

    /**
     * Copies bytes in 8 KiB chunks until read returns -1 at end of stream. The nested finally
     * blocks close the output and then the input even when a write fails.
     */
    private void copyFile(File src, File dest) throws IOException {
        FileInputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
            finally {
                out.close();
            }
        }
        finally {
            in.close();
        }
    }

    /**
     * Concatenates the temp PDFs in package order into outstream through PdfCopy, carrying over
     * each file's form fields. When verbosity is "true", it appends a generated summary page. A
     * file that fails to load is logged, and later files are still tried.
     */
    private void mergePdf(OutputStream outstream, int counter, Hashtable stats) {
        Document document = null;
        PdfCopy writer = null;
        int numberPages = 0;

        logger.debug("Generating lastPage");
        for (int i = 0; i < counter; i++) {

            try {
                PdfReader reader = new PdfReader(accessor.getTempDir()
                        + File.separator + vd.hashCode() + "_" + i + ".pdf");
                reader.consolidateNamedDestinations();
                int n = reader.getNumberOfPages();
                numberPages += n;// remember for use in lastPage
                // The first file's first page fixes the page size and creates the copy writer;
                // every later file is appended to that same writer.
                if (i == 0) {
                    document = new Document(reader.getPageSizeWithRotation(1));
                    writer = new PdfCopy(document, outstream);
                    document.open();
                }
                for (int j = 1; j <= n; j++) {
                    PdfImportedPage page = writer.getImportedPage(reader, j);
                    writer.addPage(page);
                }
                PRAcroForm form = reader.getAcroForm();
                if (form != null) {
                    writer.copyAcroForm(reader);
                }
            }
            catch (IOException e) {
                logger.error("IOException", e);
            }
            catch (DocumentException e) {
                logger.error("DocumentException", e);
            }
            catch (NullPointerException e) {
                logger.error("NullPointerException", e);
            }
        }

        // If no temp file could be opened, document stays null and the output stream receives
        // nothing.
        if (document != null) {
            try {
                // Builds the summary page as a separate in-memory PDF and imports it like the temp
                // files. Its A4 margins in points are left 55.88, right 33.13, top 112.32 and
                // bottom 14.04, so on the 842-point page the body starts at y 729.68, just under
                // the header rule at 730.
                if (accessor.getVerbosity().equals("true")) {
                    // Append lastPage
                    Document lastPage = new Document(PageSize.A4, 55.8792f,
                            33.1344f, 112.320f, 14.04f);
                    ByteArrayOutputStream lastPout = new ByteArrayOutputStream(
                            1000);

                    PdfWriter lastPwriter = PdfWriter.getInstance(
                            lastPage, lastPout);
                    // On every page start, this draws a header into the content layer beneath the
                    // body: a title at (250, 740) in 20-point Helvetica, a logo at 80% scale from
                    // (440, 730), and a rule from x 56.16 to 561.60 at y 730. Font or logo errors
                    // are only logged, and restoreState always balances saveState.
                    lastPwriter.setPageEvent(new PdfPageEventHelper() {

                        public void onOpenDocument(PdfWriter writer,
                                Document document) {
                        }

                        public void onEndPage(PdfWriter writer,
                                Document document) {

                        }

                        public void onStartPage(PdfWriter writer,
                                Document document) {

                            PdfContentByte cb = writer.getDirectContentUnder();
                            cb.saveState();
                            try {
                                BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,
                                        BaseFont.CP1252, false);
                                // draw title
                                cb.beginText();
                                cb.setFontAndSize(bf, 20.0f);
                                cb.showTextAligned(Element.ALIGN_LEFT,
                                        "Viewgen", 250f, 740f, 0.0f);
                                cb.endText();

                                // draw swissdec logo
                                Image watermark = Image.getInstance(this
                                        .getClass().getClassLoader()
                                        .getResource("img/swissdeclogo.gif"));
                                watermark.scalePercent(80.0f);
                                watermark.setAbsolutePosition(440f, 730f);
                                cb.addImage(watermark);
                                // draw line below header
                                cb.moveTo(56.16f, 730f);
                                cb.lineTo(561.60f, 730f);
                                cb.stroke();
                            }
                            catch (DocumentException e) {
                                logger.error(
                                        "Adding Watermark failed", e);
                            }
                            catch (MalformedURLException e) {
                                logger.error(
                                        "Watermark image not found", e);
                            }
                            catch (IOException e) {
                                logger.error(
                                        "Loading watermark image failed", e);
                            }
                            finally {
                                cb.restoreState();
                            }
                        }

                        public void onCloseDocument(PdfWriter writer,
                                Document document) {
                        }
                    });
                    lastPage.open();
                    String text;
                    Font titleFont = new Font(BaseFont.createFont(
                            BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false),
                            12f);
                    Font textFont = new Font(BaseFont.createFont(
                            BaseFont.HELVETICA, BaseFont.CP1252, false), 12);

                    text = "Bedeutung der Symbole:";
                    Paragraph p = new Paragraph(text, titleFont);
                    p.setAlignment(Element.ALIGN_JUSTIFIED);
                    p.setSpacingBefore(15);
                    lastPage.add(p);

                    // The two columns have relative widths 0.5 and 4, so the icon column takes one
                    // ninth of the table width.
                    float[] widths = { 0.5f, 4f };
                    PdfPTable table = new PdfPTable(widths);
                    table.setSpacingBefore(20f);
                    table.setHorizontalAlignment(Element.ALIGN_LEFT);
                    // The three icons are shown at 30% of their size, each beside a German, French
                    // and Italian explanation.
                    Image sigOk = Image.getInstance(this.getClass().getClassLoader().getResource("img/SigOK.png"));
                    sigOk.scalePercent(30);
                    Image sigError = Image.getInstance(this.getClass().getClassLoader().getResource("img/SigError.png"));
                    sigError.scalePercent(30);
                    Image noSig = Image.getInstance(this.getClass().getClassLoader().getResource("img/NoSig.png"));
                    noSig.scalePercent(30);

                    PdfPCell cell = new PdfPCell(sigOk);
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);
                    cell = new PdfPCell(
                            new Paragraph(
                                    "Signatur gepr\u00fcft und f\u00fcr korrekt befunden\n"
                                            + "Signature v\u00e9rifi\u00e9e et reconnue valide\n"
                                            + "Firma certificata ed \u00e9 corretta"));
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);

                    cell = new PdfPCell(sigError);
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);
                    cell = new PdfPCell(
                            new Paragraph(
                                    "Signatur gepr\u00fcft und als nicht vertrauensw\u00fcrdig eingestuft\n"
                                            + "Signature v\u00e9rifi\u00e9e et reconnue invalide\n"
                                            + "Firma certificata ed \u00e9 incorretta"));
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);

                    cell = new PdfPCell(noSig);
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);
                    cell = new PdfPCell(
                            new Paragraph(
                                    "Keine Signatur vorhanden\n"
                                            + "Aucune signature pr\u00e9sente\n"
                                            + "Nessuna firma trovata"));
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);
                    lastPage.add(table);

                    p.setSpacingAfter(15);
                    p.setAlignment(Element.ALIGN_JUSTIFIED);
                    text = "SalaryDeclaration Informations:";
                    p = new Paragraph(text, titleFont);
                    p.setAlignment(Element.ALIGN_JUSTIFIED);
                    p.setSpacingBefore(15);
                    lastPage.add(p);
                    // The total person count comes from the document, while persons processed
                    // counts only persons with taxes inside the interval, so the two figures
                    // differ whenever persons lack taxes or lie outside it.
                    text = "Total person count: "
                            + vd.getPersonCount()
                            + "\n"
                            + "Total person processed: "
                            + stats.get("numberPersons")
                            + "\n"
                            + "Total Tax Salaries: "
                            + stats.get("numberSalaries")
                            + "\n"
                            + "Total Tax Annuities: "
                            + stats.get("numberAnnuities")
                            + "\n"
                            + "Total number of pages generated: "
                            + numberPages + "\n";
                    p = new Paragraph(text, textFont);
                    p.setSpacingAfter(15);
                    p.setAlignment(Element.ALIGN_JUSTIFIED);
                    lastPage.add(p);

                    text = "Additional Informations:";
                    p = new Paragraph(text, titleFont);
                    p.setAlignment(Element.ALIGN_JUSTIFIED);
                    lastPage.add(p);
                    String schemaVersions = "";
                    // Hashtable iteration order is unspecified, so the schema lines may appear in
                    // any order.
                    Hashtable schemas = vd.getSchemasFromInstanceDocument();
                    Iterator iter = schemas.keySet().iterator();
                    while (iter.hasNext()) {
                        Object key = iter.next();
                        Object val = schemas.get(key);
                        schemaVersions += key + "=" + val + "\n";
                    }
                    // Reads the stylesheet again from the classpath and passes the two marker
                    // strings that bracket the select value of its Version declaration.
                    String xslVersion = VersionExtractor
                            .extractVersion(this
                                    .getClass()
                                    .getClassLoader()
                                    .getResource(
                                            "xsl/TaxAccountingForm.xsl")
                                    .openStream(), "Version\" select=\"",
                                    "\"/>");
                    text = "Viewgen Version: "
                            + ApplicationProperties.instance()
                                    .getProperty("project.version")
                            + "\n"
                            + "Used stylesheet: "
                            + xsl
                            + "\n"
                            + "Stylesheet Version: " + xslVersion
                            + "\n" + schemaVersions;
                    p = new Paragraph(text, textFont);
                    p.setAlignment(Element.ALIGN_JUSTIFIED);
                    lastPage.add(p);
                    lastPage.close();
                    logger.debug("lastPage generated");
                    logger.debug("adding lastPage to PDF");
                    // The finished summary PDF is read back from memory, and its pages are
                    // appended after the form pages.
                    PdfReader reader = new PdfReader(
                            new ByteArrayInputStream(lastPout.toByteArray()));
                    reader.consolidateNamedDestinations();
                    int n = reader.getNumberOfPages();
                    for (int j = 1; j <= n; j++) {
                        PdfImportedPage page = writer.getImportedPage(reader,
                                j);
                        writer.addPage(page);
                    }
                    // The writer is closed here only on the summary path; document.close below
                    // runs in every case, including after a failure while building the summary.
                    writer.close();
                }
            }
            catch (IOException e) {
                logger.error("Importing lastPage failed");
            }
            catch (DocumentException e) {
                logger.error("DocumentException", e);
            }
            catch (ConfigurationException e) {
                logger.error("LastPage generation failed", e);
            }
            document.close();
        }
    }

}

/*
 * Renders the salary certificate PDF of the demo document and checks its pages, text, layout
 * position, the optional summary page and the PDF417 barcode. pdf runs transformDocument on the
 * demo path with a given Viewgen, so each test configures that Viewgen (alignment, interval, ext
 * arguments, verbosity) before calling it. Text comes from FormsTest.pdfText, split into pages on
 * form feeds. Placement is checked on the raw content stream of page 1. The barcode test drives
 * the form class directly and decodes an image the form writes into the temporary directory.
 */
package ch.telvaro.lohnstandard.viewgen.modules;

import static ch.telvaro.lohnstandard.viewgen.modules.FormsTest.pdfText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.xml.sax.InputSource;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;
import com.lowagie.text.pdf.PdfReader;

import ch.telvaro.lohnstandard.viewgen.Validator;
import ch.telvaro.lohnstandard.viewgen.Viewgen;
import ch.telvaro.lohnstandard.viewgen.ViewgenDocument;

/** The salary certificate PDF of the demo document, through Viewgen.transformDocument. */
public class TaxAccountingPDFTest {

	static final String DEMO = "testdata/ICHAGCompanySig.xml";

	static byte[] pdf(Viewgen viewgen) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		viewgen.transformDocument(DEMO, out, "TaxAccountingPDF");
		return out.toByteArray();
	}

	@Test
	public void onePagePerCertificateWithPersonFiguresAndSignature() throws Exception {
		byte[] pdf = pdf(new Viewgen());
		// One page per certificate: the summary test below counts 3 tax salaries and 1 annuity,
		// which gives these 4 pages.
		assertEquals(4, new PdfReader(pdf).getNumberOfPages());
		String[] pages = pdfText(pdf).split("\f");
		assertTrue(pages[0], pages[0].contains("Hans Muster Seestrasse 12 8002 Zürich"));
		assertTrue(pages[0], pages[0].contains("Lohnausweis / Certificat de salaire"));
		// Amounts are printed with an apostrophe as the thousands separator, so 42000.00 in the
		// XML reads 42'000.00.
		assertTrue(pages[0], pages[0].contains("42'000.00"));
		assertTrue(pages[0], pages[0].contains("Gratis Verpflegung in der Kantine"));
		assertTrue(pages[0], pages[0].contains("Kanton / Canton: Zürich"));
		// The signature state and the signer's subject are printed on the certificate page.
		assertTrue(pages[0], pages[0].contains("Signatur korrekt"));
		assertTrue(pages[0], pages[0].contains("CN=ICH AG Lohnbuchhaltung"));
		assertTrue(pages[2], pages[2].contains("Rentenbescheinigung"));
		assertTrue(pages[3], pages[3].contains("Marie Dupont") && pages[3].contains("78'000.00"));
		assertFalse(pdfText(pdf).contains("Rossi"));
		// the address stands in the right envelope window
		assertTrue(new String(new PdfReader(pdf).getPageContent(1), "ISO-8859-1").matches("(?s).*1 0 0 1 340\\.\\d+ [-.\\d]+ Tm \\[\\(Hans\\).*"));
	}

	@Test
	public void aReusedViewgenTakesEveryPersonOfALargerDocument() throws Exception {
		Viewgen viewgen = new Viewgen();
		// This first run sets up the Viewgen for the three-person demo; the later call must not be
		// limited to that count.
		pdf(viewgen);
		String doc = new String(Files.readAllBytes(new File("003_viewgen/src/test/resources/Unsigned.xml").toPath()), "UTF-8");
		// (?s) lets . cross lines, the lazy .*? stops at the first </sd:Person> after Dupont's
		// last name, and $1 keeps just that Person element.
		String dupont = doc.replaceAll("(?s).*(<sd:Person>\\s*<sd:Particulars>\\s*<sd:Lastname>Dupont.*?</sd:Person>).*", "$1");
		// Inserts a copy renamed Keller before </sd:Staff>, so the document gains one person;
		// "Marie Keller" appears only if this extra person is processed too.
		doc = doc.replace("</sd:Staff>", dupont.replace("Dupont", "Keller") + "</sd:Staff>");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		viewgen.transformDocument(new ByteArrayInputStream(doc.getBytes("UTF-8")), out, "TaxAccountingPDF");
		assertTrue(pdfText(out.toByteArray()).contains("Marie Keller"));
	}

	@Test
	public void leftAlignmentAndFrenchCantonNames() throws Exception {
		Viewgen viewgen = new Viewgen();
		viewgen.setAlignment("left");
		viewgen.getExtArguments().put("clmprio", "fr");
		// An interval from 2 to 2 keeps person 2 alone, and that person's single certificate gives
		// one page.
		viewgen.setIntervalStart(2);
		viewgen.setIntervalEnd(2);
		byte[] pdf = pdf(viewgen);
		assertEquals(1, new PdfReader(pdf).getNumberOfPages());
		String text = pdfText(pdf);
		assertTrue(text, text.contains("Marie Dupont") && text.contains("Kanton / Canton: Vaud"));
		assertFalse(text.contains("Hans"));
		// "1 0 0 1 x y Tm" sets the text matrix, so x is where the address line starts: about 56
		// when left-aligned, against 340 in the first test.
		assertTrue(new String(new PdfReader(pdf).getPageContent(1), "ISO-8859-1").matches("(?s).*1 0 0 1 56\\.\\d+ [-.\\d]+ Tm \\[\\(Marie\\).*"));
	}

	@Test
	public void theSummaryPageCountsPersonsCertificatesAndPages() throws Exception {
		Viewgen viewgen = new Viewgen();
		// Verbosity "true" appends a summary page, so the 4 certificate pages become 5 and index 4
		// is the summary.
		viewgen.setVerbosity("true");
		byte[] pdf = pdf(viewgen);
		assertEquals(5, new PdfReader(pdf).getNumberOfPages());
		String last = pdfText(pdf).split("\f")[4];
		// Of 3 persons only 2 are processed, and the page count it reports is 4, not counting the
		// summary page itself.
		for (String expected : new String[] { "Total person count: 3", "Total person processed: 2", "Total Tax Salaries: 3",
				"Total Tax Annuities: 1", "Total number of pages generated: 4", "Viewgen Version: 2.0",
				"Stylesheet Version: '1.0'", "schemaVersion=1.0" }) {
			assertTrue(expected + " in " + last, last.contains(expected));
		}
	}

	@Test
	public void theBarcodeHoldsTheZippedCertificate() throws Exception {
		File temp = new File("004_modules/target/barcodes");
		Viewgen viewgen = new Viewgen(temp.getPath(), "results");
		// transformDocument clips the interval to the persons; the form alone takes it as set
		viewgen.setIntervalEnd(3);
		TaxAccountingPDF form = new TaxAccountingPDF();
		form.setAccessor(viewgen);
		form.process(new ViewgenDocument(new FileInputStream(DEMO), temp.getPath()), new ByteArrayOutputStream());

		BufferedImage symbol = ImageIO.read(new File(temp, "bcdImage_2_0_1.png"));
		// A 20-pixel white margin is painted around the symbol, giving the reader the light border
		// that PDF417 detection relies on.
		BufferedImage framed = new BufferedImage(symbol.getWidth() + 40, symbol.getHeight() + 40, BufferedImage.TYPE_INT_RGB);
		Graphics g = framed.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, framed.getWidth(), framed.getHeight());
		g.drawImage(symbol, 20, 20, null);
		// Takes the pixels row by row as ARGB ints, with the image width as scan size, which is
		// the layout RGBLuminanceSource reads.
		int[] pixels = framed.getRGB(0, 0, framed.getWidth(), framed.getHeight(), null, 0, framed.getWidth());
		String decoded = new PDF417Reader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(framed.getWidth(), framed.getHeight(), pixels)))).getText();
		// ISO-8859-1 turns each decoded char back into one byte, so the binary header and the zip
		// come back intact.
		byte[] bytes = decoded.getBytes("ISO-8859-1");

		// 10 header bytes (id, 0x7A, length, symbol 1 of 1), then the zip
		assertEquals(0x7A, bytes[4]);
		// Bytes 5 to 7 are a big-endian length of everything after the 10 header bytes. For
		// example 0x00 0x01 0x2C gives 300 for a 310-byte symbol; & 0xFF is needed because Java
		// bytes are signed.
		assertEquals(bytes.length - 10, ((bytes[5] & 0xFF) << 16) | ((bytes[6] & 0xFF) << 8) | (bytes[7] & 0xFF));
		assertTrue(Arrays.equals(new byte[] { 1, 1 }, Arrays.copyOfRange(bytes, 8, 10)));
		ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes, 10, bytes.length - 10));
		// The zip's first entry must be named txab and hold the certificate XML.
		assertEquals("txab", zip.getNextEntry().getName());
		String payload = new String(zip.readAllBytes(), "UTF-8");
		assertTrue(payload, payload.contains("<Lastname>Dupont</Lastname>") && payload.contains("<Income>78000.00</Income>"));
		assertTrue(payload, payload.contains("type=\"TaxSalary\""));
		Validator.getInstance().validate(new InputSource(new StringReader(payload)));

		assertTrue(new File(temp, "bcdImage_1_0_2.png").exists());
		assertTrue(new File(temp, "bcdImage_1_1_0.png").exists());
	}
}

/*
 * Runs each XML form and the statistics PDF over the unsigned test declaration and checks the
 * output as text. transform writes a form into a byte buffer through transformDocument. The string
 * overload uses a fresh Viewgen and UTF-8 both ways, while the byte overload lets a test configure
 * the Viewgen first. pdfText makes PDF output searchable by pulling the string operands out of
 * each page's content stream, and TaxAccountingPDFTest reuses it.
 */
package ch.telvaro.lohnstandard.viewgen.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

import ch.telvaro.lohnstandard.viewgen.Viewgen;
import ch.telvaro.lohnstandard.viewgen.ViewgenDocument;

/** The XML forms and the statistics PDF, through Viewgen.transformDocument as the program calls it. */
public class FormsTest {

	static final String UNSIGNED = "003_viewgen/src/test/resources/Unsigned.xml";

	static String read(String file) throws Exception {
		return new String(Files.readAllBytes(Paths.get(file)), "UTF-8");
	}

	static byte[] transform(Viewgen viewgen, byte[] xml, String form) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		viewgen.transformDocument(new ByteArrayInputStream(xml), out, form);
		return out.toByteArray();
	}

	static String transform(String xml, String form) throws Exception {
		return new String(transform(new Viewgen(), xml.getBytes("UTF-8"), form), "UTF-8");
	}

	static int count(String text, String part) {
		// The limit -1 keeps trailing empty pieces, so n occurrences give n+1 pieces: "a<b<" split
		// on "<" gives "a", "b" and "", and the method returns 2. Pattern.quote makes regex
		// characters in part literal.
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	/**
	 * The text of each page (pages end in a form feed): the strings that the content streams show,
	 * separated by blanks, since FOP writes word spaces as kerning.
	 */
	static String pdfText(byte[] pdf) throws Exception {
		PdfReader reader = new PdfReader(pdf);
		StringBuilder text = new StringBuilder();
		// Matches a PDF literal string: an opening parenthesis, then a run of backslash escapes or
		// characters other than a backslash or a closing parenthesis, then the closing
		// parenthesis. Group 1 holds the inside.
		Pattern string = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)");
		for (int page = 1; page <= reader.getNumberOfPages(); page++) {
			// ISO-8859-1 maps each byte to one char, so the content bytes reach the regex
			// unchanged.
			Matcher m = string.matcher(new String(reader.getPageContent(page), "ISO-8859-1"));
			while (m.find()) {
				// Three octal digits become that character code: \374 gives char 252, ü. Any other
				// escaped character stands for itself, so \( gives (.
				Matcher escape = Pattern.compile("\\\\([0-7]{3}|.)").matcher(m.group(1));
				StringBuffer shown = new StringBuffer();
				while (escape.find()) {
					String e = escape.group(1);
					// quoteReplacement keeps a $ or \ in the replacement literal.
					escape.appendReplacement(shown, Matcher.quoteReplacement(
							e.length() == 3 ? String.valueOf((char) Integer.parseInt(e, 8)) : e));
				}
				escape.appendTail(shown);
				// The blank after each shown string is what lets "Muster Hans" match when the two
				// words come as separate strings.
				text.append(shown).append(' ');
			}
			// A form feed ends each page, so split("\f") yields one entry per page.
			text.append('\f');
		}
		return text.toString();
	}

	@Test
	public void anonymXmlKeepsTheFiguresButNoPersonalData() throws Exception {
		String in = read(UNSIGNED);
		String out = transform(in, "AnonymXML");
		for (String personal : new String[] { "Muster", "Hans", "Dupont", "Rossi", "756.1234.5678.97", "1960-05-14", "Seestrasse" }) {
			assertFalse(personal, out.contains(personal));
		}
		assertEquals(3, count(out, "<sd:Person>"));
		// Each income tag of the input, up to its next "<", must reappear verbatim in the output,
		// so the amounts and sd: tags survive anonymisation.
		Matcher amounts = Pattern.compile("<sd:(Income|GrossIncome|NetIncome)>[^<]*").matcher(in);
		while (amounts.find()) {
			assertTrue(amounts.group(), out.contains(amounts.group()));
		}
		// The constructor refuses invalid documents (see SignatureCheckTest), so this line asserts
		// that the anonymous output is still a valid declaration.
		new ViewgenDocument(new ByteArrayInputStream(out.getBytes("UTF-8")), "temp");
	}

	@Test
	public void plausibilityReportsUnknownAndMismatchedPostcodes() throws Exception {
		String in = read(UNSIGNED);
		// The unedited document yields no Person entry, so only persons with findings are
		// reported.
		assertFalse(transform(in, "PlausibilityXML").contains("<Person"));

		// Two edits, postcode 6900 to 6999 and Lausanne to Genève; afterwards exactly two Person
		// entries are expected.
		String out = transform(in.replace("<sd:ZipCode>6900</sd:ZipCode>", "<sd:ZipCode>6999</sd:ZipCode>")
				.replace("<sd:City>Lausanne</sd:City>", "<sd:City>Genève</sd:City>"), "PlausibilityXML");
		assertEquals(2, count(out, "<Person "));
		// [^>]* keeps the match inside one start tag, and \s* requires the Finding to follow it
		// directly.
		assertTrue(out, out.matches("(?s).*<Person[^>]*lastname=\"Dupont\"[^>]*>\\s*<Finding[^>]*id=\"P002\".*"));
		assertTrue(out, out.matches("(?s).*<Person[^>]*lastname=\"Rossi\"[^>]*>\\s*<Finding[^>]*id=\"P001\".*"));
		assertTrue(out.contains("Die Postleitzahl ist unbekannt."));
	}

	@Test
	public void docViewLabelsInTheChosenLanguage() throws Exception {
		String out = transform(read(UNSIGNED), "DocViewXML");
		assertTrue(out, out.matches("(?s).*<Value[^>]*label=\"Name\"[^>]*>Muster</Value>.*"));
		assertTrue(out, out.matches("(?s).*<Value[^>]*label=\"1. Lohn\"[^>]*>42000.00</Value>.*"));
		assertTrue(out, out.matches("(?s).*<Value[^>]*label=\"Rente\"[^>]*>6000.00</Value>.*"));

		Viewgen viewgen = new Viewgen();
		// Setting lang to fr switches the labels to French. A configured Viewgen needs the byte
		// overload, since the string one always builds a new instance.
		viewgen.getExtArguments().put("lang", "fr");
		out = new String(transform(viewgen, read(UNSIGNED).getBytes("UTF-8"), "DocViewXML"), "UTF-8");
		assertTrue(out, out.matches("(?s).*<Value[^>]*label=\"Nom\"[^>]*>Muster</Value>.*"));
		assertTrue(out, out.matches("(?s).*<Value[^>]*label=\"1. Salaire\"[^>]*>42000.00</Value>.*"));
		assertTrue(out, out.matches("(?s).*<Value[^>]*label=\"Rente\"[^>]*>6000.00</Value>.*"));
	}

	@Test
	public void statisticsShowEachPersonAndTheTotals() throws Exception {
		// Of the expected figures, 142200.00 equals 64200.00 + 78000.00.
		String text = pdfText(transform(new Viewgen(), read(UNSIGNED).getBytes("UTF-8"), "StatisticsPDF"));
		for (String expected : new String[] { "ICH AG", "Muster Hans", "Dupont Marie", "Rossi Luca", "64200.00", "78000.00",
				"Total 3 Personen", "142200.00", "133241.40", "6000.00" }) {
			assertTrue(expected + " in " + text, text.contains(expected));
		}
	}
}

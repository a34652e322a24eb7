/*
 * Drives Viewgen's command line in child JVMs started by run, with the same java binary and class
 * path as the test, and checks exit codes and printed messages. Help and argument errors give 17,
 * an unreadable document 15, and -checkOnly gives 0, 3, 4 or 1 by signature state. Two tests
 * inspect what a run leaves behind: the images on a PDF page written with -X background, and the
 * arguments a fake reader script receives through -open. The remaining two tests call getForms and
 * setAlignment inside the test's own JVM.
 */
package ch.telvaro.lohnstandard.viewgen.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;

import ch.telvaro.lohnstandard.viewgen.ConfigurationException;
import ch.telvaro.lohnstandard.viewgen.Transform;
import ch.telvaro.lohnstandard.viewgen.Viewgen;

/** The command line as a user runs it: a JVM of its own, since main ends in System.exit. */
public class ViewgenCommandLineTest {

	/**
	 * The five form names that getForms must hold, no more and no fewer.
	 */
	static final String[] FORMS = { "TaxAccountingPDF", "StatisticsPDF", "PlausibilityXML", "DocViewXML", "AnonymXML" };

	/** Runs Viewgen.main in a new JVM; returns the exit code, with stdout and stderr in out[0]. */
	static int run(String[] out, String... args) throws Exception {
		// The child uses the running JVM's java binary and the test's class path, so it runs the
		// same classes.
		List<String> cmd = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), Viewgen.class.getName()));
		cmd.addAll(Arrays.asList(args));
		// stderr is merged into stdout so one stream carries both, and the loop drains it before
		// waitFor, so the child can't block on a full pipe.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		InputStream in = p.getInputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			bytes.write(buf, 0, n);
		}
		out[0] = bytes.toString("UTF-8");
		return p.waitFor();
	}

	@Test
	public void formsComeFromEnvProperties() throws Exception {
		Hashtable forms = Viewgen.getForms();
		assertEquals(FORMS.length, forms.size());
		for (String form : FORMS) {
			// Each class name must load, have a no-argument constructor and implement Transform.
			Object module = Class.forName((String) forms.get(form)).getDeclaredConstructor().newInstance();
			assertTrue(form, module instanceof Transform);
		}
	}

	@Test
	public void helpListsTheFormsAndExits17() throws Exception {
		String[] out = new String[1];
		assertEquals(17, run(out, "-help"));
		assertTrue(out[0].contains("Usage: Viewgen [options]"));
		for (String form : FORMS) {
			// The "\n" prefix requires each form name to start a line of the usage text.
			assertTrue(form, out[0].contains("\n" + form));
		}
		// With no arguments at all the exit code is also 17, with a message naming the two
		// required arguments.
		assertEquals(17, run(out));
		assertTrue(out[0].contains("Required are -xml and -form argument"));
	}

	@Test
	public void argumentErrorsShowTheUsage() throws Exception {
		String[] out = new String[1];
		assertEquals(17, run(out, "-form", "Nope", "-xml", "a.xml"));
		assertTrue(out[0].contains("Unknown form Nope"));
		assertEquals(17, run(out, "-from", "x", "-form", "AnonymXML", "-xml", "a.xml"));
		assertTrue(out[0].contains("specified '-from' number is not a number"));
		assertEquals(17, run(out, "-form", "AnonymXML", "-xml", "a.xml", "-until"));
		assertTrue(out[0].contains("-until specified but no value set"));
		// -X takes the next token, here -form, as its argument and refuses it.
		assertEquals(17, run(out, "-X", "-form", "AnonymXML"));
		assertTrue(out[0].contains("argument not valid for -X"));
	}

	@Test
	public void anUnreadableDocumentExits15() throws Exception {
		String[] out = new String[1];
		assertEquals(15, run(out, "-form", "AnonymXML", "-xml", "missing.xml"));
		assertTrue(out[0].contains("Specified Document could not be read"));
	}

	@Test
	public void checkOnlyExitsWithTheSignatureState() throws Exception {
		String[] out = new String[1];
		// Exit codes by state: correct 0, broken 3, no signature 4, invalid document 1.
		assertEquals(0, run(out, "-checkOnly", "-xml", "testdata/ICHAGCompanySig.xml"));
		assertTrue(out[0].contains("Document signature is correct"));
		assertEquals(3, run(out, "-checkOnly", "-xml", "003_viewgen/src/test/resources/Broken.xml"));
		assertTrue(out[0].contains("Document signature is broken"));
		assertEquals(4, run(out, "-checkOnly", "-xml", "003_viewgen/src/test/resources/Unsigned.xml"));
		assertTrue(out[0].contains("Document contains no signature"));
		assertEquals(1, run(out, "-checkOnly", "-xml", "003_viewgen/src/test/resources/Invalid.xml"));
		assertTrue(out[0].contains("Document is not valid"));
	}

	@Test
	public void theBackgroundNamedWithX() throws Exception {
		String[] out = new String[1];
		// -demo needs neither -xml nor -form and writes ICHAGCompanySig.pdf into -resultDir;
		// out[0] serves as the failure message, so the child's output shows up when the test
		// fails.
		assertEquals(out[0], 0, run(out, "-demo", "-X", "background=img/pfeil_8.png", "-resultDir", "004_modules/target/background"));
		com.lowagie.text.pdf.PdfReader pdf = new com.lowagie.text.pdf.PdfReader("004_modules/target/background/ICHAGCompanySig.pdf");
		com.lowagie.text.pdf.PdfDictionary images = pdf.getPageN(1).getAsDict(com.lowagie.text.pdf.PdfName.RESOURCES)
				.getAsDict(com.lowagie.text.pdf.PdfName.XOBJECT);
		java.util.Set<Integer> widths = new java.util.HashSet<Integer>();
		for (Object name : images.getKeys()) {
			// Collects the /Width of each image XObject on page 1.
			widths.add(((com.lowagie.text.pdf.PdfNumber) com.lowagie.text.pdf.PdfReader.getPdfObject(
					((com.lowagie.text.pdf.PdfDictionary) com.lowagie.text.pdf.PdfReader.getPdfObject(images.get((com.lowagie.text.pdf.PdfName) name)))
							.get(com.lowagie.text.pdf.PdfName.WIDTH))).intValue());
		}
		// One image must be 16 pixels wide and none 595.
		assertTrue(widths.toString(), widths.contains(16) && !widths.contains(595));
	}

	@Test
	public void theReaderGetsThePlainPath() throws Exception {
		// The space in the directory name checks that the path reaches the reader as one argument.
		File dir = new File("004_modules/target/open dir");
		dir.mkdirs();
		File reader = new File(dir, "reader.sh");
		File args = new File(dir, "args.txt");
		args.delete();
		// The script writes each argument it gets on its own line to args.txt; the single quotes
		// keep the space in that path intact.
		java.nio.file.Files.write(reader.toPath(), ("#!/bin/sh\nprintf '%s\\n' \"$@\" > '" + args.getAbsolutePath() + "'\n").getBytes("UTF-8"));
		reader.setExecutable(true);
		String[] out = new String[1];
		assertEquals(out[0], 0, run(out, "-form", "TaxAccountingPDF", "-xml", "testdata/ICHAGCompanySig.xml",
				"-resultDir", dir.getPath(), "-open", reader.getAbsolutePath()));
		// The file is polled for up to 100 × 100 ms = 10 s, since the reader may still be running
		// when the child JVM exits.
		for (int i = 0; i < 100 && args.length() == 0; i++) {
			Thread.sleep(100);
		}
		// Exactly one line is expected: the absolute PDF path, space included, unsplit and
		// unquoted.
		assertEquals(new File(dir, "ICHAGCompanySig.pdf").getAbsolutePath() + "\n",
				new String(java.nio.file.Files.readAllBytes(args.toPath()), "UTF-8"));
	}

	@Test
	public void onlyLeftOrRightAlignment() throws Exception {
		Viewgen viewgen = new Viewgen();
		viewgen.setAlignment("left");
		assertEquals("left", viewgen.getAlignment());
		try {
			// A value other than left or right throws ConfigurationException and leaves the
			// earlier alignment in place.
			viewgen.setAlignment("center");
			fail();
		} catch (ConfigurationException e) {
			assertEquals("left", viewgen.getAlignment());
		}
	}
}

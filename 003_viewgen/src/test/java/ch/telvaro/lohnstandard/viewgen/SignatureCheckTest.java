/*
 * Checks declarations end to end. check opens a file, hands the stream to Viewgen.checkSignature
 * and closes it. The tests then read the returned array: the first entry is the state ("correct",
 * "broken" or "noSig"), and later entries hold issuer and subject text. Other tests build a
 * ViewgenDocument directly, to see invalid or empty input refused with DocumentStructureException
 * and to read the per-person counts and the schema version. All paths are relative, so the tests
 * must run from the directory that holds testdata and 003_viewgen.
 */
package ch.telvaro.lohnstandard.viewgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/** Validation and signature check of a declaration, through Viewgen as its callers use it. */
public class SignatureCheckTest {

	static final String DEMO = "testdata/ICHAGCompanySig.xml";
	static final String RESOURCES = "003_viewgen/src/test/resources/";

	static String[] check(String file) throws Exception {
		InputStream in = new FileInputStream(file);
		try {
			// The finally block closes the file even when checkSignature throws.
			return new Viewgen().checkSignature(in);
		} finally {
			in.close();
		}
	}

	@Test
	public void theDemoDocumentIsSignedCorrectly() throws Exception {
		String[] sigs = check(DEMO);
		assertEquals("correct", sigs[0]);
		// Entry 1 joins subject and issuer, entry 2 is the issuer alone, and entry 3 is the
		// subject alone.
		assertTrue(sigs[1], sigs[1].startsWith("Sig-Subject:\nCN=ICH AG Lohnbuchhaltung"));
		assertTrue(sigs[1], sigs[1].endsWith("[Sig-Issuer :CN=Telvaro Test CA, O=Telvaro, C=CH]"));
		assertEquals("[Sig-Issuer :CN=Telvaro Test CA, O=Telvaro, C=CH]", sigs[2]);
		assertEquals("Sig-Subject:\nCN=ICH AG Lohnbuchhaltung, O=ICH AG, L=Zuerich, C=CH", sigs[3]);
	}

	@Test
	public void aBodyChangedAfterSigningIsBroken() throws Exception {
		assertEquals("broken", check(RESOURCES + "Broken.xml")[0]);
	}

	@Test
	public void anUnsignedDocumentHasNoSignature() throws Exception {
		String[] sigs = check(RESOURCES + "Unsigned.xml");
		assertEquals("noSig", sigs[0]);
		// Without a signature the subject entry is the empty string.
		assertEquals("", sigs[3]);
	}

	@Test
	public void aSecurityHeaderWithoutSignatureHasNoSignature() throws Exception {
		// With (?s) and a greedy .*, everything from the first ds:Signature start tag to the last
		// end tag is removed, and the rest of the document is left as it was.
		String doc = new String(Files.readAllBytes(Paths.get(DEMO)), "UTF-8").replaceAll("(?s)<ds:Signature .*</ds:Signature>", "");
		assertEquals("noSig", new Viewgen().checkSignature(new ByteArrayInputStream(doc.getBytes("UTF-8")))[0]);
	}

	@Test
	public void invalidAndEmptyDocumentsAreRefused() throws Exception {
		for (InputStream in : new InputStream[] { new FileInputStream(RESOURCES + "Invalid.xml"),
				new ByteArrayInputStream(new byte[0]) }) {
			try {
				// Each input must fail in the constructor; reaching fail() means it was accepted.
				new ViewgenDocument(in, "temp");
				fail();
			} catch (DocumentStructureException e) {
				// expected
			}
		}
	}

	@Test
	public void theDocumentIsCountedPerPerson() throws Exception {
		ViewgenDocument vd = new ViewgenDocument(new FileInputStream(DEMO), "temp");
		assertEquals(3, vd.getPersonCount());
		// getNumberOfTaxes gives two counts per person: person 1 has 2 and 1, while person 3 has 0
		// of both.
		assertEquals(2, vd.getNumberOfTaxes(1)[0]);
		assertEquals(1, vd.getNumberOfTaxes(1)[1]);
		assertEquals(0, vd.getNumberOfTaxes(3)[0] + vd.getNumberOfTaxes(3)[1]);
		assertEquals("1.0", vd.getSchemasFromInstanceDocument().get("schemaVersion"));
	}
}

/*
 * Exercises Codesystems for each locale: code lists from resource bundles, code lists from the XML
 * code file, and the localized exceptions for unknown codes, systems and nodes.
 */
package ch.telvaro.common.codesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Locale;

import org.junit.Test;

import ch.telvaro.common.exception.CodeSystemException;

/** Codes per language from ListResourceBundle classes (env.properties) and from the XML code file. */
public class CodesystemTest {

	@Test
	public void codesFromResourceBundles() throws Exception {
		AbstractCodesystem gender = Codesystems.getInstance(Locale.FRENCH).getCodesystem("Gender");
		assertEquals("masculin", gender.getCode("M").getValue());
		// A code can also be found by a second identifier: "2" resolves to key F and to the French
		// value "féminin".
		assertEquals("F", gender.getCodeKey("2"));
		assertEquals("féminin", gender.getCodeValue("2"));
		Code[] codes = gender.getCodes();
		// getCodes is expected to list F before M.
		assertEquals("F", codes[0].getKey());
		assertEquals("M", codes[1].getKey());
		// The de_CH locale gets the German value.
		assertEquals("männlich", Codesystems.getInstance(new Locale("de", "CH")).getCodesystem("Gender").getCode("M").getValue());
	}

	@Test
	public void codesFromTheXmlFile() throws Exception {
		assertEquals("Zürich", Codesystems.getInstance(Locale.GERMAN).getXmlCodesystem("Canton").getCode("ZH").getValue());
		AbstractCodesystem fr = Codesystems.getInstance(Locale.FRENCH).getXmlCodesystem("Canton");
		assertEquals("Vaud", fr.getCodeValue("22"));
		// The French canton system holds exactly two codes.
		assertEquals(2, fr.getCodes().length);
	}

	@Test
	public void unknownKeysAndSystemsRaiseTheirMessages() throws Exception {
		try {
			Codesystems.getInstance(Locale.GERMAN).getCodesystem("Gender").getCode("X");
			fail();
		} catch (CodeSystemException e) {
			// Each exception message is produced in the locale passed to getMessage and names the
			// missing code or system.
			assertEquals("Der Code X ist im Codesystem Gender nicht vorhanden.", e.getMessage(Locale.GERMAN));
		}
		try {
			Codesystems.getInstance(Locale.ITALIAN).getCodesystem("Nope");
			fail();
		} catch (CodeSystemException e) {
			// The message language follows getMessage, not the instance, so an Italian instance
			// gives French text here.
			assertEquals("Le système de codes Nope n'existe pas.", e.getMessage(Locale.FRENCH));
		}
		try {
			Codesystems.getInstance(Locale.GERMAN).getXmlCodesystem("Nope");
			fail();
		} catch (CodeSystemException e) {
			assertEquals("Der Knoten Nope ist in der Code-Datei nicht vorhanden.", e.getMessage(Locale.GERMAN));
		}
		try {
			Codesystems.getInstance(Locale.JAPANESE);
			fail();
		} catch (IllegalArgumentException e) {
			// de, fr, it and en only
		}
	}
}

/*
 * Builds the library's exceptions from a message key and arguments, then checks the text each one
 * yields per locale. The cases are German and French bundle messages with the arguments filled in,
 * an HTML form, a plain message without a key, a fallback for a missing key, and the cause that is
 * passed in. The static stack-trace switch is turned on for one case and reset in a finally block,
 * so later tests start with it off.
 */
package ch.telvaro.common.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

/** Localised messages of the library's exceptions from their bundles. */
public class ApplicationExceptionTest {

	@Test
	public void messagesInTheAskedLanguage() {
		CodeSystemException e = new CodeSystemException("CodeSystemAttributeNotFound", new Object[] { "99", "Kanton" }, this);
		assertEquals("Der Wert 99 des Feldes Kanton ist nicht vorhanden.", e.getMessage(Locale.GERMAN));
		assertEquals("La valeur 99 du champ Kanton n'existe pas.", e.getMessage(Locale.FRENCH));
		assertTrue(e.getMessageAsHtml(Locale.GERMAN), e.getMessageAsHtml(Locale.GERMAN).startsWith("<H3>Der Wert 99 des Feldes Kanton"));
		assertEquals("plain text", new CodeSystemException("plain text").getMessage(Locale.FRENCH));
		// An unknown key yields a message ending in the missing-bundle hint rather than throwing.
		assertTrue(new CodeSystemException("NoSuchKey", new Object[0], this).getMessage(Locale.GERMAN)
				.endsWith("ResourceBundle properties files or message key missing!"));
		assertEquals("La clé x manque dans le resource bundle Labels.",
				new MissingResourceBundleException("MissingResourceBundle", new Object[] { "Labels", "x" }, this).getMessage(Locale.FRENCH));
		IllegalStateException cause = new IllegalStateException("cause");
		assertSame(cause, new CodeSystemException(cause, "CodeSystemAttributeNotFound", new Object[] { "99", "Kanton" }, this).getCause());

		ApplicationException.setWithStackTrace(true);
		try {
			MissingResourceBundleException m = new MissingResourceBundleException("MissingResourceBundle", new Object[] { "Labels", "x" }, this);
			// The stack text is attached explicitly and appears after the message, separated from
			// it by two newlines.
			m.setStackTraceString(ApplicationException.getStackTrace(new IllegalStateException("cause")));
			String text = m.getMessage(Locale.GERMAN);
			assertTrue(text, text.startsWith("Im Resource-Bundle Labels fehlt der Schlüssel x.\n\n"));
			assertTrue(text, text.contains("The Stack to the Exception timepoint:"));
		} finally {
			ApplicationException.setWithStackTrace(false);
		}
	}
}

/*
 * Builds an HTML form the way a caller does. Four field definitions validate input into
 * ErrorMessages or ValidationMessages, Resources supplies titles, infos and labels, and a DataBase
 * bean holds the values. HTMLDesigner renders table rows from all three. Message texts come from
 * the bundle whose base name the class setup binds into java:comp/env.
 */
package ch.telvaro.common.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Locale;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

import ch.telvaro.common.Naming;
import ch.telvaro.common.exception.CodeSystemException;
import ch.telvaro.common.exception.MissingResourceBundleException;
import ch.telvaro.common.jsp.field.ErrorMessages;
import ch.telvaro.common.jsp.field.InputDateField;
import ch.telvaro.common.jsp.field.InputDecimalField;
import ch.telvaro.common.jsp.field.InputField;
import ch.telvaro.common.jsp.field.SelectField;
import ch.telvaro.common.jsp.field.ValidationMessages;
import ch.telvaro.common.jsp.fielddata.DataBase;
import ch.telvaro.common.jsp.fielddata.Resources;
import ch.telvaro.common.jsp.gui.HTMLDesigner;

/** An HTML form as a caller builds it: fields, validation messages, labels, bound data and rows. */
public class HtmlFormTest {

	/**
	 * Bean whose property names match those of the fields, so setValue and getValue reach these
	 * accessors.
	 */
	public static class PersonData extends DataBase {
		private String name, birthDate, canton, salary;

		public String getName() { return name; }
		public void setName(String v) { name = v; }
		public String getBirthDate() { return birthDate; }
		public void setBirthDate(String v) { birthDate = v; }
		public String getCanton() { return canton; }
		public void setCanton(String v) { canton = v; }
		public String getSalary() { return salary; }
		public void setSalary(String v) { salary = v; }
	}

	/**
	 * Field id "01" for property name, required; the rendered row shows 20 as its maxlength.
	 */
	static final InputField NAME = new InputField("01", "name", true, "", 2, 20);
	static final InputDateField BIRTH_DATE = new InputDateField("02", "birthDate", true, "");
	/**
	 * Named GENDER but bound to property canton and code system Gender; its German message calls
	 * the field Kanton.
	 */
	static final SelectField GENDER = new SelectField("03", "canton", true, "", "Gender");
	static final InputDecimalField SALARY = new InputDecimalField("04", "salary", true, "", 0, 1000000, 10);

	@BeforeClass
	public static void container() throws Exception {
		Naming.compEnv().bind("ValidationMessageResourceBase", "ValidationMessageBundle");
	}

	/**
	 * The empty name, "viel" for salary and the blank select entry are invalid, while the valid
	 * "Muster" leaves the earlier entry for 01 in place.
	 */
	static ErrorMessages errors() throws Exception {
		ErrorMessages errors = new ErrorMessages();
		NAME.validate("", null, "name", errors);
		NAME.validate("Muster", null, "name", errors);
		SALARY.validate("viel", null, "salary", errors);
		GENDER.validate(SelectField.BLANK_ENTRY, null, "canton", errors);
		return errors;
	}

	@Test
	public void validationMessagesNameTheFieldsByTheirLabels() throws Exception {
		ErrorMessages errors = errors();
		// Messages are keyed by field id, not by property or by the name argument.
		assertEquals(new TreeSet<String>(Arrays.asList("01", "03", "04")), errors.keySet());
		assertEquals("M001", errors.get("01").getMessageKey());

		// Rendering in a language puts the field's label into the text: Nom for 01, and Salaire
		// for 04, with the range shown as 0.0 and 1000000.0.
		ValidationMessages fr = new ValidationMessages(errors, "fr");
		assertEquals("Nom doit être rempli.", fr.get("01").getMessage(Locale.FRENCH));
		assertEquals("Salaire doit être un nombre entre 0.0 et 1000000.0.", fr.get("04").getMessage(Locale.FRENCH));
		assertEquals("Für Kanton muss ein Eintrag gewählt werden.", new ValidationMessages(errors, "de").get("03").getMessage(Locale.GERMAN));

		ValidationMessages dates = new ValidationMessages();
		BIRTH_DATE.validate("01.01.1850", null, "Geburtsdatum", dates);
		assertEquals("Geburtsdatum darf nicht vor dem 1.1.1900 liegen.", dates.get("02").getMessage(Locale.GERMAN));
		// A later message for the same field replaces the earlier one under key 02, and clear
		// empties the set before the valid date is checked.
		BIRTH_DATE.validate("31.02.1960", null, "Geburtsdatum", dates);
		assertEquals("Geburtsdatum muss ein Datum der Form TT.MM.JJJJ sein.", dates.get("02").getMessage(Locale.GERMAN));
		dates.clear();
		BIRTH_DATE.validate("14.05.1960", null, "Geburtsdatum", dates);
		assertTrue(dates.isEmpty());

		try {
			// A null value throws CodeSystemException instead of adding a message, and its text
			// shows an empty field name.
			GENDER.validate(null, null, "canton", new ErrorMessages());
			fail();
		} catch (CodeSystemException e) {
			assertEquals("Der Wert null des Feldes  ist nicht vorhanden.", e.getMessage(Locale.GERMAN));
		}
	}

	@Test
	public void rowsShowLabelsValuesAndErrors() throws Exception {
		PersonData data = new PersonData();
		// setValue writes through the bean setter, as getName confirms, and the angle brackets
		// stay raw until rendering.
		data.setValue(NAME, "Muster <Hans>");
		data.setValue(GENDER, "F");
		assertEquals("Muster <Hans>", data.getName());
		assertEquals("F", data.getValue(GENDER));

		Resources resources = new Resources();
		resources.setLanguage("de");
		assertEquals("Name wie im Pass", resources.getTitle("nameInfo"));
		assertEquals("Familienname", resources.getInfo("nameInfo"));
		try {
			// A missing label key throws MissingResourceBundleException, naming the Labels bundle
			// and the key.
			resources.getLabel("nope");
			fail();
		} catch (MissingResourceBundleException e) {
			assertEquals("Im Resource-Bundle Labels fehlt der Schlüssel nope.", e.getMessage(Locale.GERMAN));
		}

		HTMLDesigner designer = new HTMLDesigner(data, resources, new ValidationMessages(errors(), "de"));
		String row = designer.getHTMLCodeForTextfield(NAME);
		assertTrue(row, row.startsWith("<TR>") && row.endsWith("</TR>"));
		// The label is anchored by the field id, and the required name field gets an asterisk.
		assertTrue(row, row.contains("<a name=\"01\"><font color=\"#3366CC\"><b>Name *</b></font></a>"));
		// The value is HTML-escaped, and size is rendered as 40 for a maxlength of 20.
		assertTrue(row, row.contains("<input type=\"text\" name=\"name\" maxlength=\"20\" size=\"40\" value=\"Muster &lt;Hans&gt;\">"));
		String list = designer.getHTMLCodeForListfield(GENDER);
		// The option texts match the German values of the default Gender bundle.
		assertTrue(list, list.contains("männlich") && list.contains("weiblich"));
		assertTrue(designer.getHTMLCodeForLabel(NAME).contains("Muster &lt;Hans&gt;"));

		// a form before anything is entered
		designer = new HTMLDesigner(new PersonData(), resources, new ValidationMessages());
		assertTrue(designer.getHTMLCodeForListfield(GENDER).contains("weiblich"));
		// With no value, the label row is an empty cell spanning three columns.
		assertTrue(designer.getHTMLCodeForLabel(NAME).contains("<TD colspan=3></TD>"));
	}
}

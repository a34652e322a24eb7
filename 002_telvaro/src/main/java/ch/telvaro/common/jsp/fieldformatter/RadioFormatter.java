package ch.telvaro.common.jsp.fieldformatter;

import ch.telvaro.common.codesystem.Code;
import ch.telvaro.common.exception.ApplicationException;
import ch.telvaro.common.jsp.field.Field;
import ch.telvaro.common.jsp.field.SelectField;
import ch.telvaro.common.jsp.fielddata.FieldData;
import ch.telvaro.common.jsp.fielddata.Resources;

import java.io.Serializable;

/**
 * Diese Klasse erzeugt für jedes Radio-Feld den HTML-Code.
 *
 * Die Felder müssen Select-Felder mit einem Codesystem-Identifier sein.
 *
 * <pre>
 * -----------------------------------------------
 * Aufrufkonventionen:
 * 1. Nach dem ersten display() sollte man mit displayNext() so oft wiederholen,
 *    solange man diese braucht...
 * 2. Bei jedem erneuten Aufruf von display() wird wieder der erste Eintrag des
 *    Codesystems verwendet.
 *
 *    Beispiel:
 *    Ausgabe in Template:
 *
 *    Option 1  display(field)
 *              displayNext(field)
 *    Option 2  display(field)
 *              displayNext(field)
 *              displayNext(field)
 *
 * Achtung:
 * Dieser Formatter ist noch nicht idiotensicher...
 * -----------------------------------------------
 * </pre>
 */
public class RadioFormatter
    implements Serializable
{
	private FieldData data = null;
	private Resources resources = null;
	/**
	 * -1 means display() was not yet called; display sets it to 0 and each displayNext moves to
	 * the next code.
	 */
	private int counter = -1;

	/**
	 * Constructor for RadioFormatter.
	 * 
	 * @param dat
	 * @param res
	 */
	public RadioFormatter(FieldData dat, Resources res)
	{
		data = dat;
		resources = res;
	}

	/**
	 * Liefert ein für das Formular editierbares Radio-Feld.
	 * Ein Aufruf holt immer den ersten Eintrag des Codesysems.
	 * 
	 * @param field
	 *            LabelField
	 * @return HTML-Code des Radio-Buttons
	 */
	public String display(Field field) throws ApplicationException
	{
		// Resets to the first code so each display() starts a new radio group from the first
		// entry.
		counter = 0;
		StringBuffer sb = new StringBuffer("<input type=\"radio\" name=\"");
		sb.append(field.getFieldName());
		sb.append("\" value=\"");
		Code[] codes =
			resources.getCodesystem(((SelectField) field).getCodesystemIdentifier()).getCodes();
		String selectedValue = this.data.getValue(field);

		// The code system needs at least one entry, and each displayNext call needs one more;
		// otherwise the array index fails.
		sb.append(codes[counter].getKey());
		sb.append("\"");
		if (selectedValue != null && codes[counter].getKey().equals(selectedValue))
		{
			sb.append(" checked");
		}
		sb.append(">");
		sb.append(codes[counter].getValue());

		return sb.toString();
	}

	/**
	 * Liefert für das Formular einen editierbaren Radio-Button.
	 * (Emöglicht Auslieferung mehrerer Radio-Elemente).
	 * 
	 * @param field
	 *            Feld
	 * @return HTML-Code des Radio-Buttons
	 */
	public String displayNext(Field field) throws ApplicationException
	{
		counter++;
		// A displayNext before any display moves the counter from -1 to 0; a hint text is returned
		// instead of HTML in that case.
		if (counter == 0)
		{
			return "Zuerst display() aufrufen !";
		}
		StringBuffer sb = new StringBuffer("<input type=\"radio\" name=\"");
		sb.append(field.getFieldName());
		sb.append("\" value=\"");
		Code[] codes =
			resources.getCodesystem(((SelectField) field).getCodesystemIdentifier()).getCodes();
		String selectedValue = this.data.getValue(field);

		sb.append(codes[counter].getKey());
		sb.append("\"");
		if (codes[counter].getKey().equals(selectedValue))
		{
			sb.append(" checked");
		}
		sb.append(">");
		sb.append(codes[counter].getValue());

		return sb.toString();
	}
	
	/**
	 * Liefert ein für das Formular editierbares Radio-Feld.
	 * Ein Aufruf holt immer den ersten Eintrag des Codesysems.
	 * 
	 * @param field
	 *            LabelField
	 * @return HTML-Code des Radio-Buttons
	 */
	public String displayWithOnClick(Field field, String methodName) throws ApplicationException
	{
		counter = 0;
		StringBuffer sb = new StringBuffer("<input type=\"radio\" name=\"");
		sb.append(field.getFieldName());
		sb.append("\" value=\"");
		Code[] codes =
			resources.getCodesystem(((SelectField) field).getCodesystemIdentifier()).getCodes();
		String selectedValue = this.data.getValue(field);

		sb.append(codes[counter].getKey());
		sb.append("\"");
		if (selectedValue != null && codes[counter].getKey().equals(selectedValue))
		{
			sb.append(" checked");
		}
		// The onClick attribute is written only when a method name is given.
		if (methodName != null) {
			sb.append(" onClick=\"");
			sb.append(methodName);
			sb.append("\"");
		}
		sb.append(">");
		sb.append(codes[counter].getValue());

		return sb.toString();
	}

	/**
	 * Liefert für das Formular einen editierbaren Radio-Button.
	 * (Emöglicht Auslieferung mehrerer Radio-Elemente).
	 * 
	 * @param field
	 *            Feld
	 * @return HTML-Code des Radio-Buttons
	 */
	public String displayNextWithOnClick(Field field, String methodName) throws ApplicationException
	{
		counter++;
		if (counter == 0)
		{
			return "Zuerst display() aufrufen !";
		}
		StringBuffer sb = new StringBuffer("<input type=\"radio\" name=\"");
		sb.append(field.getFieldName());
		sb.append("\" value=\"");
		Code[] codes =
			resources.getCodesystem(((SelectField) field).getCodesystemIdentifier()).getCodes();
		String selectedValue = this.data.getValue(field);

		sb.append(codes[counter].getKey());
		sb.append("\"");
		if (codes[counter].getKey().equals(selectedValue))
		{
			sb.append(" checked");
		}
		if (methodName != null) {
			sb.append(" onClick=\"");
			sb.append(methodName);
			sb.append("\"");
		}
		sb.append(">");
		sb.append(codes[counter].getValue());

		return sb.toString();
	}

} // RadioFormatter

package ch.telvaro.common.jsp.fieldformatter;

import ch.telvaro.common.codesystem.Code;
import ch.telvaro.common.exception.ApplicationException;
import ch.telvaro.common.jsp.field.Field;
import ch.telvaro.common.jsp.field.SelectField;
import ch.telvaro.common.jsp.fielddata.FieldData;
import ch.telvaro.common.jsp.fielddata.Resources;
import ch.telvaro.common.util.StringUtil;

import java.text.Collator;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Diese Klasse formattiert Select-Felder.
 *
 * Diese Klasse unterstützt
 * 1. Beim Editieren des Inhalts einer Liste die HTML-Sprache.
 * 2. Auf PrintViews wird lediglich der Wert an sich gedruckt.
 *
 */
public class ListFormatter {
	private FieldData data = null;
	private Resources  resources = null;

	/**
	 * Constructor for ListFormatter.
	 */
	public ListFormatter(FieldData dat, Resources res) {
		data = dat;
		resources = res;
	}

	/**
	 * Liefert ein für das Formular editierbares Select-Element.
	 * 
	 * @param   field   Feld
	 * @return  java.lang.String    komplette Definition
	 */
	public String display(Field field)
		throws ApplicationException
	{
		return display(field, SelectField.BLANK_ENTRY);		
	}

	/**
	 * Liefert ein für das Formular editierbares Select-Element.
	 * @param   field   Feld
	 * @param   blankSelectedValue   value, der für den LEER-Entry verwendet wird
	 * @return  java.lang.String    komplette Definition
	 */
	public String display(Field field, String blankSelectedValue)
		throws ApplicationException
	{
		Code[] codes = resources.getCodesystem(((SelectField) field).getCodesystemIdentifier()).getCodes();
		return composeHTML(field, this.data.getValue(field), codes, blankSelectedValue);
	}
	
	/**
	 * Liefert ein für das Formular editierbares Select-Element.
	 * Mit Leer-Eintrag am Schluss der Liste.
	 * @param   field   Feld
	 * @param   selectedValue   value, der verwendet wird (statt this.data.getValue...)
	 * @param   blankSelectedValue   value, der für den LEER-Entry verwendet wird
	 * @return  java.lang.String    komplette Definition
	 */
	public String display(Field field, String selectedValue, String blankSelectedValue, String onChangeMethode)
		throws ApplicationException
	{
		Code[] codes = resources.getCodesystem(((SelectField) field).getCodesystemIdentifier()).getCodes();
		return composeHTML(field, selectedValue, codes, blankSelectedValue, onChangeMethode);
	}
	
	/**
	 * Liefert ein für das Formular editierbares, alphabetisch sortiertes Select-Element.
	 * @param   field   Feld
	 * @return  java.lang.String    komplette Definition
	 */
	public String displaySorted(Field field, Locale locale)
		throws ApplicationException
	{
		return displaySorted(field, locale, SelectField.BLANK_ENTRY);
	}

	/**
	 * Liefert ein für das Formular editierbares, alphabetisch sortiertes Select-Element.
	 * @param   field   Feld
	 * @param   blankSelectedValue   value, der für den LEER-Entry verwendet wird
	 * @return  java.lang.String    komplette Definition
	 */
	public String displaySorted(Field field, Locale locale, String blankSelectedValue)
		throws ApplicationException
	{
		Code[] codes = resources.getCodesystem(((SelectField) field).getCodesystemIdentifier()).getCodes();
		
		// Sortiere Codes: Ueberschriften werden separiert...
		Code[] useCodes = new Code[codes.length];
		
		// Sections fuer sortierte List elemente
		TreeMap sections = new TreeMap();
		// Within a section entries are sorted by their display value with the locale's collation;
		// codes with equal values overwrite each other, so only the last one remains.
		TreeMap sortedList = new TreeMap(Collator.getInstance(locale));
		Integer key = new Integer(1);

		for (int i = 0; i < codes.length; i++)
		{
			// Ueberschrift identifiziert ?
			if (codes[i].getValue().startsWith("&"))
			{
				sections.put(key, sortedList);
				key = new Integer(key.intValue() + 1);
				sortedList = new TreeMap(Collator.getInstance(locale));
			}
			else
			{
				sortedList.put(codes[i].getValue(), codes[i]);	
			}
		}
		
		// Letzte Section dazu
		sections.put(key, sortedList);
		
		int u = 0;
		
		// Stelle sortierte Liste zusammen
		for (Iterator sIterator = sections.keySet().iterator(); sIterator.hasNext();)
		{
			Integer sKey = (Integer) sIterator.next();
			
			TreeMap aSection = new TreeMap((TreeMap) sections.get(sKey));
			
			for (Iterator aSectionIterator = aSection.keySet().iterator(); aSectionIterator.hasNext();)
			{
				String sectionsElementKeyValue = (String) aSectionIterator.next();
				Code code = (Code) aSection.get(sectionsElementKeyValue);
				
				// A "0&" prefix is stripped for display, e.g. "0&Other" becomes "Other", while the
				// entry is still sorted by its prefixed value.
				if (code.getValue().startsWith("0&"))
				{
					String title = code.getValue().substring(2, code.getValue().length());
					code = new Code(code.getKey(), title, code.getSuvaCodeValue());
				}
				
        useCodes[u++] = code;
			}

			// Gibt es noch einen Section-Eintrag ?
			if (sIterator.hasNext())
			{
				// Mit diesem Eintrag wird die neue Section markiert
				// und das entsprechende Label gezogen.
				StringBuffer sb = new StringBuffer();
				int cnt = field.getSize();
				for (int i = 0; i < cnt; i++)
				{
					sb.append("-");
				}
				// The separator is made of as many dashes as the field size, e.g. size 5 gives
				// "-----".
				useCodes[u++] = new Code(SelectField.SEPARATOR_ENTRY, sb.toString(), blankSelectedValue);
			}
		}
		
		Code[] usedCodes = new Code[u];
		System.arraycopy(useCodes, 0, usedCodes, 0, u);
		return composeHTML(field, this.data.getValue(field), usedCodes, blankSelectedValue);
	}


	
	/**
	 * Liefert die Bezeichnung des gewählten Elements f\u00fcr eine Select-Liste.
	 * @param  field  Feld
	 * @return java.lang.String
	 */
	public String print(Field field)
		throws ApplicationException
	{
		// A blank is returned when there is no value or the header entry is selected, so print
		// views still get a cell content.
		String retVal = " ";
		String selectedValue = this.data.getValue(field);

		if (selectedValue != null && !selectedValue.equals(SelectField.HEADER_ENTRY)) {
			retVal = resources.getCodesystem(((SelectField) field).getCodesystemIdentifier()).getCode(selectedValue).getValue();
		}
		return retVal;
	}



	protected String composeHTML(Field field, String selectedValue, Code[] codes, String blankSelectedValue) {
		// Falls der EMPTY-Eintrag uebergeben wurde
		// oder EMPTY-SEPARATOR so ist die "Uppermost-Selection" gemeint.
		if (   selectedValue == null
		    || selectedValue.equals(SelectField.SEPARATOR_ENTRY)
		    || selectedValue.equals(SelectField.BLANK_ENTRY))
		{
			selectedValue = SelectField.HEADER_ENTRY;
		}
		
		StringBuffer sb = new StringBuffer("<select name=\"");
		sb.append(field.getFieldName());
		sb.append("\">");
		for (int i = 0; i < codes.length; i++) {
			// Codes with the blank key are skipped; the two-argument variant never writes a blank
			// option.
			if (!codes[i].getKey().equals(SelectField.BLANK_ENTRY)) {	// ignore BLANK_KEY
				sb.append("<option value=\"");
				sb.append(codes[i].getKey());
				sb.append("\"");
				if (codes[i].getKey().equals(selectedValue)) {
					sb.append(" selected");
				}
				sb.append(">");
				sb.append(codes[i].getValue());
			}
		}
		sb.append("</select>");
		return sb.toString();
	}
	
	protected String composeHTML(Field field, String selectedValue, Code[] codes, String blankSelectedValue, String onChangeMethode) {
		// Falls der EMPTY-Eintrag uebergeben wurde...
		// (leerer String)...
		// oder EMPTY-SEPARATOR so ist die "Uppermost-Selection" gemeint.
		if (   selectedValue.equals(SelectField.SEPARATOR_ENTRY)
		    || selectedValue.equals(SelectField.BLANK_ENTRY))
		{
			selectedValue = SelectField.HEADER_ENTRY;
		}
		StringBuffer sb = new StringBuffer("<select name=\"");
		sb.append(field.getFieldName());
		if (!StringUtil.isEmpty(onChangeMethode)) {
			sb.append("\" onChange=\"");
			sb.append(onChangeMethode);
		}
		sb.append("\">");
		for (int i = 0; i < codes.length; i++) {
			if (!codes[i].getKey().equals(SelectField.BLANK_ENTRY)) {	// ignore BLANK_KEY
				sb.append("<option value=\"");
				sb.append(codes[i].getKey());
				sb.append("\"");
				if (codes[i].getKey().equals(selectedValue)) {
					sb.append(" selected");
				}
				sb.append(">");
				sb.append(codes[i].getValue());
			}
		}
		// An extra option carrying blankSelectedValue is always added at the end, padded with
		// underscores to the field size.
		sb.append("<option value=\"");
		sb.append(blankSelectedValue);
		sb.append("\">");
		// die Lücke füllen mit '_'...
		int cnt = field.getSize();
		for (int i = 0; i < cnt; i++) {
			sb.append("_");
		}
		sb.append("</option>");
		sb.append("</select>");
		return sb.toString();
	}

	public static String displayA2Z(Field field, char selected)
	{
		StringBuffer sb = new StringBuffer("<select name=\"");
		sb.append(field.getFieldName());
		sb.append("\">");

		// Offers one option for each uppercase letter A to Z (character codes 65 to 90).
		for (char i = 65; i <= 90; i++)
		{
			sb.append("<option value=\"");
			sb.append(i);
			sb.append("\"");
			if (i == selected)
			{
				sb.append(" selected");
			}
			sb.append(">");
			sb.append(i);
		}
		sb.append("</option>");

		sb.append("</select>");

		return sb.toString();
	}

}

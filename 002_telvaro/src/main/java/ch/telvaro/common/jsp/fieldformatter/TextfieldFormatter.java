package ch.telvaro.common.jsp.fieldformatter;

import ch.telvaro.common.jsp.field.Field;
import ch.telvaro.common.jsp.field.InputField;
import ch.telvaro.common.jsp.fielddata.FieldData;
import ch.telvaro.common.util.StringUtil;

import java.io.Serializable;

/**
* <p>Die Klasse erzeugt den HTML-Code für ein Textfeld-Feld und
* setzt die Werte aus der Datenklasse interpretiert.
*
*/

public class TextfieldFormatter implements Serializable {

//////////////////////////////////////////////////////////////////////////////

	private FieldData data = null;
	/**
	 * Starts as LEFT, so a formatter whose alignment is never set emits no STYLE attribute at all.
	 */
	private int horizontalAlignment = LEFT;

	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;

//////////////////////////////////////////////////////////////////////////////
	/**
	 * <p>Konstruktor benötigt die Datenklasse, welche die Werte der Felder liefert.
	 *
	 */
	public TextfieldFormatter(FieldData data) {
		this.data = data;
	}
//////////////////////////////////////////////////////////////////////////////
	/**
	 * <p>Gibt bekannt wie der Inhalt im Feld horizontal ausgerichtet werden soll.
	 * Ungültige Werte setzen die Ausrichtung auf LEFT.
	 *
	 */
	public void setHorizontalAlignment(int percent) {
		// Only 0, 1 and 2 are accepted; any other value, e.g. 5 or -1, falls back to LEFT (0)
		// instead of being rejected.
		if (percent < 0 || percent > 2) {
			horizontalAlignment = 0;
		} else {
			horizontalAlignment = percent;
		}
	}
	public int getHorizontalAlignment() {
		return horizontalAlignment;
	}
//////////////////////////////////////////////////////////////////////////////

	/**
	* <p>Liefert aus den OB den richtigen Text, setzt diesen zusammen und übergibt alles zurück an das Template.
	* Ins Template muss also nur noch der Methodenaufruf gemacht werden.
	* Der Parameter ist das Feld, welche im Model definiert ist.
	*
	*/
	public String display(Field field) {
		StringBuffer s = new StringBuffer();
		s.append("<input type=\"text\" name=\"");
		s.append(field.getFieldName());
		s.append("\" maxlength=\"");
		// The cast requires every field passed here to be an InputField; any other Field type
		// fails with a ClassCastException before output is produced.
		s.append(((InputField)field).getMaxLength());
		s.append("\" size=\"");
		s.append(field.getSize());
		s.append("\"");

		String value;
		value = getData().getValue(field);
		// A null value leaves out the value attribute entirely, while an empty string still yields
		// value="".
		if (value != null) {
			s.append(" value=\"");
			// The value is escaped because it sits inside a double-quoted attribute; a raw quote
			// or angle bracket would end the attribute or the tag early.
			s.append(escapeHtml(value));
			s.append("\"");
		}
		// LEFT adds nothing, since left is the browser default for text inputs.
		if (horizontalAlignment == CENTER) {
			s.append(" STYLE=\"text-align:center\"");
		} else if (horizontalAlignment ==  RIGHT) {
			s.append(" STYLE=\"text-align:right\"");
		}
		s.append(">");
		return s.toString();
	}

	/**
	* <p>Liefert aus den OB den richtigen Text, setzt diesen zusammen und übergibt alles zurück an das Template.
	* Ins Template muss also nur noch der Methodenaufruf gemacht werden.
	* Der Parameter ist das Feld, welche im Model definiert ist.
	* Ergänzend zur Funktion 'display' wird gleich noch die Methode gesetzt, die beim Event auslöst.
	*
	*/
	public String displayWithOnChange(Field field, String methodName) {
		StringBuffer s = new StringBuffer();
		s.append("<input type=\"text\" name=\"");
		s.append(field.getFieldName());
		s.append("\" maxlength=\"");
		s.append(((InputField)field).getMaxLength());
		s.append("\" size=\"");
		s.append(field.getSize());
		s.append("\"");

		String value;
		value = getData().getValue(field);
		if (value != null) {
			s.append(" value=\"");
			s.append(escapeHtml(value));
			s.append("\"");
		}
		if (horizontalAlignment == CENTER) {
			s.append(" STYLE=\"text-align:center\"");
		} else if (horizontalAlignment ==  RIGHT) {
			s.append(" STYLE=\"text-align:right\"");
		}
		// A null method name omits onChange; the name is written as given, without escaping.
		if (methodName != null) {
			s.append(" onChange=\"");
			s.append(methodName);
			s.append("\"");
		}
		s.append(">");
		return s.toString();
	}

	/**
	* <p>Liefert aus den OB den richtigen Text, setzt diesen zusammen und übergibt alles zurück an das Template.
	* Ins Template muss also nur noch der Methodenaufruf gemacht werden.
	* Der Parameter ist das Feld, welche im Model definiert ist.
	* Ergänzend zur Funktion 'display' wird gleich noch die Methode gesetzt, die beim Event auslöst.
	*
	*/
	public String displayWithEvents(Field field, String[] eventNames, String[] methodNames) {
		StringBuffer s = new StringBuffer();
		s.append("<input type=\"text\" name=\"");
		s.append(field.getFieldName());
		s.append("\" maxlength=\"");
		s.append(((InputField)field).getMaxLength());
		s.append("\" size=\"");
		s.append(field.getSize());
		s.append("\"");

		String value;
		value = getData().getValue(field);
		if (value != null) {
			s.append(" value=\"");
			s.append(escapeHtml(value));
			s.append("\"");
		}
		if (horizontalAlignment == CENTER) {
			s.append(" STYLE=\"text-align:center\"");
		} else if (horizontalAlignment ==  RIGHT) {
			s.append(" STYLE=\"text-align:right\"");
		}

		// Events are paired with handlers by index; a pair is written only when both names are
		// non-empty, and event names beyond the end of methodNames are skipped.
		if (eventNames != null) {
			for (int x = 0; x < eventNames.length; x++) {
				String eventName = eventNames[x];
				// methodNames must be non-null whenever eventNames has a non-empty entry, or this
				// check throws a NullPointerException.
				if (!StringUtil.isEmpty(eventName) && methodNames.length > x) {
					String methodName = methodNames[x];
					if (!StringUtil.isEmpty(methodName)) {
						s.append(" " + eventName + "=\"");
						s.append(methodName);
						s.append("\"");
					}
				}
			}
		}
		s.append(">");
		return s.toString();
	}

	/**
	* <p>Liefert aus den OB den richtigen Text, setzt diesen zusammen und übergibt alles zurück an das Template.
	* Ins Template muss also nur noch der Methodenaufruf gemacht werden.
	* Der Parameter ist das Feld, welche im Model definiert ist.
	* Ergänzend zur Funktion 'display' wird gleich noch die Methode gesetzt, die beim Event auslöst.
	*
	*/
	public String displayWithEvents(Field field, String eventName, String methodName) {
		// Wraps the single pair in one-element arrays so the same pairing and empty-name rules
		// apply.
		return displayWithEvents(field, new String[] {eventName}, new String[] {methodName});
	}


	/**
	 * Replaces the five characters that are special in HTML text and attributes; null passes
	 * through as null.
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		// The capacity is only an initial size; each replaced character grows the result, e.g.
		// "a&b" becomes "a&amp;b" with 7 characters.
		StringBuffer b = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': b.append("&amp;"); break;
				case '<': b.append("&lt;"); break;
				case '>': b.append("&gt;"); break;
				case '"': b.append("&quot;"); break;
				case '\'': b.append("&#39;"); break;
				default: b.append(c);
			}
		}
		return b.toString();
	}

	protected FieldData getData() {
		return data;
	}
	/**
	 * Unlike the constructor, which accepts null, this setter refuses a null data source.
	 */
	protected void setData(FieldData data) {
		if (data == null) {
			throw new IllegalArgumentException("[ERR] Invalid Argument(data)");
		}
		this.data = data;
	}

}

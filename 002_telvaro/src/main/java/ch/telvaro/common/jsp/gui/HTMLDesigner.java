package ch.telvaro.common.jsp.gui;

import ch.telvaro.common.exception.ApplicationException;
import ch.telvaro.common.jsp.field.Field;
import ch.telvaro.common.jsp.field.ValidationMessages;
import ch.telvaro.common.jsp.fielddata.DataBase;
import ch.telvaro.common.jsp.fielddata.Resources;
import ch.telvaro.common.jsp.fieldformatter.LabelFormatter;
import ch.telvaro.common.jsp.fieldformatter.ListFormatter;
import ch.telvaro.common.jsp.fieldformatter.RadioFormatter;
import ch.telvaro.common.jsp.fieldformatter.TextfieldFormatter;

import java.io.Serializable;

/**
* <p>Die Klasse ruft die einzelnen Formatter auf um Feldbezeichnungen - Inhaltfelder über mehrere Colums hinweg
* aus den OB bestückt darzustellen. Damit wird in einer GUI diese in gleichen Spalten gleich intepretiert und
* dargestellt werden.</p>
*<p>Ist eine zentrale Klasse zum darstellen von Eingabefeldern, Listen und anderen HTML-relatierten Facts in einem HTML-Formular über den dazu gehörigen Formattern.</p>
*
*/
public class HTMLDesigner implements Serializable {

	/**
	 * Package-private and set once in the constructor; all formatters share the data and resources
	 * given there.
	 */
	LabelFormatter labelFormatter;
	TextfieldFormatter textfieldFormatter;
	RadioFormatter radioFormatter;
	ListFormatter listFormatter;
	Resources resources;
	DataBase data;
	ValidationMessages validationMessages;

/**
* <p>Übernimmt den Datenbereich, die Resourcen und die Validierungsmeldungen und erzeugt
* damit die Formatter für Labels, Textfelder, Radiofelder und Listen.
*
*/
	public HTMLDesigner(DataBase data, Resources resources, ValidationMessages validationMessages) {
		this.validationMessages = validationMessages;
		this.resources = resources;
		this.data = data;
		this.labelFormatter = new LabelFormatter(resources, validationMessages);
		// The shared textfield formatter keeps its alignment between calls, so a change made
		// through it applies to every later textfield rendered by this designer.
		this.textfieldFormatter = new TextfieldFormatter(data);
		this.radioFormatter = new RadioFormatter(data, resources);
		this.listFormatter = new ListFormatter(data, resources);
	}

/**
* <p>Erstellt über fünf Columns hinweg ein "subtitle" welches der übergebene String darstellt.
*
*/
	public String getHTMLCodeForSubtitle(String text) {
		// Five columns match the row layout used below: one icon or spacer cell, one label cell
		// and a value cell spanning three.
		return getHTMLCodeForSubtitle(text, 5);
	}

/**
* <p>Erstellt über alle Columns hinweg ein "subtitle" welches der übergebene String darstellt.
* Zusätzlich kann das Format der zusammengelegten Spalten frei bestimmt werden.
*
*/
	public String getHTMLCodeForSubtitle(String text, int colSpan) {
		StringBuffer s = new StringBuffer();
		s.append("<TR bgcolor=\"#CCCCCC\"><TD colspan=");
		s.append(colSpan);
		s.append(" class=\"subTitle\"><b>");
		// The text is inserted unescaped, so callers must pass HTML-ready text.
		s.append(text);
		s.append("</b></TD></TR>");
		return s.toString();
	}

/**
* <p>Erstellt in einer Columns hinweg ein Label für ein Eingabefeld mit dem resource label welches dem field zugeschrieben ist.
* Das geforderte Freld ist einen 'Textfield' und muss auch aus dem OB bekannt und geladen sein.
*
*/
	public String getHTMLCodeForTextfield(Field field) throws ApplicationException {
		StringBuffer s = new StringBuffer();
		s.append("<TR>");
		// The empty first cell keeps the label in the same column as rows that carry a help icon
		// there.
		s.append("<TD>&nbsp;</TD>");
		s.append("<TD nowrap class=\"fieldlabel\">");
		s.append(labelFormatter.display(field));
		s.append("</TD>");
		// With colspan=3, the row covers 1 + 1 + 3 = 5 columns, the default subtitle width.
		s.append("<TD colspan=3>");
		s.append(textfieldFormatter.display(field));
		s.append("</TD>");
		s.append("</TR>");
		return s.toString();
	}

/**
* <p>Erstellt in einer Columns hinweg ein Label für ein Freitateld und gibt das darzustellende Text das Eingabefeldes aus.
* Das geforderte Freld ist vom Typ 'Textfield' und muss aus dem OB bekannt und geladen sein.
*
*/
	public String getHTMLCodeForLabel(Field field) throws ApplicationException {
		StringBuffer s = new StringBuffer();
		s.append("<TR>");
		s.append("<TD>&nbsp;</TD>");
		s.append("<TD nowrap class=\"fieldlabel\">");
		// The label is read straight from the resources, not through the label formatter, and is
		// inserted unescaped.
		s.append(resources.getLabel(field.getFieldName()));
		s.append("</TD>");
		s.append("<TD colspan=3>");
		// Only the value is escaped; a null value leaves the cell empty.
		String value = escapeHtml(this.data.getValue(field));
		s.append(value == null ? "" : value);
		s.append("</TD>");
		s.append("</TR>");
		return s.toString();
	}


/**
* <p>Erstellt über gewünschte Spalten ein Label und ein Eingabefeld mit den gleichen Eigenschaften wie vom Resource gefordert.
* Das geforderte Feld ist wiederum ein 'Textfield' und muss auch aus dem OB bekannt und geladen sein.
*
*/
	public String getHTMLCodeForTextfield(Field field, int colSpan) throws ApplicationException {
		StringBuffer s = new StringBuffer();
		s.append("<TR>");
		s.append("<TD>&nbsp;</TD>");
		s.append("<TD nowrap class=\"fieldlabel\">");
		s.append(labelFormatter.display(field));
		s.append("</TD>");
		// The total row width is 2 + colSpan columns; e.g. colSpan 3 gives the usual five.
		s.append("<TD colspan=");
		s.append(colSpan);
		s.append(">");
		s.append(textfieldFormatter.display(field));
		s.append("</TD>");
		s.append("</TR>");
		return s.toString();
	}

/**
* <p>Erstellt ein Label und ein Eingabefeld mit den gleichen Eigenschaften wie vom Resource gefordert.
* Und zusätzlich wird für einen bessere Erklärung der Input-Information ein Icon mit einem JavaScript-Fenster zur verfügung gestellt.
* Das geforderte Feld ist wiederum ein 'Textfield' und muss auch aus dem OB exitstieren.
*
*/
	public String getHTMLCodeForTextfield(Field field, Resources resources, String userHelpKey) throws ApplicationException {
		StringBuffer s = new StringBuffer();
		s.append("<TR>");
		// The quote in the next suffix closes the JavaScript string literal opened here, so the
		// key and the "Info" suffix must stay in this order, followed by the window size
		// arguments.
		s.append("<TD valign=top><a href=\"JavaScript:openInfoWindow('Erklaerung.jsp?erklaerungTitle=");
		s.append(userHelpKey);
		s.append("&erklaerungText=");
		// The help text key is the help key with "Info" appended, the same key used for the icon's
		// alt text below.
		s.append(new String(userHelpKey + "Info'"));
		s.append(",250,220)\"><img src=\"images/hinweis_r.gif\" width=\"20\" height=\"20\" align=\"absmiddle\" alt=\"");
		// The alt text is inserted unescaped inside a double-quoted attribute.
		s.append(resources.getTitle(new String(userHelpKey + "Info")));
		s.append("\" border=\"0\"></a></TD>");
		s.append("<TD nowrap class=\"fieldlabel\">");
		s.append(labelFormatter.display(field));
		s.append("</TD>");
		s.append("<TD colspan=3>");
		s.append(textfieldFormatter.display(field));
		s.append("</TD>");
		s.append("</TR>");
		return s.toString();
	}

/**
* <p>Erstellt alles wie für Textfield, mit der Ausnahme, dass nun das Feld in ein SELECT geliefert wird.
* Hier werden also Code-Listen zur Auswahl gestellt.
*
*/
	public String getHTMLCodeForListfield(Field field) throws ApplicationException {
		StringBuffer s = new StringBuffer();
		s.append("<TR>");
		s.append("<TD>&nbsp;</TD>");
		s.append("<TD nowrap class=\"fieldlabel\">");
		s.append(labelFormatter.display(field));
		s.append("</TD>");
		s.append("<TD colspan=3>");
		s.append(this.listFormatter.display(field));
		s.append("</TD>");
		s.append("</TR>");
		return s.toString();
	}

/**
* <p>Erstellt alles wie für ein Listfield, mit der Ausnahme, dass nun auch noch ein A2Z-Block eingefügt wird, welcher immer die angewählte Initials wiederspiegelt.
* Hier werden also Code-Listen zur Auswahl gestellt.
*
*/
	public String getHTMLCodeForA2ZListfield(Field field, char initial) throws ApplicationException {
		StringBuffer s = new StringBuffer();
		s.append("<TR>");
		s.append("<TD>&nbsp;</TD>");
		s.append("<TD nowrap class=\"fieldlabel\">");
		s.append(labelFormatter.display(field));
		s.append("</TD>");
		s.append("<TD colspan=3>");
		// Calls a static method on ListFormatter, so this path does not use the shared list
		// formatter instance or its data.
		s.append(ListFormatter.displayA2Z(field, initial));
		s.append("</TD>");
		s.append("</TR>");
		return s.toString();
	}



/**
* <p>Erstellt alles wie für Listfield, mit der Ausnahme, dass nun das Feld in ein zusätzlichen Iconbereich noch eine Hilfe liefert (JavaScript)
* Hier werden also Code-Listen zur Auswahl gestellt.
*
*/
	public String getHTMLCodeForListfield(Field field, Resources resources, String userHelpKey) throws ApplicationException {
		StringBuffer s = new StringBuffer();
		s.append("<TR>");
		s.append("<TD valign=top><a href=\"JavaScript:openInfoWindow('Erklaerung.jsp?erklaerungTitle=");
		s.append(userHelpKey);
		s.append("&erklaerungText=");
		s.append(new String(userHelpKey + "Info'"));
		s.append(",250,220)\"><img src=\"images/hinweis_r.gif\" width=\"20\" height=\"20\" align=\"absmiddle\" alt=\"");
		s.append(resources.getTitle(new String(userHelpKey + "Info")));
		s.append("\" border=\"0\"></a></TD>");
		s.append("<TD nowrap class=\"fieldlabel\">");
		s.append(labelFormatter.display(field));
		s.append("</TD>");
		s.append("<TD colspan=3>");
		s.append(this.listFormatter.display(field));
		s.append("</TD>");
		s.append("</TR>");
		return s.toString();
	}

/**
* <p>Stellt ein Label und die Auswahlpunkte eines Radiofeldes dar.
*
*/
	public String getHTMLCodeForRadiofield(Field field) throws ApplicationException {
		StringBuffer s = new StringBuffer();
		s.append("<TR>");
		s.append("<TD>&nbsp;</TD>");
		s.append("<TD nowrap class=\"fieldlabel\">");
		s.append(labelFormatter.display(field));
		s.append("</TD>");
		s.append("<TD colspan=3>");
		// Both parts of the radio group are written into the same cell, in this order.
		s.append(radioFormatter.display(field));
		s.append(radioFormatter.displayNext(field));
		s.append("</TD>");
		s.append("</TR>");
		return s.toString();
	}

/**
* <p>Ein Label darf für die Eigenschaften von zwei Feldern sorgen. Beispielsweise eine Liste mit Code-Zahlwerten in einem SELECT und einem direkten beschreibung welches auch ausgewählt wird.
*
*/
	public String getHTMLCodeForListAndTextfield(Field listField, Field textField) throws ApplicationException {
		StringBuffer s = new StringBuffer();
		s.append("<TR>");
		s.append("<TD>&nbsp;</TD>");
		s.append("<TD nowrap class=\"fieldlabel\">");
		// One label covers both fields, so the value columns are split as 2 for the list and 1 for
		// the text field to keep the five-column width.
		s.append(labelFormatter.display(listField, textField));
		s.append("</TD>");
		s.append("<TD colspan=2>");
		s.append(listFormatter.display(listField));
		s.append("</TD>");
		s.append("<TD>");
		s.append(textfieldFormatter.display(textField));
		s.append("</TD>");
		s.append("</TR>");
		return s.toString();
	}

/**
* <p>Fügt eine leere Zeile mit 10 Pixel Höhe ein.
*
*/
	public String verticalSpace() {
		StringBuffer s = new StringBuffer();
		s.append("<TR>");
		// Only three columns are spanned, fewer than the five used by field rows.
		s.append("<TD colspan=3><IMG SRC=\"images/space.gif\" WIDTH=1 HEIGHT=10 BORDER=0>");
		s.append("</TD></TR>");
		return s.toString();
	}

/**
* <p>Fügt eine leere Zeile mit der angegebenen Höhe ein.
*
*/

	public String verticalSpace(int height) {
		StringBuffer s = new StringBuffer();
		s.append("<TR>");
		s.append("<TD colspan=3><IMG SRC=\"images/space.gif\" WIDTH=1 HEIGHT=");
		// The trailing space separates the height value from the following BORDER attribute.
		s.append(new String("" + height + " "));
		s.append("BORDER=0>");
		s.append("</TD></TR>");
		return s.toString();
	}

//////////////////////////////////////////////////////////////////////////////

/**
* <p>Meistens ist es üblich, den Text 'Weiter' als Submit-Button zu labeln, jedoch kann man bei einem "CheckForErrors" da eine andere Aussage
* machen. Diese kann von der Applikation aus frei gewählt werden.
*
*/
	public String checkForErrorsButton(String buttonDescription) {
		StringBuffer s = new StringBuffer();
		s.append("<TR>");
		s.append("<TD ALIGN=\"left\" colspan=3>");
		s.append("<input type=\"Submit\" name=\"WeiterButton\" value=\"");
		// The description goes into the value attribute unescaped, so a double quote in it ends
		// the attribute.
		s.append(buttonDescription);
		s.append("\">");
		s.append("</TD></TR>");
		return s.toString();
	}

	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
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

	/**
	 * Produces a single spacer cell of the given pixel size.
	 */
	private String getEmptySpace(int width, int height) {
		StringBuffer s = new StringBuffer();
		s.append("<TD><IMG SRC=\"images/space.gif\" WIDTH=");
		s.append(new Integer(width).toString());
		s.append(" HEIGHT=");
		s.append(new Integer(height).toString());
		s.append(" BORDER=0></TD>");
		return s.toString();
	}

}

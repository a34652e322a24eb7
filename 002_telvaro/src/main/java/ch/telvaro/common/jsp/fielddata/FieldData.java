package ch.telvaro.common.jsp.fielddata;

import ch.telvaro.common.jsp.field.Field;

import java.io.Serializable;

/**
 * Schnittstelle aller Klassen, welche im Zusammenhang mit dynamischen Formularen
 * Datenobjekte realisieren. Ein Formular hat immer nur ein FieldData-Objekt. In den 
 * kundenspezifischen Datenobjekten sind i.A. mehrere FieldData-Subobjekte vorhanden.
 * 
 * Die Methoden in dieser Schnittstelle liefern und übernehmen die Werte
 * als String-Objekte.
 *
 * Klassen, welche diese Schnittstelle implementieren, werden in folgenden Bereichen eingesetzt
 * - Bei der Formular-Präsentation
 * - Bei der Formular-Bearbeitung. Nach dem Submit werden die Feldwerte von einem 
 *   FieldData-Objekt übernommen.
 * - Bei der Validierung. Alle Felder müssen nach dem Kontrollen die Values gesetzt haben,
 *   um auf für Formular-Wiederholnungen die 'richtigen' Values zu haben. 
 * - Bei PrintViews
 */
public interface FieldData extends Serializable
{
	/*
	 * Liefert den Wert, welcher in einem Feld geführt wird.
	 * 
	 * @param field
	 *            Feld, von welchem der Wert geholt werden soll
	 * @return Wert als String
	 */
	public String getValue(Field field);

	/*
	 * Weist dem übergebenen Feld einen Wert zu.
	 * 
	 * @param field
	 *            Feld, welches mit dem Wert nachgeführt werden soll
	 * @param value
	 *            Wert als String
	 */
	public void setValue(Field field, String value);

}// FieldData

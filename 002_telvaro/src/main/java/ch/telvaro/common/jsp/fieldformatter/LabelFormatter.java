package ch.telvaro.common.jsp.fieldformatter;

import ch.telvaro.common.exception.ApplicationException;
import ch.telvaro.common.jsp.field.Field;
import ch.telvaro.common.jsp.field.ValidationMessages;
import ch.telvaro.common.jsp.fielddata.Resources;

import java.io.Serializable;

/**
 * Diese Klasse liefert Label-Informationen, welche auf die Bildschirmcontroller
 * gezeichnet werden.
 * 
 * Insbesondere wird spezial Korrektur-Support geboten durch einen Anker, welcher
 * in der Error-Page als HotLink benutzt wird.
 *
 * Borderbedingung ist eine existierende Validierungs-Nachricht. Wird keine
 * Validierungs-Nachricht übergeben, findet keine Anpassung der Labelcolors statt.
 * (Darstellung in Standard-Colors).
 * 
 * 
 * @see ValidationFormatter
 */
public class LabelFormatter
    implements Serializable
{
	private String errorColor = null;
	private Resources resources = null;
	private ValidationMessages validationMessages = null;

	public LabelFormatter(Resources resources, ValidationMessages validationMessages)
	{
		this.resources = resources;
		this.validationMessages = validationMessages;
		// Default error color, replaced only when the three-argument constructor gets a non-null
		// color.
		setErrorColor("#3366CC");
	}

	/**
	 * Constructor for LabelFormatter.
	 * Erlaubt es, die Errorcolors zu setzen, welche die nicht korrekten Labels
	 * haben werden.
	 */
	public LabelFormatter(Resources resources, ValidationMessages validationMessages, String errColor)
	{
		this(resources, validationMessages);
		if(errColor != null) {
			setErrorColor(errColor);
		}
	}

	/**
	 * Liefert ein Label (normale Bezeichnung), welches auf das HTML-Formular
	 * gezogen werden kann...
	 * 
	 * Mit Requiredmarkierung.
	 *
	 */
	public String display(Field field)
	throws ApplicationException
	{
		StringBuffer buffer = new StringBuffer();
		// start html code...
		buffer.append("<a name=\"");
		buffer.append(field.getFieldId());
		buffer.append("\">");
		// is there an error in the field?
		if (validationMessages != null && validationMessages.containsKey(field.getFieldId())) {
			buffer.append("<font color=\"");
			buffer.append(this.errorColor);
			buffer.append("\">");
			buffer.append("<b>");
			// The label text comes only from the first field; the second field contributes its
			// anchor, error state and mandatory flag.
			buffer.append(resources.getLabel(field.getFieldName()));
			if (field.isMandatory()) {
				buffer.append(" *");
			}
			buffer.append("</b></font>");
		} else {
			// No error in the field
			buffer.append(resources.getLabel(field.getFieldName()));
			if (field.isMandatory()) {
				buffer.append(" *");
			}
		}
		// end html code
		buffer.append("</a>");
		return buffer.toString();
	}

	/**
	 * Liefert ein Label (normale Bezeichnung), welches auf das HTML-Formular
	 * gezogen werden kann...
	 * 
	 * Mit Requiredmarkierung.
	 */
	public String display(Field field1, Field field2)
	throws ApplicationException
	{
		StringBuffer buffer = new StringBuffer();
		// navigation to first input field
		buffer.append("<a name=\"");
		buffer.append(field1.getFieldId());
		buffer.append("\">");
		// navigation to second input field
		buffer.append("<a name=\"");
		buffer.append(field2.getFieldId());
		buffer.append("\">");
		// is there an error in the field?
		if (validationMessages != null && (validationMessages.containsKey(field1.getFieldId()) || validationMessages.containsKey(field2.getFieldId()))) {
			buffer.append("<font color=\"");
			buffer.append(this.errorColor);
			buffer.append("\">");
			buffer.append("<b>");
			buffer.append(resources.getLabel(field1.getFieldName()));
			if (field1.isMandatory() || field2.isMandatory()) {
				buffer.append(" *");
			}
			buffer.append("</b></font>");
		} else {
			// No error in the field
			buffer.append(resources.getLabel(field1.getFieldName()));
			if (field1.isMandatory() || field2.isMandatory()) {
				buffer.append(" *");
			}
		}

		buffer.append("</a>");
		buffer.append("</a>");

		return buffer.toString();
	}


	/**
	 * Liefert ein Label ("normale Bezeichnung"), welches auf das HTML-Formular
	 * gezogen werden kann.
	 * 
	 * Mit Required-Markierung.
	 */
	public String display(Field field1, Field field2, Field field3, Field field4)
	throws ApplicationException
	{
		// Same scheme as the two-field variant with four nested anchors; the four closing tags at
		// the end must stay in step with them.
		StringBuffer buffer = new StringBuffer();
		// navigation to first input field
		buffer.append("<a name=\"");
		buffer.append(field1.getFieldId());
		buffer.append("\">");
		// navigation to second input field 
		buffer.append("<a name=\"");
		buffer.append(field2.getFieldId());
		buffer.append("\">");
		// navigation to third input field 
		buffer.append("<a name=\"");
		buffer.append(field3.getFieldId());
		buffer.append("\">");
		// navigation to fourth input field 
		buffer.append("<a name=\"");
		buffer.append(field4.getFieldId());
		buffer.append("\">");
		// is there an error in one of the four fields?
		if (validationMessages != null && (   validationMessages.containsKey(field1.getFieldId()) 
		                                   || validationMessages.containsKey(field2.getFieldId())
		                                   || validationMessages.containsKey(field3.getFieldId())
		                                   || validationMessages.containsKey(field4.getFieldId()) ))
		{
			buffer.append("<font color=\"");
			buffer.append(this.errorColor);
			buffer.append("\">");
			buffer.append("<b>");
			buffer.append(resources.getLabel(field1.getFieldName()));
			if (   field1.isMandatory() || field2.isMandatory() 
			    || field3.isMandatory() || field4.isMandatory())
			{
				buffer.append(" *");
			}
			buffer.append("</b></font>");
		} 
		else 
		{
			// No error in one of the four fields
			buffer.append(resources.getLabel(field1.getFieldName()));
			if (   field1.isMandatory() || field2.isMandatory() 
			    || field3.isMandatory() || field4.isMandatory())
			{
				buffer.append(" *");
			}
		}

		buffer.append("</a>");
		buffer.append("</a>");
		buffer.append("</a>");
		buffer.append("</a>");
		
		return buffer.toString();
	}

	/**
	 * Set the color for invalid labels.
	 * 
	 * @param errColor
	 */
	public void setErrorColor(String errColor)
	{
		this.errorColor = errColor;
	}

} // LabelFormatter

package ch.telvaro.common.jsp.field;

import ch.telvaro.common.codesystem.Code;
import ch.telvaro.common.exception.CodeSystemException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * InputDateField Open : Define the Format in the
 * Constructor / implement a IntlHandler to not hardcode Format in one field and
 * change it for all Fields
 */
public class InputDateField extends InputField {

  //
  //  Constructor
  //
  public InputDateField(String fieldId, String fieldName,
      boolean isMandatory, String aDefaultValue) {
    // MinLength: 8 MaxLength: 10
    super(fieldId, fieldName, isMandatory, aDefaultValue, 8, 10, 10);
  }

  public InputDateField(String fieldId, String fieldName,
      boolean isMandatory, String aDefaultValue, int size) {
    super(fieldId, fieldName, isMandatory, aDefaultValue, 8, 10, size);
  }

  public InputDateField(String fieldId, String fieldName,
      boolean isMandatory, String aDefaultValue, int size, int minLength,
      int maxLength) {
    super(fieldId, fieldName, isMandatory, aDefaultValue, minLength,
        maxLength, size);
  }

  //
  //  Methods
  //
  public void validate(String value, Code code, String label,
      ValidationMessages validationMessages) throws CodeSystemException {
    // An empty value is reported only when the field is mandatory; forceValidate reports it in
    // every case.
    if ((value == null) || (value.length() == 0)) {
      if (isMandatory())
        validationMessages.put(getFieldId(), new ValidationMessage("M004",
            label));
    }
    else {
      Date date = null;
      try {
        date = parseValue(value); //soll DateFormat format mit Exception sein
        // Dates before 1 January 1900 get the M005 message; text that cannot be parsed gets M004,
        // the same message as a missing value.
        if (date == null
            || date.before(new GregorianCalendar(1900, 0, 1).getTime()))
          validationMessages.put(getFieldId(), new ValidationMessage("M005",
                                                                     label));
      }
      catch (ParseException pe) {
        validationMessages.put(getFieldId(), new ValidationMessage("M004",
            label));
      }
    }
  }

  //
  //  Methods
  //
  public void forceValidate(String value, Code code, String label,
      ValidationMessages validationMessages) throws CodeSystemException {
    if ((value == null) || (value.length() == 0)) {
      validationMessages.put(getFieldId(), new ValidationMessage("M004", label));
    }
    else {
      Date date = null;
      try {
        date = parseValue(value); //soll DateFormat format mit Exception sein
        if (date == null
            || date.before(new GregorianCalendar(1900, 0, 1).getTime()))
          validationMessages.put(getFieldId(), new ValidationMessage("M005",
                                                                     label));
      }
      catch (ParseException pe) {
        validationMessages.put(getFieldId(), new ValidationMessage("M004",
            label));
      }
    }
  }

  /**
   * Parses a date strictly in the German medium date format.
   *
   * @param value the date text
   * @return the parsed date
   * @throws ParseException if the text is not a valid date
   */
  public static Date parseValue(String value) throws ParseException {
    Date result = null;
    // The German medium date style expects day.month.year text, such as 01.02.2020.
    DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.GERMANY);
    // Strict parsing rejects dates that do not exist, such as 31.02.2020, instead of rolling them
    // over.
    df.setLenient(false);
    result = df.parse(value);
    return result;
  }
  public static String format(String value){
    try {
      String result=null;
      SimpleDateFormat formatter = new java.text.SimpleDateFormat("dd.MM.yyyy");

      // The date is parsed strictly and reformatted with a four-digit year; input that cannot be
      // parsed is returned unchanged.
      result = formatter.format(parseValue(value));
      return result;
    }
    catch (Exception e) {
      return value;
    }
  }
}

/*
 * Narrows InputDecimalField to whole numbers that fit a long, parsing with Long.parseLong after
 * apostrophes are removed. Its validate and forceValidate take a ValidationMessages collection
 * instead of ErrorMessages. They store ValidationMessage entries whose arguments are plain
 * strings: the label as passed and both bounds truncated to longs. An out-of-range value is turned
 * into a NumberFormatException inside the try block, so parse failures and range failures share
 * one M009 path.
 */
package ch.telvaro.common.jsp.field;

import ch.telvaro.common.codesystem.Code;
import ch.telvaro.common.exception.CodeSystemException;

/**
 * <code>InputLongField<code> specifies a Field with character input and 
 * a minimum smaller and the maximum value higher.
 *
 */
public class InputLongField extends InputDecimalField {


    /* Constructors */
    
    public InputLongField(String fieldId,
                       String fieldName,
                       boolean isMandatory,
                       String aDefaultValue){
        // Uses the same defaults as InputIntegerField: a range of -99999999 to 999999999 and size
        // 9.
        super(fieldId, fieldName, isMandatory, aDefaultValue, -99999999, 999999999, 9);
    }

    public InputLongField(String fieldId,
                       String fieldName,
                       boolean isMandatory,
                       String aDefaultValue,
                       long aMinValue,
                       long aMaxValue,
                       int size){
        super(fieldId, fieldName, isMandatory, aDefaultValue, aMinValue, aMaxValue, size);
    }

    public InputLongField(String fieldId,
                       String fieldName,
                       boolean isMandatory,
                       String aDefaultValue,
                       int minLength,
                       int maxLength,
                       long aMinValue,
                       long aMaxValue,
                       int size){
        super(fieldId, fieldName, isMandatory, aDefaultValue, minLength, maxLength, aMinValue, aMaxValue, size);
    }

    
    /**
     * Validate the input.
     *
     * @exception   CodeSystemException
     */
    public void validate(String value, Code code, String label, ValidationMessages validationMessages) throws CodeSystemException {
        // The ValidationMessages parameter makes this method an overload next to the inherited
        // ErrorMessages-based validate, not an override of it.
        if (value == null || value.length() == 0) {
            if (this.isMandatory()) {
                String[] messageArguments = new String[3];
                // The label goes in as given, with no fallback to the field name.
                messageArguments[0] = label;
                // Bounds are shown as longs, so the default maximum appears as "999999999" rather
                // than InputDecimalField's "9.99999999E8".
                messageArguments[1] = new Long(((Double)this.getMinValueDouble()).longValue()).toString();
                messageArguments[2] = new Long(((Double)this.getMaxValueDouble()).longValue()).toString();
                validationMessages.put(this.getFieldId(), new ValidationMessage("M008", messageArguments));
            }
         
        }
        else {
            Number n = null;
            try {
                n = this.parseValue(value.trim());
                if ((n == null) 
                || (!((n instanceof java.lang.Long) || (n instanceof java.lang.Integer)))
                || (n.longValue() < this.getMinValue())
                || (n.longValue() > this.getMaxValue())) {
                    // Throwing here sends a range failure into the catch below. With the default
                    // range, "1000000000" parses as a long but exceeds 999999999, so it records
                    // M009 exactly like "abc".
                    throw new NumberFormatException("");
                }
            }
            catch (NumberFormatException pe) {
                String[] messageArguments = new String[3];
                messageArguments[0] = label;
                messageArguments[1] = new Long(((Double)this.getMinValueDouble()).longValue()).toString();
                messageArguments[2] = new Long(((Double)this.getMaxValueDouble()).longValue()).toString();
                validationMessages.put(this.getFieldId(), new ValidationMessage("M009", messageArguments));
            }
        }
    }

    /**
     * Force validation of the value when the value called as a 'type-custom' element 
     * i.e. 'multi-field' element.
     *
     * @exception   CodeSystemException
     */
    public void forceValidate(String value, Code code, String label, ValidationMessages validationMessages) throws CodeSystemException {
        // Empty input records M008 regardless of the mandatory flag.
        if (value == null || value.length() == 0) {
                String[] messageArguments = new String[3];
                messageArguments[0] = label;
                messageArguments[1] = new Long(((Double)this.getMinValueDouble()).longValue()).toString();
                messageArguments[2] = new Long(((Double)this.getMaxValueDouble()).longValue()).toString();
                validationMessages.put(this.getFieldId(), new ValidationMessage("M008", messageArguments));
         
        }
        else {
            Number n = null;
            try {
                n = this.parseValue(value.trim());
                if ((n == null) 
                || (!((n instanceof java.lang.Long) || (n instanceof java.lang.Integer)))
                || (n.longValue() < this.getMinValue())
                || (n.longValue() > this.getMaxValue())) {
                    // Same routing as in validate: a range failure reuses the M009 branch of the
                    // catch.
                    throw new NumberFormatException("");
                }
            }
            catch (NumberFormatException pe) {
                String[] messageArguments = new String[3];
                messageArguments[0] = label;
                messageArguments[1] = new Long(((Double)this.getMinValueDouble()).longValue()).toString();
                messageArguments[2] = new Long(((Double)this.getMaxValueDouble()).longValue()).toString();
                validationMessages.put(this.getFieldId(), new ValidationMessage("M009", messageArguments));
            }
        }
    }

    /**
     * Internal validation methods
     * Eliminates Formatters in the input value
     * Overrides the method of InputDecimalField
     * 
     * @param value Input value
     * @return Number Long The number extracted from value.
     * @throws NumberFormatException in case of invalid input
     */
    public Number parseValue(String value) throws NumberFormatException{
        Number result = null;
        String temp = extractFormatters(value.trim());
        // Long.parseLong accepts an optional sign and decimal digits within the long range, up to
        // 9223372036854775807; anything else throws NumberFormatException.
        result = new Long(Long.parseLong(temp));
        return result;
    }

}

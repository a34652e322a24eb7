/*
 * Validates text input as a decimal number within an inclusive range, held as two Double fields on
 * top of the length and size settings passed to InputField. Each constructor sets the minimum
 * first and only then the maximum, because setMaxValue accepts a value only when it lies above the
 * current minimum. validate and forceValidate both call parseValue, which removes apostrophes via
 * extractFormatters and parses the rest with Double.parseDouble. Empty input records M008; a parse
 * failure or an out-of-range number records M009 under the field id. Subclasses replace parseValue
 * to change which number type and syntax are accepted.
 */
package ch.telvaro.common.jsp.field;

import ch.telvaro.common.codesystem.Code;
import ch.telvaro.common.exception.CodeSystemException;
import ch.telvaro.common.util.StringUtil;

/**
 * <code>InputDecimalField<code> specifies a Field with character input and 
 * a minimum smaller and the maximum value higher.
 *
 */
public class InputDecimalField extends InputField{


    /* Instance Attributes */
    private Double minValue = new Double(-Double.MAX_VALUE);
    /**
     * The defaults span the whole finite double range, from -Double.MAX_VALUE to Double.MAX_VALUE,
     * so a field built with the four-argument constructor accepts any finite parsed value.
     */
    private Double maxValue = new Double(Double.MAX_VALUE);

    /* Constructors */
    
    public InputDecimalField(String fieldId,
                       String fieldName,
                       boolean isMandatory,
                       String aDefaultValue){
        // Passes minimum length 0, maximum length 12 and size 12 to InputField and keeps the
        // default value range.
        super(fieldId, fieldName, isMandatory, aDefaultValue, 0, 12, 12);
    }

    public InputDecimalField(String fieldId,
                       String fieldName,
                       boolean isMandatory,
                       String aDefaultValue,
                       double aMinValue,
                       double aMaxValue,
                       int size){
        // Length limits are fixed at 0 and 12 here; only the display size comes from the caller.
        super(fieldId, fieldName, isMandatory, aDefaultValue, 0, 12, size);
        setMinValue(aMinValue);
        // This guard matches the one in setMaxValue. With a minimum of 5 and a maximum of 5 or 3,
        // the maximum stays at Double.MAX_VALUE, so the range becomes 5 and upward.
        if (aMaxValue > aMinValue) {
            setMaxValue(aMaxValue);
        }
    }

    public InputDecimalField(String fieldId,
                       String fieldName,
                       boolean isMandatory,
                       String aDefaultValue,
                       int minLength,
                       int maxLength,
                       double aMinValue,
                       double aMaxValue,
                       int size){
        // Same as the previous constructor, except that the caller's length limits are passed
        // through.
        super(fieldId, fieldName, isMandatory, aDefaultValue, minLength, maxLength, size);
        setMinValue(aMinValue);
        if (aMaxValue > aMinValue) {
            setMaxValue(aMaxValue);
        }
    }


    /**
     * Gets the minimum value for the field.
     *
     * @return minValue minimum value
     */
    public double getMinValue() {
        double result = 0.0;
        result = minValue.doubleValue();
        return result;
    }

    /**
     * Gets the minimum value for the field.
     *
     * @return minValue minimum value Double
     */
    public Double getMinValueDouble() {
        Double result = null;
        result = minValue;
        return result;
    }


    /**
     * Sets the minimum value for the field.
     *
     * @param aMinValue minimum value
     */
    public void setMinValue(double aMinValue) {
        // Stores the minimum without comparing it to the current maximum; setMaxValue is the only
        // place where the order of the two bounds is checked.
        minValue = new Double(aMinValue);
    }

    /**
     * Gets the maximum value for the field.
     *
     * @return maxValue maximum value
     */
    public double getMaxValue() {
        double result = 0.0;
        result = maxValue.doubleValue();
        return result;
    }

    /**
     * Gets the maximum value for the field.
     *
     * @return maxValue maximum value Double
     */
    public Double getMaxValueDouble() {
        Double result = null;
        result = maxValue;
        return result;
    }


    /**
     * Sets the maximum value for the field. This value should be higher than minValue,
     * otherwise this method is ignored.
     *
     * @param aMaxValue maximum value
     */
    public void setMaxValue(double aMaxValue) {
        // The comparison is strict. With a minimum of 0, setMaxValue(0) or any negative value is
        // ignored without notice and the previous maximum stays in force.
        if ((this.getMinValue()) < aMaxValue) {
            maxValue = new Double(aMaxValue);
        }
    }


    /**
     * Validate the input.
     *
     * @exception   CodeSystemException
     */
    public void validate(String value, Code code, String label, ErrorMessages errorMessages) throws CodeSystemException {
        // Null or empty input counts as missing. Only a mandatory field records M008, with the
        // label and both bounds as its three arguments; an optional empty field passes.
        if (value == null || value.length() == 0) {
            if (this.isMandatory()) {
                Object[] messageArguments = new Object[3];
                messageArguments[0] = (Object)new FieldName(label);
                // Bounds are formatted with Double.toString, so a maximum of 100 appears as
                // "100.0" and one of 999999999 as "9.99999999E8".
                messageArguments[1] = ((Double)this.getMinValueDouble()).toString();
                messageArguments[2] = ((Double)this.getMaxValueDouble()).toString();
                errorMessages.put(this.getFieldId(), new ErrorMessage(this.getFieldName(), "M008", messageArguments));
            }
         
        }
        else {
            Number n = null;
            // An empty or null label falls back to the field name only on this non-empty branch;
            // the M008 message above receives the label exactly as given.
            if (label == null || label.length() == 0) {
                label = this.getFieldName();
            }
            try {
                // Whitespace is trimmed before parsing. parseValue may be a subclass version,
                // which decides the accepted number type.
                n = this.parseValue(value.trim());
                // Both bounds are inclusive: with a range of 0 to 100, input "100" passes and
                // "100.5" records M009.
                if ((n == null) || (!(n instanceof Number)) || (n.doubleValue() < this.getMinValue())
                || (n.doubleValue() > this.getMaxValue())) {
                    Object[] messageArguments = new Object[3];
                    messageArguments[0] = (Object)new FieldName(label);
                    messageArguments[1] = ((Double)this.getMinValueDouble()).toString();
                    messageArguments[2] = ((Double)this.getMaxValueDouble()).toString();
                    
                    errorMessages.put(this.getFieldId(), new ErrorMessage(this.getFieldName(), "M009", messageArguments));
                }
            }
            catch (NumberFormatException pe) {
                Object[] messageArguments = new Object[3];
                messageArguments[0] = (Object)new FieldName(label);
                messageArguments[1] = ((Double)this.getMinValueDouble()).toString();
                messageArguments[2] = ((Double)this.getMaxValueDouble()).toString();
                errorMessages.put(this.getFieldId(), new ErrorMessage(this.getFieldName(), "M009", messageArguments));
            }
        }
    }

    /**
     * Force validation of the value when the value called as a 'type-custom' element 
     * i.e. 'multi-field' element.
     *
     * @exception   CodeSystemException
     */
    public void forceValidate(String value, Code code, String label, ErrorMessages errorMessages) throws CodeSystemException {
        // Unlike validate, empty input records M008 whether or not the field is mandatory.
        if (value == null || value.length() == 0) {
            Object[] messageArguments = new Object[3];
            messageArguments[0] = (Object)new FieldName(label);
            messageArguments[1] = ((Double)this.getMinValueDouble()).toString();
            messageArguments[2] = ((Double)this.getMaxValueDouble()).toString();
            errorMessages.put(this.getFieldId(), new ErrorMessage(this.getFieldName(), "M008", messageArguments));
        }
        else {
            Number n = null;
            if (label == null || label.length() == 0) {
                label = this.getFieldName();
            }
            try {
                n = this.parseValue(value.trim());
                if ((n == null) || (!(n instanceof Number)) || (n.doubleValue() < this.getMinValue())
                || (n.doubleValue() > this.getMaxValue())) {
                    Object[] messageArguments = new Object[3];
                    messageArguments[0] = (Object)new FieldName(label);
                    messageArguments[1] = ((Double)this.getMinValueDouble()).toString();
                    messageArguments[2] = ((Double)this.getMaxValueDouble()).toString();
                    errorMessages.put(this.getFieldId(), new ErrorMessage(this.getFieldName(), "M009", messageArguments));
                }
            }
            catch (NumberFormatException pe) {
                Object[] messageArguments = new Object[3];
                messageArguments[0] = (Object)new FieldName(label);
                messageArguments[1] = ((Double)this.getMinValueDouble()).toString();
                messageArguments[2] = ((Double)this.getMaxValueDouble()).toString();
                errorMessages.put(this.getFieldId(), new ErrorMessage(this.getFieldName(), "M009", messageArguments));
            }
        }
    }


    /**
     * Internal validation methods
     * Eliminates Formatters in the input value
     * 
     * @param value Input value
     * @return Number The number extracted from value.
     * @throws NumberFormatException in case of invalid input
     */
    protected Number parseValue(String value) throws NumberFormatException{
        Number result = null;
        String temp = extractFormatters(value);
        // Example: "1'234.5" becomes "1234.5" after extractFormatters and parses to 1234.5.
        // Double.parseDouble also accepts forms such as "1e3" and throws NumberFormatException for
        // text it cannot read.
        result = new Double(Double.parseDouble(temp));
        return result;
    }

    /**
     * Passes the value through StringUtil.substituteAll, replacing apostrophes with nothing so
     * grouped input such as "1'000" reaches the parser as "1000". Other characters, such as
     * commas, are left in place.
     */
    protected String extractFormatters(String value) {
        String result = value;
        result = StringUtil.substituteAll(result, "'", "");
        return result;
    }

}

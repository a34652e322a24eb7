/*
 * Narrows InputDecimalField to whole numbers by replacing parseValue with Integer.parseInt after
 * apostrophes are removed, so a decimal point or an exponent makes the input unparseable. The
 * value range still lives in the inherited Double fields. validate and forceValidate compare the
 * parsed number as a long against those bounds and format the bounds back as ints for the message
 * arguments. Empty input records M008. Bad syntax, overflow of the int range or a value outside
 * the bounds records M009 under the field id.
 */
package ch.telvaro.common.jsp.field;

import ch.telvaro.common.codesystem.Code;
import ch.telvaro.common.exception.CodeSystemException;

/**
 * <code>InputIntegerField<code> specifies a Field with character input and 
 * a minimum smaller and the maximum value higher.
 *
 */
public class InputIntegerField extends InputDecimalField {


    /* Constructors */
    
    public InputIntegerField(String fieldId,
                       String fieldName,
                       boolean isMandatory,
                       String aDefaultValue){
        // Sets a range of -99999999 to 999999999 and size 9; lengths 0 to 12 come from
        // InputDecimalField's seven-argument constructor.
        super(fieldId, fieldName, isMandatory, aDefaultValue, -99999999, 999999999, 9);
    }

    public InputIntegerField(String fieldId,
                       String fieldName,
                       boolean isMandatory,
                       String aDefaultValue,
                       long aMinValue,
                       long aMaxValue,
                       int size){
        // The long bounds widen to double on the way into InputDecimalField, so bounds above 2^53
        // in magnitude may be rounded.
        super(fieldId, fieldName, isMandatory, aDefaultValue, aMinValue, aMaxValue, size);
    }

    public InputIntegerField(String fieldId,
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
    public void validate(String value, Code code, String label, ErrorMessages errorMessages) throws CodeSystemException {
        if (value == null || value.length() == 0) {
            if (this.isMandatory()) {
                Object[] messageArguments = new Object[3];
                messageArguments[0] = (Object)new FieldName(label);
                // The Double bound is narrowed with intValue for display. A bound of 1e12 would
                // show as 2147483647, because narrowing a double to int clamps at
                // Integer.MAX_VALUE.
                messageArguments[1] = new Integer(((Double)this.getMinValueDouble()).intValue()).toString();
                messageArguments[2] = new Integer(((Double)this.getMaxValueDouble()).intValue()).toString();
                errorMessages.put(this.getFieldId(), new ErrorMessage(this.getFieldName(), "M008", messageArguments));
            }
         
        }
        else {
            // Unlike InputDecimalField, an empty label is not replaced by the field name here, so
            // the messages get the label exactly as passed.
            Number n = null;
            try {
                // This class's parseValue trims again and uses Integer.parseInt: "1'234" gives
                // 1234, while "12.0" and "3000000000" throw NumberFormatException and go to the
                // catch.
                n = this.parseValue(value.trim());
                // With this class's parseValue the result is always an Integer, so the type test
                // holds. The bounds are inclusive and are compared after the value is widened to
                // long and then to double.
                if ((n == null) 
                || (!((n instanceof java.lang.Long) || (n instanceof java.lang.Integer)))
                || (n.longValue() < this.getMinValue())
                || (n.longValue() > this.getMaxValue())) {
                    Object[] messageArguments = new Object[3];
                    messageArguments[0] = (Object)new FieldName(label);
                    messageArguments[1] = new Integer(((Double)this.getMinValueDouble()).intValue()).toString();
                    messageArguments[2] = new Integer(((Double)this.getMaxValueDouble()).intValue()).toString();
                    errorMessages.put(this.getFieldId(), new ErrorMessage(this.getFieldName(), "M009", messageArguments));
                    
                }
            }
            catch (NumberFormatException pe) {
                Object[] messageArguments = new Object[3];
                messageArguments[0] = (Object)new FieldName(label);
                messageArguments[1] = new Integer(((Double)this.getMinValueDouble()).intValue()).toString();
                messageArguments[2] = new Integer(((Double)this.getMaxValueDouble()).intValue()).toString();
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
        // Empty input records M008 whether or not the field is mandatory.
        if (value == null || value.length() == 0) {
                Object[] messageArguments = new Object[3];
                messageArguments[0] = (Object)new FieldName(label);
                messageArguments[1] = new Integer(((Double)this.getMinValueDouble()).intValue()).toString();
                messageArguments[2] = new Integer(((Double)this.getMaxValueDouble()).intValue()).toString();
                errorMessages.put(this.getFieldId(), new ErrorMessage(this.getFieldName(), "M008", messageArguments));
         
        }
        else {
            Number n = null;
            try {
                n = this.parseValue(value.trim());
                if ((n == null) 
                || (!((n instanceof java.lang.Long) || (n instanceof java.lang.Integer)))
                || (n.longValue() < this.getMinValue())
                || (n.longValue() > this.getMaxValue())) {
                    Object[] messageArguments = new Object[3];
                    messageArguments[0] = (Object)new FieldName(label);
                    messageArguments[1] = new Integer(((Double)this.getMinValueDouble()).intValue()).toString();
                    messageArguments[2] = new Integer(((Double)this.getMaxValueDouble()).intValue()).toString();
                    errorMessages.put(this.getFieldId(), new ErrorMessage(this.getFieldName(), "M009", messageArguments));
                    
                }
            }
            catch (NumberFormatException pe) {
                Object[] messageArguments = new Object[3];
                messageArguments[0] = (Object)new FieldName(label);
                messageArguments[1] = new Integer(((Double)this.getMinValueDouble()).intValue()).toString();
                messageArguments[2] = new Integer(((Double)this.getMaxValueDouble()).intValue()).toString();
                errorMessages.put(this.getFieldId(), new ErrorMessage(this.getFieldName(), "M009", messageArguments));
                
            }
        }
    }



    /**
     * Internal validation methods
     * Eliminates Formatters in the input value
     * Overrides the method of InputDecimalField
     * 
     * @param value Input value
     * @return Number Integer The number extracted from value.
     * @throws NumberFormatException in case of invalid input
     */
    public Number parseValue(String value) throws NumberFormatException{
        Number result = null;
        String temp = extractFormatters(value.trim());
        // Integer.parseInt accepts only an optional sign followed by decimal digits. It throws
        // NumberFormatException for anything else, including values above 2147483647 or below
        // -2147483648.
        result = new Integer(Integer.parseInt(temp));
        return result;
    }
    

}

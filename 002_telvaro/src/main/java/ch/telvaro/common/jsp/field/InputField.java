/*
 * Validates free text input by character count against an inclusive minimum and maximum length, on
 * top of the id, name, mandatory flag, default value and display size held by Field. validate
 * records M001 for missing input on a mandatory field and M002 for a length outside the bounds.
 * forceValidate does the same but treats empty input as missing even when the field is optional.
 * Both pass the label and the two bounds as strings in a three-element argument array.
 */
package ch.telvaro.common.jsp.field;

import ch.telvaro.common.codesystem.Code;
import ch.telvaro.common.exception.CodeSystemException;

/**
 * <code>InputField<code> specifies a Field with character input and 
 * a minimum and maximum number of characters.
 *
 */
public class InputField extends Field {


    /* Instance Attributes */

    private int minLength;
    /**
     * Both limits are set only in the constructors and have no setter, so they stay fixed for the
     * field's lifetime.
     */
    private int maxLength;

    /* Constructors */

    
    public InputField(String fieldId,
                       String fieldName,
                       boolean isMandatory,
                       String aDefaultValue,
                       int minLength,
                       int maxLength){
        // Size is fixed at 40 here; the second constructor takes it from the caller.
        super(fieldId, fieldName, isMandatory, aDefaultValue, 40); //40 default-size in Field
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    public InputField(String fieldId,
                       String fieldName,
                       boolean isMandatory,
                       String aDefaultValue,
                       int minLength,
                       int maxLength,
                       int size){
        super(fieldId, fieldName, isMandatory, aDefaultValue, size);
        this.minLength = minLength;
        this.maxLength = maxLength;
    }
   

    /**
     * Gets the maximum length for the field.
     *
     * @return maxLength maximum length
     */
    public int getMaxLength() {
        return maxLength;
    }

    
    /**
     * Gets the minimum length for the field.
     *
     * @return minLength minimum length
     */
    public int getMinLength() {
        return minLength;
    }


    /**
     * Validate the input.
     *
     * @exception   CodeSystemException
     */
    public void validate(String value, Code code, String label, ErrorMessages errorMessages) throws CodeSystemException  {
        // A null or empty value is not length-checked. It records M001 only for a mandatory field
        // and otherwise passes, even when minLength is above zero.
        if (value == null || value.length() == 0) {
            if (this.isMandatory()) {
                Object[] messageArguments = new Object[3];
                messageArguments[0] = (Object)new FieldName(label);
                // Bounds go into the message as decimal strings, so limits of 2 and 10 give the
                // arguments "2" and "10" after the label.
                messageArguments[1] = new Integer(this.getMinLength()).toString();
                messageArguments[2] = new Integer(this.getMaxLength()).toString();
                errorMessages.put(this.getFieldId(), new ErrorMessage(this.getFieldName(), "M001", messageArguments));
            }
        }
        else {
            // Both limits are inclusive and the value is not trimmed. With limits of 2 to 5, "ab"
            // passes, "abcdef" records M002, and " a " counts as three characters; String.length
            // counts UTF-16 code units.
            if ((value.length() < this.getMinLength()) || (value.length() > this.getMaxLength())) {
                Object[] messageArguments = new Object[3];
                messageArguments[0] = (Object)new FieldName(label);
                messageArguments[1] = new Integer(this.getMinLength()).toString();
                messageArguments[2] = new Integer(this.getMaxLength()).toString();
                errorMessages.put(this.getFieldId(), new ErrorMessage(this.getFieldName(), "M002", messageArguments));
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
        // Unlike validate, empty input always records M001, regardless of the mandatory flag.
        if (value == null || value.length() == 0) {
          Object[] messageArguments = new Object[3];
          messageArguments[0] = (Object)new FieldName(label);
          messageArguments[1] = new Integer(this.getMinLength()).toString();
          messageArguments[2] = new Integer(this.getMaxLength()).toString();
          errorMessages.put(this.getFieldId(), new ErrorMessage(this.getFieldName(), "M001", messageArguments));
        }
        else {
          if ((value.length() < this.getMinLength()) || (value.length() > this.getMaxLength())) {
            Object[] messageArguments = new Object[3];
            messageArguments[0] = (Object)new FieldName(label);
            messageArguments[1] = new Integer(this.getMinLength()).toString();
            messageArguments[2] = new Integer(this.getMaxLength()).toString();
            errorMessages.put(this.getFieldId(), new ErrorMessage(this.getFieldName(), "M002", messageArguments));
          }
        }
    }

}

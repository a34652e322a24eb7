/*
 * Validates the value chosen from a select list against three reserved entry values held as static
 * strings. "-3" is always rejected, "-1" is rejected when the field is mandatory and "-2" is
 * always rejected, each recording M006 under the field id. A missing value or a null Code is
 * treated as a code-system error and thrown as a CodeSystemException instead of being recorded.
 * forceValidate applies the same exception rule but rejects only "-1", whatever the mandatory
 * flag.
 */
package ch.telvaro.common.jsp.field;

import ch.telvaro.common.codesystem.Code;
import ch.telvaro.common.exception.CodeSystemException;

/**
 * <code>SelectField<code> specifies a Field which is shown by a select-tag.
 *
 */
public class SelectField extends Field {
    

    /* Instance Attributes */
    
    private String codesystemIdentifier;
    
    /**
     * These statics are public and not final, so reassigning one changes what validate treats as a
     * header, separator or blank entry for every SelectField.
     */
    public static String HEADER_ENTRY = "-1";    
    public static String SEPARATOR_ENTRY = "-2";
    public static String BLANK_ENTRY = "-3";
    

    /* Constructors */

    
    public SelectField(String fieldId,
                       String fieldName,
                       boolean isMandatory,
                       String aDefaultValue,
                       String codesystemIdentifier)
    {
        // Display size defaults to 35 here.
        super(fieldId, fieldName, isMandatory, aDefaultValue, 35); //35 default-size in Field
        this.codesystemIdentifier = codesystemIdentifier;
    }
    
    public SelectField(String fieldId,
                       String fieldName,
                       boolean isMandatory,
                       String aDefaultValue,
                       int size,
                       String codesystemIdentifier)
    {
        super(fieldId, fieldName, isMandatory, aDefaultValue, size);
        this.codesystemIdentifier = codesystemIdentifier;
    }


    /**
     * Gets the codesystemIdentifier for the field.
     *
     * @return codesystemIdentifier
     */
    public String getCodesystemIdentifier() {
        return codesystemIdentifier;
    }

    
    /**
     * Validate the input.
     *
     * Must not be of value '-1' when the input is mandatory 
     */
    public void validate(String value, Code code, String label, ErrorMessages errorMessages) throws CodeSystemException {
        // The blank check runs first and skips the code check, so "-3" records M006 even when code
        // is null.
        if (value != null && value.equals(BLANK_ENTRY)) {
            // invalid field selection
            errorMessages.put(this.getFieldId(), new ErrorMessage(this.getFieldName(), "M006", new FieldName(label)));
        }
        else if (value == null || value.length() == 0 || code == null) {
            // validation error
            String codeName = "";
            // The code's value is read only to fill the exception arguments. Any exception from
            // getValue is swallowed, so the CodeSystemException below is still thrown, with an
            // empty name.
            try {
                if (code != null) {
                    codeName = code.getValue();
                }
            }
            catch (Exception ignore) { } // suppress any unexpected exception
            CodeSystemException ex = new CodeSystemException("CodeSystemAttributeNotFound", new Object[] {value, codeName}, this);
            throw ex;
        } 
        
        // value is non-null on both paths that reach this point: it either matched BLANK_ENTRY or
        // passed the null check above.
        if (this.isMandatory() && value.equals(HEADER_ENTRY)) {
            // error if mandatory and '-1' selected
            errorMessages.put(this.getFieldId(), new ErrorMessage(this.getFieldName(), "M006", new FieldName(label)));
        }
        
        // This check does not depend on the mandatory flag.
        if (value.equals(SEPARATOR_ENTRY)) {
            // error if '-2' selected
            errorMessages.put(this.getFieldId(), new ErrorMessage(this.getFieldName(), "M006", new FieldName(label)));
        }
    
    }
    
    /**
     * Force validation of the value
     */
    public void forceValidate(String value, Code code, String label, ErrorMessages errorMessages) throws CodeSystemException {
        // Same rule as validate, but there is no blank-entry shortcut, so "-3" with a null code
        // throws here.
        if (value == null || value.length() == 0 || code == null) {
            // validation error
            String codeName = "";
            try {
                if (code != null) {
                    codeName = code.getValue();
                }
            }
            catch (Exception ignore) { } // suppress any unexpected exception
            CodeSystemException ex = new CodeSystemException("CodeSystemAttributeNotFound", new Object[] {value, codeName}, this);
            throw ex;
        } 
        
        // Compares against the literal "-1" rather than HEADER_ENTRY, so reassigning HEADER_ENTRY
        // does not affect this check; "-2" and "-3" pass here.
        if (value.equals("-1")) {
            // error if '-1' selected
            errorMessages.put(this.getFieldId(), new ErrorMessage(this.getFieldName(), "M006", new FieldName(label)));
        }
    
    }    
    
}

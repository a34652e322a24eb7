package ch.telvaro.common.jsp.field;

import ch.telvaro.common.exception.MissingResourceBundleException;
import ch.telvaro.common.jsp.fielddata.Resources;

import java.util.Iterator;
import java.util.TreeMap;

/**
 * <code>ValidationMessages</code> Contains ValidationMessage objects.<br>
 * The Key for each stored message is the fieldId. 
 */

public class ValidationMessages extends TreeMap {


    public ValidationMessages() {
        super();
    }
    /**
     * Creates a ValidationMessages object from an ErrorMessages object.
     * FieldName arguments are replaced by their labels in the given language.
     * @param errorMessages must not be null!
     * @param language the language used to resolve the labels
     */
    public ValidationMessages(ErrorMessages errorMessages, String language) throws MissingResourceBundleException {
        // The copy is sorted by field id, since the class is a TreeMap.
        super();
        Iterator keyIterator = errorMessages.keySet().iterator();
        Resources resources = new Resources();
        resources.setLanguage(language);
        while(keyIterator.hasNext()) {
            String key = (String)keyIterator.next();
            ErrorMessage errorMessage = (ErrorMessage)errorMessages.get(key);
            Object[] ErrorMsgArgs = errorMessage.getMessageArguments();
            // A null argument array, or a null element in it, throws NullPointerException here.
            Object[] ValidationMsgArgs = new Object[ErrorMsgArgs.length];
            for(int i = 0; i < ErrorMsgArgs.length; i++){
                // The class-name match is exact, so subclasses of FieldName are passed through
                // unchanged.
                if(ErrorMsgArgs[i].getClass().getName().equals("ch.telvaro.common.jsp.field.FieldName")){ //if messageArguments[i] is a FieldName object
                    // The label is resolved in the given language, so later formatting only sees
                    // plain strings.
                    String fieldNameText = resources.getLabel(((FieldName)(errorMessage.getFieldNameArgAsFieldName(i))).getFieldName());
                    ValidationMsgArgs[i] = (String) fieldNameText;
                }else{
                    ValidationMsgArgs[i] = ErrorMsgArgs[i];
                }
            }
            this.put(key, new ValidationMessage(errorMessage.getMessageKey(), ValidationMsgArgs));
        }
    }

    /**
     * This overloads TreeMap.get(Object) rather than replacing it, so callers holding an Object
     * key get an uncast result.
     */
    public ValidationMessage get(String key) {
        return (ValidationMessage)super.get(key);
    }
}

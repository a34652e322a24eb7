package ch.telvaro.common.jsp.fielddata;

import ch.telvaro.common.jsp.field.Field;
import ch.telvaro.common.util.AbstractJavaBean;

import java.util.Iterator;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.NoInitialContextException;

/**
 * Diese Klasse implementiert das FieldData-Interface und setzt allgemeingültige
 * Funktionalität um. Es ist die Basisklasse für alle Datenobjekte, welche in 
 * dynamischen Formularen Verwendung finden. 
 * Im Gegensatz zu <code>DataProxy</code> wird die Wert-Information in Attributen
 * statisch gespeichert. Es sollte jeweils ein Attribut für jedes Feld vorhanden
 * sein.
 *
 * @see		FieldData
 */
public abstract class DataBase extends AbstractJavaBean
implements FieldData
{
	/**
	 * Cached String class used as the single parameter type when looking up setters by reflection;
	 * filled lazily on first use and shared by all subclasses.
	 */
	static Class	stringClass;

	/**
	 * Liefert den Wert zum übergebenen Feld.
	 * 
	 * @param   Field field
	 * @return  String retVal
	 */
	public String getValue(Field field)
	{
		String retVal = null;
		try
		{
			// The getter must be public and take no arguments; a getter returning anything but
			// String fails the cast and ends up as a RuntimeException.
			java.lang.reflect.Method method = getClass().getMethod(field.getGetter(), null);
			retVal = (String) method.invoke(this, null);
		}
		catch (Exception e)
		{
			// Only the message is kept, so the cause and stack trace are lost; a missing getter
			// surfaces as a RuntimeException naming just the method.
			throw new RuntimeException(e.getMessage());
		}
		return retVal;
	}

	/**
	 * Liefert den Wert zum übergebenen Feld.
	 * 
	 * @param   String 	getterMethodName
	 * @return  String 	retVal
	 */
	public String getValue(String getterMethodName)
	{
		String retVal = null;
		try
		{
			java.lang.reflect.Method method = getClass().getMethod(getterMethodName, null);
			retVal = (String) method.invoke(this, null);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
		return retVal;
	}

	/**
	 * Weist einem Feld einen Wert zu.
	 * 
	 * @param   Field 	field
	 * @param   String 	String-Repräsentation des Wertes
	 */
	public void setValue(Field field, String value)
	{
		try
		{
			// Only setters taking exactly one String parameter are found; an overload with another
			// parameter type is not matched.
			java.lang.reflect.Method method = getClass().getMethod(field.getSetter(), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);

			method.invoke(this, value);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Weist einem Feld einen Wert zu.
	 * 
	 * @param   String 	setterMethodName
	 * @param   String 	String-Repräsentation des Wertes
	 */
	public void setValue(String setterMethodName, String value)
	{
		try
		{
			java.lang.reflect.Method method = getClass().getMethod(setterMethodName, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);

			method.invoke(this, value);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Initialisiert alle Felder via Setter-Methoden mit den 
	 * Defaultwerten, welche in der entsprechenden Feld-Instanz definiert sind.
	 * Die entsprechende Mapping-Information, welche konkrete Klasse benutzt werden
	 * soll, wird aus dem Web-Deployment-Descriptor genommen (jndi-Lookup).
	 */
	protected void setDefaultValues()
	{
		String fieldClassName = null;
		Context envContext;
		try
		{
			// Hole konkrete Field-Klasse aus dem Web-XML
			envContext = (Context) new InitialContext().lookup("java:comp/env");
			fieldClassName = (String) envContext.lookup("ConcreteFieldClass");
			// The concrete Field class must be loaded and its initializeStatic run before
			// Field.getAllFields is read, otherwise the iteration would see no or stale fields.
			Class fieldClass = Class.forName(fieldClassName);
			java.lang.reflect.Method method = fieldClass.getMethod("initializeStatic", null);
			method.invoke(Class.forName(fieldClassName), null);

			Iterator allFields = Field.getAllFields();
			while (allFields.hasNext())
			{
				Field field = (Field) allFields.next();
				setDefaultValue(field);
			}
		}
		catch (ClassNotFoundException e)
		{
			throw new RuntimeException("[ERROR] ClassNotFoundException: ConcreteFieldClass=" + fieldClassName + " not found.");
		}
		// Ignoriere NoInitialContextException
		catch (NamingException e)
		{
			// Without a JNDI context (for example outside a container) defaults are silently
			// skipped and the fields keep their current values.
			if (e instanceof NoInitialContextException)
			{
				// Tue "nichts"...
			}
			else
			{
				throw new RuntimeException("[ERROR] NamingException: Problem during JNDI-lookup for \"java:comp/env\"");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * Weist einem Feld den Default-Wert zu.
	 */
	private void setDefaultValue(Field field)
	{
		try
		{
			java.lang.reflect.Method method = getClass().getMethod(field.getSetter(), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
			method.invoke(this, field.getDefaultValue());
		}
		catch (Exception e)
		{
			// The field name is appended so a failing default points to the field whose setter or
			// default value caused it.
			throw new RuntimeException(e.getMessage() + "FieldName: " + field.getFieldName());
		}
	}

	/**
	 * NoClassDefFoundError instead of ClassNotFoundException.
	 */
	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException exc)
		{
			throw new NoClassDefFoundError(exc.getMessage());
		}
	}
}

/*
 * A text field variant that differs from STextField only in reporting its own class from
 * getUIClass. The constructors pass text, columns and maximum length straight through.
 */
package ch.telvaro.kernel.jsp.swinglets;

public class SPasswordField extends STextField
{
	static Class sPasswordFieldClass;


	public SPasswordField(String text, int columns, int maxLength)
	{
		super(text, columns, maxLength);
	}


	public SPasswordField(String text, int columns)
	{
		super(text, columns);
	}


	public SPasswordField(String text)
	{
		// Missing arguments default to 10 columns and null text, so new SPasswordField() is the
		// same as new SPasswordField(null, 10).
		this(text, 10);
	}


	public SPasswordField(int columns)
	{
		this(null, columns);
	}


	public SPasswordField()
	{
		this(null, 10);
	}


	public Class getUIClass()
	{
		return (sPasswordFieldClass == null) ? (sPasswordFieldClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SPasswordField")) : sPasswordFieldClass;
	}


	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

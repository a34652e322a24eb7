/*
 * A text field component that holds a display width in columns and a maximum input length. Each
 * setter fires a property change with the old and new value, then returns this for chaining.
 * getUIClass resolves the class by name on its first call and caches it in a static field shared
 * by all instances.
 */
package ch.telvaro.kernel.jsp.swinglets;

public class STextField extends STextComponent 
{
	protected int columns = 30;
	/**
	 * Defaults to 255. Only the three-argument constructor and setMaxLength change it.
	 */
	protected int maxLength = 0xff;
	
	public STextField(String text, int columns, int maxLength)
	{
		super(text);
		this.columns = columns;
		this.maxLength = maxLength;
	}

	/**
	 * Leaves maxLength at its default of 255.
	 */
	public STextField(String text, int columns)
	{
		super(text);
		this.columns = columns;
	}
	
	public STextField(String text){this(text, 30);}
	public STextField(int columns){this(null, columns);}
	public STextField(){this(null, 30);}

	static Class uiClass = null;
	public Class getUIClass()
	{
		if(uiClass == null)
		{
			uiClass = classForName("ch.telvaro.kernel.jsp.swinglets.STextField");
		}
		return uiClass;
	}

	public int getColumns(){return columns;}
	public STextField setColumns(int columns)
	{
		int oldColumns = this.columns;
		this.columns = columns;
		firePropertyChange("columns", oldColumns, columns);
		return this;
	}

	public int getMaxLength(){return maxLength;}
	public STextField setMaxLength(int maxLength)
	{
		int oldMaxLength = this.maxLength;
		this.maxLength = maxLength;
		firePropertyChange("maxLength", oldMaxLength, maxLength);
		return this;
	}

	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException e)
		{
			// Rethrown as an Error, so callers need not declare a checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

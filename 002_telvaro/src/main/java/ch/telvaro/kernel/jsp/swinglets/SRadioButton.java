/*
 * A toggle button that adds a text alignment property and a reference to its button group; setting
 * either one fires a property change. The constructors chain down to SToggleButton, with empty
 * text and an unselected state by default.
 */
package ch.telvaro.kernel.jsp.swinglets;

public class SRadioButton extends SToggleButton
{
	protected int textAlignment = 32;
	protected SButtonGroup group;

	static Class sRadioButtonClass;


	public SRadioButton(String text, boolean selected)
	{
		super(text, selected);
	}


	public SRadioButton(String text)
	{
		this(text, false);
	}


	public SRadioButton(boolean selected)
	{
		this("", selected);
	}


	public SRadioButton()
	{
		this(false);
	}


	public Class getUIClass()
	{
		return (sRadioButtonClass == null) ? (sRadioButtonClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SRadioButton")) : sRadioButtonClass;
	}


	public int getTextAlignment()
	{
		return textAlignment;
	}


	/**
	 * Returns SComponent rather than SRadioButton, so a chained call continues at the SComponent
	 * type.
	 */
	public SComponent setTextAlignment(int textAlignment)
	{
		int oldTextAlignment = this.textAlignment;

		this.textAlignment = textAlignment;
		firePropertyChange("textAlignment", oldTextAlignment, textAlignment);
		return this;
	}


	public SButtonGroup getGroup()
	{
		return group;
	}


	/**
	 * Package-private, so only classes in this package can assign the group; it updates only this
	 * field and leaves the group object itself untouched.
	 */
	void setGroup(SButtonGroup group)
	{
		SButtonGroup oldGroup = this.group;

		this.group = group;
		firePropertyChange("group", oldGroup, group);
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

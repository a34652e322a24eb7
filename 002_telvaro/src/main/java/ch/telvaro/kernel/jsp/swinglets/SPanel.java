/*
 * A plain container that adds only a cached UI class lookup and a free string property. getUIClass
 * loads this class by name once and keeps it in a static field.
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.io.Serializable;

public class SPanel extends SContainer implements Serializable
{
	/**
	 * Stored and returned as given; setting it fires no property change.
	 */
	private String dummy;

	static Class sPanelClass;


	public Class getUIClass()
	{
		return (sPanelClass == null) ? (sPanelClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SPanel")) : sPanelClass;
	}


	public void setDummy(String s)
	{
		dummy = s;
	}


	public String getDummy()
	{
		return dummy;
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

package ch.telvaro.kernel.jsp.swinglets;

/**
 * A component used to separate the display of other components.
 */
public class SSeparator extends SComponent
{
	/**
	 * Cached UI class, filled on first getUIClass call.
	 */
	static Class sSeparatorClass;


	public Class getUIClass()
	{
		return (sSeparatorClass == null) ? (sSeparatorClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SSeparator")) : sSeparatorClass;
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

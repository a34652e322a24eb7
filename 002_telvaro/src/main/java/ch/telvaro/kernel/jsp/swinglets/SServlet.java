/*
 * A component that names a servlet class by a string. The name is a public field, so it can change
 * without going through the setter, and neither way fires a property change. The no-argument
 * constructor leaves the name null.
 */
package ch.telvaro.kernel.jsp.swinglets;

public class SServlet extends SComponent
{
	public String className;

	static Class sServletClass;


	public SServlet(String className)
	{
		this.className = className;
	}


	public SServlet()
	{
	}


	public Class getUIClass()
	{
		return (sServletClass == null) ? (sServletClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SServlet")) : sServletClass;
	}


	public String getClassName()
	{
		return className;
	}


	public SServlet setClassName(String className)
	{
		this.className = className;
		return this;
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

/*
 * A Hashtable of UI defaults with typed lookups. Each getter fetches the value for its key and
 * returns it only if it has the expected type. Otherwise it returns null, or 0 for getInt, so a
 * missing key and a value of the wrong type give the same result.
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.awt.Dimension;
import java.util.Hashtable;

import javax.swing.border.Border;

public class SUIDefaults extends Hashtable
{
	public Class getUIClass(Object id)
	{
		Object obj = get(id);
		return (obj instanceof Class) ? (Class)obj : null;
	}

	public Border getBorder(Object id)
	{
		Object obj = get(id);
		return (obj instanceof Border) ? (Border)obj : null;
	}

	/**
	 * Renderers are stored as Class objects rather than instances, so callers create the instances
	 * themselves.
	 */
	public Class getTableCellRenderer(Object id)
	{
		Object obj = get(id);
		return (obj instanceof Class) ? (Class)obj : null;
	}

	public Class getTreeCellRenderer(Object id)
	{
		Object obj = get(id);
		return (obj instanceof Class) ? (Class)obj : null;
	}

	public Class getTabbedCellRenderer(Object id)
	{
		Object obj = get(id);
		return (obj instanceof Class) ? (Class)obj : null;
	}

	public String getString(Object id)
	{
		Object obj = get(id);
		return (obj instanceof String) ? (String)obj : null;
	}

	public int getInt(Object id)
	{
		Object obj = get(id);
		// A stored 0 and a missing key both yield 0.
		return (obj instanceof Integer) ? ((Integer)obj).intValue() : 0;
	}

	public Dimension getDimension(Object id)
	{
		Object obj = get(id);
		return (obj instanceof Dimension) ? (Dimension)obj : null;
	}
}

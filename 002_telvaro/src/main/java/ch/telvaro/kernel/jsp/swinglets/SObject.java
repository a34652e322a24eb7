/*
 * Holds the attributes of an embedded object element (class id, code base and type, data and type,
 * archive, standby message, declared-only flag) together with a table of named parameters. Each
 * attribute setter stores the new value, fires a property change under the attribute's name with
 * the old and new values, and returns this so calls can be chained. The parameter table is created
 * lazily on the first write or key enumeration; reads made before that report nothing.
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.util.Enumeration;
import java.util.Hashtable;

public class SObject extends SComponent
{
	protected String classId;
	protected String codeBase;
	protected String codeType;
	protected String data;
	protected String dataType;
	protected String archive;
	protected boolean declaredOnly;
	protected String standbyMessage;
	/**
	 * Maps parameter names to values; it stays null until putParam or getParamKeys creates it, and
	 * it holds no null values because putParam removes the key instead.
	 */
	protected Hashtable params;

	static Class sObjectClass;


	public Class getUIClass()
	{
		// Looks up this class by name once and caches it in the static field.
		return (sObjectClass == null) ? (sObjectClass = loadClass("ch.telvaro.kernel.jsp.swinglets.SObject")) : sObjectClass;
	}


	public SObject setCodeBase(String codeBase)
	{
		String oldCodeBase = this.codeBase;

		this.codeBase = codeBase;
		firePropertyChange("codeBase", oldCodeBase, codeBase);
		return this;
	}


	public String getCodeBase()
	{
		return codeBase;
	}


	public SObject setClassId(String classId)
	{
		String oldClassId = this.classId;

		this.classId = classId;
		firePropertyChange("classId", oldClassId, classId);
		return this;
	}


	public String getClassId()
	{
		return classId;
	}


	public SObject setCodeType(String codeType)
	{
		String oldCodeType = this.codeType;

		this.codeType = codeType;
		firePropertyChange("codeType", oldCodeType, codeType);
		return this;
	}


	public String getCodeType()
	{
		return codeType;
	}


	public String getData()
	{
		return data;
	}


	public SObject setData(String data)
	{
		String oldData = this.data;

		this.data = data;
		firePropertyChange("data", oldData, data);
		return this;
	}


	public SObject setDataType(String dataType)
	{
		String oldDataType = this.dataType;

		this.dataType = dataType;
		firePropertyChange("dataType", oldDataType, dataType);
		return this;
	}


	public String getDataType()
	{
		return dataType;
	}


	public String getArchive()
	{
		return archive;
	}


	public SObject setArchive(String archive)
	{
		String oldArchive = this.archive;

		this.archive = archive;
		firePropertyChange("archive", oldArchive, archive);
		return this;
	}


	public String getStandbyMessage()
	{
		return standbyMessage;
	}


	public SObject setStandbyMessage(String standbyMessage)
	{
		String oldStandbyMessage = this.standbyMessage;

		this.standbyMessage = standbyMessage;
		firePropertyChange("standbyMessage", oldStandbyMessage, standbyMessage);
		return this;
	}


	public boolean isDeclaredOnly()
	{
		return declaredOnly;
	}


	public SObject setDeclaredOnly(boolean declaredOnly)
	{
		boolean oldDeclaredOnly = this.declaredOnly;

		this.declaredOnly = declaredOnly;
		firePropertyChange("declaredOnly", oldDeclaredOnly, declaredOnly);
		return this;
	}


	public Enumeration getParamKeys()
	{
		// Creating the table here gives callers an empty enumeration rather than a null.
		if (params == null)
			params = new Hashtable(2);

		return params.keys();
	}


	public int getParamCount()
	{
		// Returns zero when the table was never created, and does not create it.
		return (params == null) ? 0 : params.size();
	}


	public final Object getParam(String key)
	{
		if (params == null)
			return null;
		else
			return params.get(key);
	}


	public final SObject putParam(String key, Object value)
	{
		if (params == null)
			params = new Hashtable(2);

		// A null value deletes the parameter, because Hashtable cannot store null; a null key
		// makes Hashtable throw NullPointerException.
		if (value != null)
			params.put(key, value);
		else
			params.remove(key);

		// The parameter name serves as the property name and the old value is always null, so
		// listeners do not learn the previous value.
		firePropertyChange(key, null, value);
		return this;
	}


	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError so getUIClass declares no checked
	 * exception.
	 */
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

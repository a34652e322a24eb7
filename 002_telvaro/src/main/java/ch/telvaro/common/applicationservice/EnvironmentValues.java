package ch.telvaro.common.applicationservice;

/**
 * Typed access to configuration values by name.
 */
public interface EnvironmentValues
{

	/**
	 * getValueString - delivers the value to the key which is specified by aValueName as String
	 * @param aValueName - the value name
 	 */
	public String getValueString(String aValueName) throws NameNotFoundException;

	/**
	 * getValue - delivers the value to the key which is specified by aValueName as Object
	 * @param aValueName - the value name
 	 */
	public Object getValue(String aValueName) throws NameNotFoundException;

	/**
	 * getValueInteger - delivers the value to the key which is specified by aValueName as int
	 * @param aValueName - the value name
 	 */
	public int getValueInteger(String aValueName) throws NameNotFoundException;
}

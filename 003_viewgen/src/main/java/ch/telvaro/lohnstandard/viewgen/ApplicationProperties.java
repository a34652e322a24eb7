package ch.telvaro.lohnstandard.viewgen;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The application wide properties (env.properties, project.properties), held once per JVM.
 * Each load adds the keys of the stream to those already loaded.
 */
public class ApplicationProperties {

	private static ApplicationProperties instance = null;

	private Properties properties = new Properties();

	private ApplicationProperties() {
	}

	/**
	 * Created lazily under the class lock, so concurrent first calls share one instance.
	 */
	public static synchronized ApplicationProperties instance() throws ConfigurationException {
		if (instance == null) {
			instance = new ApplicationProperties();
		}
		return instance;
	}

	/**
	 * A null stream fails with ConfigurationException. The stream is always closed, also after a
	 * failed load. A key loaded again takes the newer value.
	 */
	public synchronized void load(InputStream is) throws ConfigurationException {
		if (is == null) {
			throw new ConfigurationException("Properties not found");
		}
		try {
			properties.load(is);
		} catch (IOException e) {
			throw new ConfigurationException("Loading properties failed", e);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// nothing left to read
			}
		}
	}

	/**
	 * Returns null for a key that no load supplied.
	 */
	public String getProperty(String key) throws ConfigurationException {
		return properties.getProperty(key);
	}

	public Enumeration getPropertyNames() {
		return properties.propertyNames();
	}
}

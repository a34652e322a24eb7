/*
 * Looks up form labels, titles, info texts and codesystems for one language. The base name of each
 * bundle comes from an environment entry read through EnvironmentService. Each bundle and the
 * Codesystems instance is loaded on first use and cached in this object. setLanguage picks the
 * locale and clears every cache, so the next lookup reloads for the new locale. A missing key is
 * rethrown as MissingResourceBundleException, carrying the bundle base name and the key.
 */
package ch.telvaro.common.jsp.fielddata;

import ch.telvaro.common.applicationservice.EnvironmentService;
import ch.telvaro.common.codesystem.AbstractCodesystem;
import ch.telvaro.common.codesystem.Codesystems;
import ch.telvaro.common.exception.ApplicationException;
import ch.telvaro.common.exception.CodeSystemException;
import ch.telvaro.common.exception.MissingResourceBundleException;
import ch.telvaro.common.util.AbstractJavaBean;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Diese Klasse buendelt alle Ressourcenbezogenen Zugriffe.
 * Insbesondere werden hier unterstuetzt:
 * 
 * 1. Ressourcen getrennt nach Labels, Titles, Infos.
 * 2. Direkter Zugriff auf Environment Entries
 *
 * @see     FieldResources
 */
public class Resources extends AbstractJavaBean
                                            implements FieldResources
{
	/**
	 * Defaults to "de", but locale stays null until setLanguage or getLocale sets it, and
	 * getLocale then yields de_CH.
	 */
	private String language  = "de";
	private Locale locale    = null;
	/**
	 * Transient bundles are not serialized, so after deserialization they are null and the lazy
	 * getters load them again.
	 */
	private transient ResourceBundle labels = null;
	private transient ResourceBundle titles = null;
	private transient ResourceBundle infos  = null;

	/**
	 * Cached for the current locale and cleared by setLanguage; unlike the bundles, it is not
	 * transient.
	 */
	private Codesystems codesystems = null;

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String inLanguage)
	{
		// A null language is rejected before any state changes, so the old locale and caches stay
		// as they were.
		if (inLanguage == null) {
			throw new IllegalArgumentException("Invalid parameter: language");
		}
		language   = inLanguage;

		// locale
		if (language.equals("en"))
		{
			// Only "en" gets country GB; any other code gets CH, e.g. "fr" becomes fr_CH.
			locale = new Locale(language, "GB");
		}
		else
		{
			locale = new Locale(language, "CH");
		}

		// Without this reset the getters would keep returning texts and codes loaded for the
		// previous locale.
		labels      = null;
		titles      = null;
		infos       = null;
		codesystems = null;
	}

	/**
	 * Liefert definiertes Locale.
	 * Liefert de_CH, falls nicht gesetzt wurde.
	 *
	 * @return  Locale    language dependent
	 */
	public Locale getLocale()
	{
		// Fills in de_CH on first access when setLanguage was never called; the language field
		// itself is left unchanged.
		if (locale == null) {
			locale = new Locale("de", "CH");
		}
		return locale;
	}

	/**
	 * Liefert die LABEL-Bezeichnung eines Feldnamens.
	 * 
	 * @param:   fieldName
	 * @return:  String
	 */
	public String getLabel(String fieldName) throws MissingResourceBundleException
	{
		try
		{
			return getLabels().getString(fieldName);
		}
		catch (MissingResourceException ex)
		{
			// The arguments are the labels base name, read again from the environment, and the key
			// reported by the failed lookup.
			MissingResourceBundleException xc = new MissingResourceBundleException("MissingResourceBundle"
			                                                                   , new Object[] { getEnvEntry("LabelsResourceBase")
			                                                                                    , ex.getKey()
			                                                                                    }
			                                                                   , this);
			
			// Keeps the original stack trace as text on the new exception.
			xc.setStackTraceString(ApplicationException.getStackTrace(ex));
			throw xc;
		}
	}

	/**
	 * Liefert die TITLES-Bezeichnung eines Feldnamens.
	 * 
	 * @param:   fieldName
	 * @return:  java.lang.String
	 */
	public String getTitle(String fieldName) throws MissingResourceBundleException
	{
		try
		{
			return getTitles().getString(fieldName);
		}
		catch (MissingResourceException ex)
		{
			MissingResourceBundleException xc = new MissingResourceBundleException("MissingResourceBundle"
			                                                                   , new Object[] { getEnvEntry("TitlesResourceBase")
			                                                                                    , ex.getKey()
			                                                                                    }
			                                                                   , this);
			xc.setStackTraceString(ApplicationException.getStackTrace(ex));
			throw xc;
		}
	}

	/**
	 * Liefert die INFO-Bezeichnung eines Feldnamens.
	 * 
	 * @param:   fieldName
	 * @return:  java.lang.String
	 */
	public String getInfo(String fieldName) throws MissingResourceBundleException
	{
		try
		{
			return getInfos().getString(fieldName);
		}
		catch (MissingResourceException ex)
		{
			MissingResourceBundleException xc = new MissingResourceBundleException("MissingResourceBundle"
			                                                                   , new Object[] { getEnvEntry("InfosResourceBase")
			                                                                                    , ex.getKey()
			                                                                                    }
			                                                                   , this);
			xc.setStackTraceString(ApplicationException.getStackTrace(ex));
			throw xc;
		}
	}

	/**
	 * Liefert ein Codesystem.
	 * 
	 * @return Codesystem
	 */
	public AbstractCodesystem getCodesystem(String fieldName) throws CodeSystemException
	{
		return getCodesystems().getCodesystem(fieldName);
	}

	private ResourceBundle getLabels()
	{
		if (this.labels == null) {
			// getBundle can itself throw MissingResourceException when no bundle matches the base
			// name; because this runs inside getLabel's try block, that case is wrapped the same
			// way.
			this.labels = ResourceBundle.getBundle(getEnvEntry("LabelsResourceBase"), getLocale());
		}
		return this.labels;
	}

	private ResourceBundle getTitles()
	{
		if (this.titles == null) {
			this.titles = ResourceBundle.getBundle(getEnvEntry("TitlesResourceBase"), getLocale());
		}
		return this.titles;
	}

	private ResourceBundle getInfos()
	{
		if (this.infos == null) {
			this.infos = ResourceBundle.getBundle(getEnvEntry("InfosResourceBase"), getLocale());
		}
		return this.infos;
	}

	private Codesystems getCodesystems()
	{
		if (this.codesystems == null) {
			// One Codesystems instance per locale serves every getCodesystem call until the
			// language changes.
			this.codesystems = Codesystems.getInstance(getLocale());
		}
		return this.codesystems;
	}

	public String getEnvEntry(String entryName) {
		String value = null;
		try {
			// The checked ApplicationException becomes a RuntimeException with its class name and
			// message, so callers such as the bundle getters need not declare it.
			value = EnvironmentService.getInstance().getValueString(entryName);
		} catch (ApplicationException exc) {
			throw new RuntimeException(exc.getClass().getName() + ": " + exc.getMessage());
		}
		return value;
	}
}

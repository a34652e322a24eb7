package ch.telvaro.common.jsp.fielddata;

import ch.telvaro.common.codesystem.AbstractCodesystem;
import ch.telvaro.common.exception.CodeSystemException;
import ch.telvaro.common.exception.MissingResourceBundleException;

import java.io.Serializable;

/**
 * Die Schnittstelle zur Auslieferung der benötigten Ressource-bezogenen
 * Masken-Konfigurations-Daten. Hauptsächlich sind dies die Bezeichnungen für
 * das Formular selber und dessen Inhalte, welche diese Klasse liefert. Je nach
 * Anwendungsfall wie Validierung oder Formularaufbau, können also lang- bzw.
 * kurzbezeichnungen benötigt werden.
 * Klassen, welche dieses Interface implementieren, lesen folgende Daten
 * 1. Labels für Formulardaten in jeweiliger Sprache
 * 2. Bezeichnungen von LOV-Codesystemen
 *
 * <code>Resources</code> ist eine Implementierung für dieses Interface.
 */
public interface FieldResources extends Serializable
{
	/**
	 * Liefert die Bezeichnung eines Feldnamens.
	 * 
	 * @param:   fieldName
	 * @return:  java.lang.String
	 */
	public String getLabel(String fieldName) throws MissingResourceBundleException;

	/**
	 * Liefert die Titel-Bezeichnung eines Feldnamens.
	 * Titel = dynamisch zusammen gewobene Labels.
	 * 
	 * @param:   fieldName
	 * @return:  java.lang.String
	 */
	public String getTitle(String fieldName) throws MissingResourceBundleException;

	/**
	 * Liefert die Info-Bezeichnung eines Feldnamens.
	 * Info = Text zur Unterstuetzung der Eingabe.
	 * 
	 * @param:   fieldName
	 * @return:  java.lang.String
	 */
	public String getInfo(String fieldName) throws MissingResourceBundleException;

	/**
	 * Liefert ein Codesystem.
	 * 
	 * @return Codesystem
	 */
	public AbstractCodesystem getCodesystem(String fieldName) throws CodeSystemException;

}// FieldResources

package ch.telvaro.common.codesystem.xmlcodesystem;

import ch.telvaro.common.applicationservice.EnvironmentService;
import ch.telvaro.common.codesystem.AbstractCodesystem;
import ch.telvaro.common.codesystem.Code;
import ch.telvaro.common.exception.CodeSystemException;
import ch.telvaro.common.exception.ValueNotValidException;
import ch.telvaro.common.util.StringUtil;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.IllegalTargetException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;

/**
 * This class use a XML file for coding
 *  !this Class need a configuration parameter from 'web.xml'
 */
public class XMLReadCodeSystem {
	/**Contains all loaded Codesystemlists like 'Tarif', 'Branchencode'*/
	private static Hashtable loadedCodeSystems_ = null;
	/**The (static) Dom for all codesystem*/
	private static Document jdom_ = null;
	/**The used Namespace in the JDom file*/
	private Namespace ns = null;

	/**
	 * Constructor for the class, which set all static variables
	 */
	public XMLReadCodeSystem() {
		super();
		// The table is static and shared by every instance; only the first constructor call
		// creates it, later ones reuse the same cache.
		if (loadedCodeSystems_ == null) {
			loadedCodeSystems_ = new Hashtable();
		}
		// Both namespace values come from the environment lookup; a failed lookup throws a
		// RuntimeException from getParameter, so construction fails.
		String name = this.getParameter("ns.StandardCodes.name");
		String address = this.getParameter("ns.StandardCodes.adresse");
		this.ns = Namespace.getNamespace(name, address);
	}

	/**
	 * Constructor for the class, which set all static variables
	 * @param namespaceName - the default namespace of the XML file
	 * @param namespaceAdress - the namespace address, for ex.. 'http://www.w3.org/TR/xhtml1'
	 */
	public XMLReadCodeSystem(String namespaceName, String namespaceAdress) {
		super();
		if (loadedCodeSystems_ == null) {
			loadedCodeSystems_ = new Hashtable();
		}
		// Name and address must both be non-empty; either one missing rejects construction before
		// any namespace is set.
		if (namespaceName != null && namespaceName.length() != 0) {
			if (namespaceAdress != null && namespaceAdress.length() != 0) {
				this.ns = Namespace.getNamespace(namespaceName, namespaceAdress);
			} else {
				throw new RuntimeException(
						"[ERR] Invalid parameter(namespaceAdress)");
			}
		} else {
			throw new RuntimeException(
					"[ERR] Invalid parameter(namespaceName)");
		}
	}

	/**
	 * This method reads the XML file from the classpath and create the JDom
	 * (JDom is a normal java implemtetaion of DOM and it is JAXP compatible)
	 * @return - void
	 * @throws CodeSystemException
	 */
	public void loadJDom() throws CodeSystemException {
		// The file name is read from the environment on every call; it is looked up on the
		// classpath, not the file system.
		String fileName = getParameter("xml.StandardCodes");
		try {
			if (fileName == null || fileName.length() == 0) {
				throw new RuntimeException(
						"[ERR] Invalid parameter(fileName)");
			}
			SAXBuilder builder = new SAXBuilder(false);
			InputStream stream = this.getClass().getClassLoader().getResourceAsStream(fileName);
			if (stream != null) {
				Document doc = builder.build(stream);
				// The parsed document goes into the static field, so one load serves all instances
				// until it is replaced.
				this.jdom_ = doc;
			} else {
				throw new RuntimeException(
						"[ERR] resource / " +
						fileName +
						"/ not found in classpath");
			}
		} catch (Exception e) {
			System.out.println(e);
			CodeSystemException ex = new CodeSystemException(
					"XMLNotFound",
					new Object[] { fileName }, this);
			throw ex;
		}
	}

	/**
	 * The full codesystem is stored in a XML file and this method returns it as DOM.
	 * If necessary the file is load from Classpath...(see: loadJDom()
	 * @return - org.jdom.Document, the DOM representation from the XML file
	 * @throws CodeSystemException
	 */
	protected Document getXMLDom() throws CodeSystemException {
		Document result = null;

		// Lazy load: the XML file is parsed only on first use, and again on each call while
		// loading keeps failing.
		if (this.jdom_ == null) {
			this.loadJDom();
		}
		result = this.jdom_;
		return result;
	}

	/**
	 * This method is responsible for the implemented different types of caching.
	 * @param key - the name of the codesystem (! is not the file name -> Codesystem1.xml)
	 * @return - AbstractCodesystem, the Codesystem or null if this is not cached
	 * @see getLoadedCodeSystem
	 */
	protected AbstractCodesystem getCodeSystem(Object key) {
		if (key == null) {
			throw new RuntimeException(
				"[ERR] Invalid parameter(key)");
		}
		AbstractCodesystem result = null;

		// Returns null when nothing is cached under the key; the caller decides whether to build
		// and store it.
		result = (AbstractCodesystem) this.loadedCodeSystems_.get(key);
		return result;
	}

	/**
	 * This method is responsible for the implemented different types of caching.
	 * @param key - the name of the codesystem (! is not the file name -> Codesystem1.xml)
	 * @param aCodeSystem - the codesystem to cache
	 * @see getLoadedCodeSystem
	 */
	protected void setCodeSystem(Object key, AbstractCodesystem aCodeSystem) {
		// A null value is rejected, so a null lookup result always means "not cached"; a null key
		// is left to the Hashtable.
		if (aCodeSystem == null) {
			throw new RuntimeException(
					"[ERR] Invalid parameter(aCodeSystem)");
		}
		this.loadedCodeSystems_.put(key, aCodeSystem);
	}

	/**
	 * This method is responsible for the implemented different types of caching.
	 * @return - Hashtable, all loaded codesystems
	 * @see getCodeSystem
	 */
	public Hashtable getLoadedCodeSystem() {
		Hashtable result = null;

		result = this.loadedCodeSystems_;
		return result;
	}

	/**
	 * This method is responsible for the implemented different types of caching.
	 * @param aLoadedCodeSystem - inserted codesystem
	 * @see setCodeSystem
	 */
	public void setLoadedCodeSystem(Hashtable aLoadedCodeSystem) {
		if (aLoadedCodeSystem == null) {
			throw new RuntimeException(
					"[ERR] Invalid parameter(aLoadedCodeSystem)");
		}
		// Replaces the shared cache for every instance, not just this one.
		this.loadedCodeSystems_ = aLoadedCodeSystem;
	}

	/**
	 * This method search start and return one element from the DOM.
	 * 		<ul>
	 * 			<li>aRoot - can not be null,<br>
	 * 				only the jdom has no root, but this is check early
	 * 				(sema the XML file was corrupt), null is only intern
	 * 				possible and this will be mean no child found
	 * 			<li>aName - can not be null, but only intern,
	 * 				not needed information for the method, is more performence
	 * 			<li>aValue - can not be null, but only intern,
	 * 				not needed information for the method, is more performence
	 * 			<li>ns - can be null, can b null for e normal XML
	 * 		</ul>
	 * @param aRoot - the node type from aChild
	 * @param aName - the search name / key of the nood
	 * @param aValue - the content of the node
	 * @param ns - the actual used namespace or null, if no namespace is
	 * 				defined in the XML
	 * @return - Element, the searched Element
	 * @throws CodeSystemException
	 *
	 */
	private Element seekNextElement(Element aRoot, String aName, String aValue, Namespace ns) throws CodeSystemException {
		Element result = null;

		try {
			if (aRoot == null) {
				throw new RuntimeException(
						"[ERR] Invalid parameter(aRoot)");
			}
			if (aName == null || aName.length() == 0) {
				throw new RuntimeException(
					"[ERR] Invalid parameter(aName)");
			}
			if (aValue == null || aValue.length() == 0) {
				throw new RuntimeException(
						"[ERR] Invalid parameter(aValue)");
			}
			Element element = null;
			Element code = null;
			List codeList = null;
			// Without a namespace only unqualified children match; with one, only children in that
			// namespace match.
			if (ns != null) {
				codeList = aRoot.getChildren(aName, ns);
			} else {
				codeList = aRoot.getChildren(aName);
			}
			// The loop does not stop at the first match, so when several children have the same
			// trimmed text the last one wins.
			for (int x = 0; x < codeList.size(); x++) {
				element = (Element) codeList.get(x);
				if (element.getTextTrim().equals(aValue)) {
					result = element;
				}
			}
		} catch (Exception e) {
			CodeSystemException ex = new CodeSystemException(
					"XMLNodeNotFound",
					new Object[] { aName }, this);
			throw ex;
		}
		return result;
	}

	/**
	 * This method searched all Element with of 'aRoot' with the attribute-value pair
	 * 'aAttributeName' and 'aAttributeValue'.
	 * 		<ul>
	 * 			<li>aRoot - can not be null,<br>
	 * 				only the jdom has no root, but this is check early
	 * 				(sema the XML file was corrupt), null is only intern
	 * 				possible and this will be mean no child found
	 * 			<li>ns - can be null, can b null for e normal XML
	 * 			<li>aAttributeName - can not be null, but only intern,
	 * 				not needed information for the method, is more performence
	 * 			<li>aAttributeValue - can not be null, but only intern,
	 * 				not needed information for the method, is more performence
	 * 		</ul>
	 * @param aRoot - the node type from aChild
	 * @param ns - the actual used namespace or null, if no namespace
	 * 				defined in the XML
	 * @param aAttributeName - the search name / key of the nood
	 * @param aAttributeValue - the value of the attribute
	 * @return List[Element], the searched Element
	 * @throws CodeSystemException
	 */
	private List seekAllElementsWith(Element aRoot, Namespace ns,
									String aAttributeName, String aAttributeValue) throws CodeSystemException {
		List result = null;
		Element element = null;

		try {
			if (aRoot == null) {
				throw new RuntimeException(
						"[ERR] Invalid parameter(aRoot)");
			}
			if (aAttributeName == null || aAttributeName.length() == 0) {
				throw new RuntimeException(
					"[ERR] Invalid parameter(aAttributeName)");
			}
			if (aAttributeValue == null || aAttributeValue.length() == 0) {
				throw new RuntimeException(
						"[ERR] Invalid parameter(aAttributeValue)");
			}
			Attribute att = null;
			List codeList = null;

			result = new Vector();

			// All direct children are scanned regardless of name or namespace; only the attribute
			// decides.
			codeList = aRoot.getChildren();
			for (int x = 0; x < codeList.size(); x++) {
				element = (Element) codeList.get(x);
				att = element.getAttribute(aAttributeName);
				// The attribute value is trimmed before comparing, so " de " matches "de";
				// aAttributeValue itself is not trimmed.
				if (att != null && att.getValue().trim().equals(aAttributeValue)) {
					result.add(element);
				}
			}
		} catch (Exception e) {
			// If the failure happened before the first child was read, a placeholder element
			// supplies content for the message.
			if (element == null) { element = new Element("Unbekannt"); }
			CodeSystemException ex = new CodeSystemException(
					"CodeSystemAttributeNotFound",
					new Object[] { aAttributeName, element.getContent() } , this);
			throw ex;
		}
		return result;
	}

	/**
	 * This method search one codesystem by name in the Dom from the coding file.
	 * The Dom is this class only for read and not for edit,
	 * otherwise the Dom must be cloned...
	 * @param aBereich - the name of the codesystem
	 * @param language - the used language, if not given->'de'
	 * @return List[Element]  - the content of the codesystem, child of the root node
	 * @throws CodeSystemException
	 */
	public List seekCodeFromXML(String aBereich, String language) throws CodeSystemException {
		List result = null;
		if (aBereich == null || aBereich.length() == 0) {
			throw new RuntimeException(
					"[ERR] Invalid parameter(aBereich)");
		}
		// An empty or missing language falls back to "de".
		if (language == null || language.length() == 0) {
			language = "de";
		}
		Document doc = getXMLDom();
		if (doc != null) {
			try {
				Element root = doc.getRootElement();
				Element element = null;
				Element code = null;

				// Finds the "Bereich" child whose text equals aBereich, then keeps only its
				// children tagged with the wanted language.
				element = seekNextElement(root, "Bereich",
											aBereich, this.ns);
				// No matching "Bereich" is turned into XMLNodeNotFound naming aBereich.
				if (element == null) {
					throw new IllegalTargetException(aBereich +
													" Element not found in DOM");
				}
				result = seekAllElementsWith(element, this.ns,
											"language",
											language);
			} catch (IllegalTargetException e) {
				CodeSystemException ex = new CodeSystemException(
						"XMLNodeNotFound",
						new Object[] { aBereich }, this);
				throw ex;
			}
		} else {
			CodeSystemException ex = new CodeSystemException(
					"XMLNotFound",
					new Object[] { "XY" }, this);
			throw ex;
		}
		return result;
	}

	/**
	 * This method search one node of the XML Document for the given aCodeSystem and
	 * collection the content from this node into the aCodeSystem by creating all
	 * Code-Objects and adding it into the CodeSystem-Object.
	 * @param aCodeSystem - the CodeSystem for the coded, only Classname and Langauge is important
	 * @param aCodeList - the given and found CodeSystem as DOM from the XML-File
	 * @return - AbstractCodesystem, the CodeSystem with the configured values from the XML-File (if found)
	 * @throws CodeSystemException
	 */
	public AbstractCodesystem convertList2CodeSystem(AbstractCodesystem aCodeSystem, List aCodeList) throws CodeSystemException {
		AbstractCodesystem result = null;

		if (aCodeSystem == null) {
			throw new RuntimeException(
					"[ERR] Invalid parameter(aCodeSystem)");
		}
		Element work = null;
		try {
			if (aCodeList != null) {
				// The array has one slot per element, so list order is kept and the whole array
				// replaces the codes of aCodeSystem.
				Code[] codes = new Code[aCodeList.size()];
				Code newCode = null;
				for (int x = 0; x < aCodeList.size(); x++) {
					work = (Element) aCodeList.get(x);
					String codeID = work.getChildTextTrim("codeID", this.ns);
					String bez = work.getChildTextTrim("bezeichnung", this.ns);
					// The SuvaCode child is optional and is passed on as null when absent; codeID
					// and bezeichnung are checked as required.
					String verCode = work.getChildTextTrim("SuvaCode", this.ns);
					StringUtil.checkValue("codeID", codeID, false);
					StringUtil.checkValue("bezeichner", bez , false);
					newCode =  new Code(codeID, bez, verCode);
					codes[x] = newCode;
				}
				// Codes are set only after every element passed validation; a failure part way
				// leaves aCodeSystem unchanged.
				aCodeSystem.setCodes(codes);
			}
		} catch (ValueNotValidException e) {
			String name = null;
			try {
				if (work != null) {
					// Names the element that failed, when it has a bezeichnung, so the error
					// points at the faulty entry.
					name = work.getChild("bezeichnung", this.ns).getText();
				}
			} catch (Exception inE) {
				// no 'bezeichnung' child: the exception is raised without a name
			}
			CodeSystemException ex = new CodeSystemException(
					"XMLNodeNotFound",
					new Object[] { name }, this);
			throw ex;
		}
		result = aCodeSystem;
		return result;
	}

	/**
	 * This method search the codesystem in a configured (web.xml)
	 * XML-File and fills all codes from this codesystem into aCodeSystem.
	 * @param aCodeSystem - the CodeSystem for the coded, only Classname and Langauge is important
	 * @throws CodeSystemException
	 */
	public void seekAllCodesTo(AbstractCodesystem aCodeSystem) throws CodeSystemException {
		AbstractCodesystem result = null;

		if (aCodeSystem == null) {
			throw new RuntimeException(
					"[ERR] Invalid parameter(aCodeSystem)");
		}
		// The identifier picks the "Bereich" and the locale's language picks the entries within
		// it.
		String codeSystemBezeichnung = aCodeSystem.getCodesystemIdentifier();
		String language = aCodeSystem.getLocale().getLanguage();
		List codeList = this.seekCodeFromXML(codeSystemBezeichnung, language);
		result = this.convertList2CodeSystem(aCodeSystem, codeList);
	}

	/**
	 * Holt ueber JNDI- jedart Parameter x aus dem Environments
	 * @param paramEnvName - liest Parameter holen, <br>kein Nullwert darf uebergeben werden
	 * @return - Stringparameter ( zB Classname fuer Treiber )
	 */
	private String getParameter(String paramEnvName) {
		String paramName = null;
		try {
			paramName = EnvironmentService.getInstance().getValueString(paramEnvName);
		} catch (Exception e) {
			// Any failure of the lookup, not only naming errors, is rethrown unchecked with the
			// parameter name.
			throw new RuntimeException("[ERROR] NamingException: Problem during JNDI-lookup for \"" + paramEnvName + "\" in \"java:comp/env\"");
		}

		return paramName;
	}

}

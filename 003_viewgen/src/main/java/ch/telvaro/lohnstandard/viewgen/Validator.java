package ch.telvaro.lohnstandard.viewgen;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.axis.utils.XMLUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * This class provides an extended SAX Version 2 implementation of a validating
 * parser for XML Schema constrained documents. The extended SAX validating
 * parser can be used to validate several schemas for several namespaces. The
 * schema location is provided using the
 * http://apache.org/xml/properties/schema/external-schemaLocation property.
 * This class provides support for the SalaryDeclaration schema.
 */
public class Validator implements EntityResolver, ErrorHandler {

	/** Used for logging */
	private final static Logger logger = Logger.getLogger(Validator.class);

	/** Singleton saver. */
	private static Validator instance;

	/** Default properties filename. */
	private final static String DEFAULT_PROP_FILE = "env.properties";

	/** Hastable with the namspace and the schema location. */
	private Hashtable schemaLocation = null;

	/**
	 * private contructor. Initializes the Validator.
	 * @throws ConfigurationException Something is missing in the configuration.
	 */
	private Validator() throws ConfigurationException {
		// Any failure while loading the properties or resolving a schema resource, including a
		// NullPointerException from a missing .xsd, is reduced to its message, so the cause and
		// stack trace are not kept.
		try {
			this.getDefaultSchemas();
		} catch (Exception e) {
			throw new ConfigurationException(e.getMessage());
		}
	}

	/**
	 * Provides access to the instance of the Validator Class.
	 * @return An instance of the Validator.
	 * @throws ConfigurationException Something is missing in the configuration.
	 */
	public static Validator getInstance() throws ConfigurationException {
		if (instance == null) {
			instance = new Validator();
		}
		// The cached instance is created on the first call and returned on every call, so the
		// properties and the schema table are loaded only once.
		return instance;
	}

	/**
	 * Builds the default schema location.
	 * 
	 * @return the schema location.
	 * @throws ConfigurationException if the application configuration failed.
	 */
	private Hashtable getDefaultSchemas() throws ConfigurationException {
		this.schemaLocation = new Hashtable();

		// Load the default properties
		InputStream is = Validator.class.getClassLoader()
				.getResourceAsStream(DEFAULT_PROP_FILE);

		// The namespace keys used below come from these properties, so they must be loaded before
		// any put call.
		ApplicationProperties.instance().load(is);

		// load the salary declartion service types schema
		URL u = Validator.class.getClassLoader().getResource(
				"schemas/SalaryDeclarationServiceTypes.xsd");

		// Hashtable rejects null keys and values, so a missing namespace property or a missing
		// schema resource (null URL) makes this throw and the constructor fails.
		this.schemaLocation.put(ApplicationProperties.instance().getProperty(
				"namespace.salarydeclarationservicetypes"), u
				.toExternalForm());

		// load the salary declaration schema
		u = Validator.class.getClassLoader().getResource(
				"schemas/SalaryDeclaration.xsd");

		this.schemaLocation.put(ApplicationProperties.instance().getProperty(
				"namespace.salarydeclaration"), u.toExternalForm());

		// load the salary declartion container schema
		u = Validator.class.getClassLoader().getResource(
				"schemas/SalaryDeclarationContainer.xsd");

		this.schemaLocation.put(ApplicationProperties.instance().getProperty(
				"namespace.salarydeclarationcontainer"), u.toExternalForm());

		// load the salary declaration 2D barcode schema
		u = Validator.class.getClassLoader().getResource(
				"schemas/SalaryDeclarationTxAB.xsd");

		this.schemaLocation.put(ApplicationProperties.instance().getProperty(
				"namespace.salarydeclarationbarcode"), u.toExternalForm());

		// load the SOAP 1.1 namespace
		u = Validator.class.getClassLoader().getResource(
				"schemas/schemas.xmlsoap.org-soap.xsd");

		// The fixed namespaces below are not configurable; each maps to a schema bundled on the
		// classpath so that validation does not fetch schemas over the network.
		this.schemaLocation.put("http://schemas.xmlsoap.org/soap/envelope/", u
				.toExternalForm());

		// Load the OASIS WSS1.0 Core schemas
		u = Validator.class.getClassLoader().getResource(
				"schemas/oasis-200401-wss-wssecurity-secext-1.0.xsd");

		// Here the key is the schema document URL rather than a namespace name, so it only takes
		// effect for instances whose namespace URI is exactly this string.
		this.schemaLocation
				.put(
						"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd",
						u.toExternalForm());

		u = Validator.class.getClassLoader().getResource(
				"schemas/oasis-200401-wss-wssecurity-utility-1.0.xsd");
		this.schemaLocation
				.put(
						"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd",
						u.toExternalForm());

		// Load the W3C XML Encryption Schema
		u = Validator.class.getClassLoader().getResource(
				"schemas/xenc-schema.xsd");
		this.schemaLocation.put("http://www.w3.org/2001/04/xmlenc#", u
				.toExternalForm());

		// Load the W3C XML Signature Schema
		u = Validator.class.getClassLoader().getResource(
				"schemas/xmldsig-core-schema.xsd");
		this.schemaLocation.put("http://www.w3.org/2000/09/xmldsig#", u
				.toExternalForm());

		// Load the W3C Schema for the XML namespace
		u = Validator.class.getClassLoader().getResource("schemas/xml.xsd");
		this.schemaLocation.put("http://www.w3.org/XML/1998/namespace", u
				.toExternalForm());

		// This is the table that the validate overloads without an explicit table use.
		return this.schemaLocation;
	}

	/**
	 * Validates an XML file containing a Salary Declaration or a Salary
	 * Declaration Container, using the default schema location.
	 * 
	 * @param file
	 *            the Salary Declaration or Salary Declaration Container or SOAP
	 *            Salary declaration Container.
	 * @throws ApplicationException
	 *             If the parsing fails or the file cannot be found.
	 */
	public void validate(File file) throws ApplicationException {
		// This overload declares ApplicationException, but what it actually throws is whatever the
		// two-argument File overload throws.
		this.validate(file, this.schemaLocation);
	}

	/**
	 * Parse an XML document. The parser must validate the document as it is read.
	 * The application can find the root element of the document in the
	 * argument.
	 * @param input An InputStream to parse.
	 * @exception DocumentStructureException If the parsing fails.
	 * @throws ConfigurationException Something is missing in the configuration.
	 */
	public void validate(InputStream input)
			throws DocumentStructureException, ConfigurationException {
		this.validate(new InputSource(input), this.schemaLocation);
	}

	/**
	 * Validates an XML file containing a Salary Declaration or a Salary
	 * Declaration Container.
	 * @param file A Salary Declaration or a Salary Declaration Container.
	 * @param schemaLocation A hashtable with the schema location. Keys are
	 *            namespaces, values are URLs.
	 * @exception DocumentStructureException If the parsing fails.
	 * @exception ConfigurationException If the File is not found.
	 * @throws ConfigurationException Something is missing in the configuration.
	 */
	public void validate(File file, Hashtable schemaLocation)
			throws DocumentStructureException, ConfigurationException {
		try {
			// The FileInputStream is never closed here, so it stays open until it is garbage
			// collected.
			this.validate(new InputSource(new FileInputStream(file)),
					schemaLocation);

		} catch (FileNotFoundException e) {
			// A missing file is reported as a configuration problem rather than as a document
			// problem.
			throw new ConfigurationException(e.getMessage(), e);
		}
	}

	/**
	 * Validates an XML file containing a SalaryDeclaration or SalaryDeclaration
	 * Container, using the default schema location.
	 * @param source A Salary Declaration or a Salary Declaration Container.
	 * @exception DocumentStructureException If the parsing fails.
	 * @throws ConfigurationException Something is missing in the configuration.
	 */
	public void validate(InputSource source)
			throws DocumentStructureException, ConfigurationException {
		this.validate(source, this.schemaLocation);
	}

	/**
	 * Validates an Element fragment.
	 * @param input The element to validate.
	 * @param schemaLocation The schemaLocation.
	 * @exception DocumentStructureException If the parsing fails.
	 * @throws ConfigurationException Something is missing in the configuration.
	 */
	public void validate(Element input, Hashtable schemaLocation)
			throws DocumentStructureException, ConfigurationException {
		// The element is first turned into a string and then parsed again, so only namespace
		// declarations inside its serialised form are used for validation.
		InputSource source = new InputSource(new StringReader(XMLUtils
				.ElementToString(input)));

		this.validate(source, schemaLocation);
	}

	/**
	 * This method is invoked by the XML scanner when an error as defined by
	 * XML 1.0 is encountered.
	 * @param exception The parser error.
	 * @exception SAXException If any processing error occurs.
	 */
	public void error(SAXParseException exception) throws SAXException {
		this.logger.error("Parser error!", exception);
		// Throwing stops the parse at the first validity error instead of letting it continue, so
		// callers see only one error per run.
		throw exception;
	}

	/**
	 * This method is invoked by the XML scanner when a <em>fatal</em> error
	 * as defined by XML 1.0 is encountered. The document then is not well
	 * formed.
	 * @param exception The parser error.
	 * @exception SAXException If any processing error occurs.
	 */
	public void fatalError(SAXParseException exception) throws SAXException {
		this.logger.error("Validation error!", exception);
		throw exception;
	}

	/**
	 * This method is invoked by the XML scanner when a warning is encountered.
	 * @param exception The parser error.
	 * @exception SAXException If any processing error occurs.
	 */
	public void warning(SAXParseException exception) throws SAXException {
		// Warnings are also treated as fatal and logged as errors, so any parser warning makes
		// validation fail.
		this.logger.error("Validation error!", exception);
		throw exception;
	}

	/**
	 * Parse an XML document. The parser must validate the document as it is
	 * read. The application can find the root element of the document in the
	 * argument.
	 * @param source The InputSource to be parsed.
	 * @param schemaLocation A hashtable with the schema location. Keys are
	 *            namespaces, values are URLs.
	 * @exception DocumentStructureException If the parsing fails.
	 * @throws ConfigurationException Something is missing in the configuration.
	 */
	public void validate(InputSource source, Hashtable schemaLocation)
			throws DocumentStructureException, ConfigurationException {
		try {
			// Instantiate a parser
			XMLReader parser = XMLReaderFactory
					.createXMLReader("org.apache.xerces.parsers.SAXParser");

			// Turn on validation and namespaces
			parser.setFeature("http://xml.org/sax/features/validation", true);
			// Namespace processing must be on for the schema-to-namespace mapping in the
			// external-schemaLocation property to match anything.
			parser.setFeature("http://xml.org/sax/features/namespaces", true);
			parser.setFeature(
					"http://apache.org/xml/features/validation/schema", true);

			// Do not resolve external general or parameter entities of the
			// document
			parser.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			// Together with the next feature, this stops the parser from loading external entities
			// referenced by the document being validated.
			parser.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
			parser.setFeature(
					"http://apache.org/xml/features/nonvalidating/load-external-dtd",
					false);

			// Set the schemaLocation
			StringBuffer schemaProp = new StringBuffer();
			// The property is a whitespace-separated list of namespace/location pairs, e.g. "nsA
			// urlA nsB urlB ". A space inside a key or a URL would break up these pairs, and the
			// trailing space is allowed.
			Enumeration en = schemaLocation.keys();
			while (en.hasMoreElements()) {
				String namespace = (String) en.nextElement();
				String location = (String) schemaLocation.get(namespace);
				schemaProp.append(namespace).append(" ").append(location)
						.append(" ");
			}

			// This must be set before parse is called; an unknown property name ends up as
			// DocumentStructureException through SAXNotRecognizedException.
			parser.setProperty(
					"http://apache.org/xml/properties/schema/external-schemaLocation",
					schemaProp.toString());

			// The resolver supplies the XMLSchema DTD from the classpath, and the error handler
			// turns every error, fatal error and warning into an exception.
			parser.setEntityResolver(this);
			parser.setErrorHandler(this);

			parser.parse(source);

		} catch (SAXNotRecognizedException e) {
			throw new DocumentStructureException(e.getMessage(), e);
		} catch (SAXNotSupportedException e) {
			throw new DocumentStructureException(e.getMessage(), e);
		} catch (IOException e) {
			// IO failures while reading the document or a schema are reported as configuration
			// problems, not structure problems.
			throw new ConfigurationException(e.getMessage(), e);
		} catch (SAXException e) {
			// This is placed after the two subclass catches because those are also SAXExceptions.
			throw new DocumentStructureException(e.getMessage(), e);
		}
	}

	/**
	 * Allow the application to resolve external entities. The parser will call
	 * this method before opening any external entity except the top-level
	 * document entity. The application may request that the parser resolve the
	 * entity itself, that it use an alternative URI, or that it use an entirely
	 * different input source.
	 * @param publicId The public identifier of the external entity being
	 *            referenced, or null if none was supplied.
	 * @param systemId The system identifier of the external entity being
	 *            referenced.
	 * @return An InputSource object describing the new input source, or null
	 *         to request that the parser open a regular URI connection to the
	 *         system identifier.
	 * @exception org.xml.sax.SAXException Any SAX exception, possibly wrapping
	 *                another exception.
	 * @exception java.io.IOException A Java-specific IO exception, possibly the
	 *                result of creating a new InputStream or Reader for the
	 *                InputSource.
	 */
	public InputSource resolveEntity(String publicId, String systemId)
			throws SAXException, IOException {

		// A null systemId would throw NullPointerException here. Only the XMLSchema DTD is
		// redirected to a local copy, and every other entity returns null, so the parser opens the
		// entity normally.
		if (systemId.equals("http://www.w3.org/2001/XMLSchema.dtd")) {
			return new InputSource(this.getClass().getClassLoader()
					.getResourceAsStream("schemas/XMLSchema.dtd"));
		}
		return null;
	}
}

package ch.telvaro.lohnstandard.viewgen;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * Main class for document transformation
 * 
 */

public class Viewgen implements Accessor {

	/**
	* The logger instance
	*/
	private static final Logger logger =
		Logger.getLogger(ch.telvaro.lohnstandard.viewgen.Viewgen.class);

	/**
	* The default directory for the temporary files
	*/
	private final static String defaultTempDir = "temp";

	/**
	* The default directory for the result files
	*/
	private final static String defaultResultDir = "results";

	/**
	* The temporary directory
	*/
	private static String tempDir = null;

	/**
	* The result directory
	*/
	private static String resultDir = null;

	/**
	* The start index
	*/
	private int intervalStart = 1;

	/**
	* The end index
	*/
	private int intervalEnd = Integer.MAX_VALUE;

	/**
	* The page alignment
	*/
	private String alignment = "right";

	/**
	* If verbose output is to be generated
	*/
	private String verbose = "false";

	/**
	* If the output should be anonymous
	*/
	private boolean doAnonym = false;

	private boolean multipleOutputFiles = false;

	/**
	* Provider for further arguments to the module
	*/
	private Hashtable extArgs = new Hashtable();

	private Hashtable modules = null;

	/**
	* The name of the generated PDF report
	*/
	private String filename = "taxAccountingForm";

	/**
	* The constructor for the Viewgen class.
	* This configures temp and result directory with their default values
	* @exception ConfigurationException is thrown on wrong configuration
	*/
	public Viewgen() throws ConfigurationException {
		this(defaultTempDir, defaultResultDir);
	}

	/**
	* The constructor for the Viewgen class.
	* @param tempDir    the temporary file directory
	* @param resultDir  the output file directory
	* @exception ConfigurationException is thrown on wrong configuration
	* @see #cleanup()
	*/
	public Viewgen(String tempDir, String resultDir)
		throws ConfigurationException {
			// tempDir and resultDir are static, so each new instance redirects the directories of
			// every existing instance, including where cleanup() deletes files.
			Viewgen.tempDir = tempDir;
			Viewgen.resultDir = resultDir;
			createDirecories();
			try {
				// env.properties is loaded before project.properties, so keys in
				// project.properties are loaded last; getForms() then loads env.properties again.
				ApplicationProperties.instance().load(Viewgen.getResourceStream("/env.properties"));
				ApplicationProperties.instance().load(Viewgen.getResourceStream("/project.properties"));
				// The module table is rebuilt from the "modules.*" properties; entries added
				// through registerModule on another instance are not carried over.
				modules = Viewgen.getForms();
			} catch (ConfigurationException e) {
				logger.error("Loading project.properties failed", e);
				throw new ConfigurationException("Loading project.properties failed");
			}
	}

	/**
	* Checks if the specified directories temp and result exits.<br> If not
	* a new directory with the specified name is created.
	*/
	private void createDirecories() {
		//create directories
		if (tempDir == null) {
			//default temp directory
			tempDir = defaultTempDir;
		}
		File tmp = new File(tempDir);
		if (tmp.mkdir()) {
			//created, so set up to delete
			logger.info("created " + tempDir);
			// Only a directory created here is marked for deletion on exit, and deleteOnExit
			// removes it only if it is empty by then; a directory that already existed is left in
			// place.
			tmp.deleteOnExit();
		}

		if (resultDir == null) {
			//default results directory
			resultDir = defaultResultDir;
		}
		File result = new File(resultDir);
		if (result.mkdir()) {
			//created
			logger.info("created " + resultDir);
		}
	}

	/**
	* Delete all files in the temporary directory. This is called after the
	* document creation process is done.
	*/
	private void cleanup() {
		// The collector is run before deleting, so files still held by unreachable streams can be
		// released first; delete failures are ignored.
		Runtime.getRuntime().gc();
		File path = new File(tempDir);
		if (path.exists()) {
			// listFiles returns null when the path is not a directory, and then the loop throws
			// NullPointerException.
			File[] files = path.listFiles();
			for (int j = 0; j < files.length; j++) {
				files[j].delete();
			}
		}
	}

	/**
	* Returns the start index for page generation
	* @return the start index
	*/
	public int getIntervalStart() {
		return intervalStart;
	}

	/**
	* Sets the start index for page generation
	* @param start  the start index
	*/
	public void setIntervalStart(int start) {
		intervalStart = start;
	}

	/**
	* Gets the end index for the page generation
	* @return   the end index
	*/
	public int getIntervalEnd() {
		return intervalEnd;
	}

	/**
	* Returns if multiple output files should be generated
	* @return   true if multiple output files should be generated
	*/
	public boolean getMultipleOutputFiles() {
		return multipleOutputFiles;
	}

	/**
	* Returns the name of the generated Document. This is valid if the
	* PDF output stream is generated
	* @return   the filename of the PDF report
	*/
	public String getFilename() {
		return filename;
	}

	/**
	* Sets the end index for the page generation
	* @param end   the end index
	*/
	public void setIntervalEnd(int end) {
		intervalEnd = end;
	}

	/**
	* Gets the temp directory
	* @return   the temp directory
	*/
	public String getTempDir() {
		return tempDir;
	}

	/**
	* Gets the result directory
	* @return   the result directory
	*/
	public String getResultDir() {
		return resultDir;
	}

	/**
	* Returns a {@link Hashtable} with all defined extra Arguments. These
	* are applied to the particular render modules. Each module can itself
	* define further arguments and performe validation on those.
	* @return   the arguments Hashtable
	*/
	public Hashtable getExtArguments() {
		return extArgs;
	}

	/**
	* Sets a {@link Hashtable} with extra arguments for a particular
	* render module
	*/
	public void setExtArguments(Hashtable extArgs) {
		this.extArgs = extArgs;
	}

	/**
	* Returns which page alignment to use
	* @return   the page alignment
	*/
	public String getAlignment() {
		return alignment;
	}

	/**
	* Sets the page alignment to use
	* @param alignment  the page alignment
	*/
	public void setAlignment(String alignment) throws ConfigurationException {
		if (alignment.equals("left") || alignment.equals("right")) {
			this.alignment = alignment;
		} else {
			throw new ConfigurationException("Only left or right alignment possible");
		}
	}

	/**
	* Returns if verbose output should be generated or not
	* @return   the verbosity level
	*/
	public String getVerbosity() {
		return verbose;
	}

	/**
	* Sets if verbose output should be generated or not
	* @param verbose    verbose output if true
	*/
	public void setVerbosity(String verbose) {
		this.verbose = verbose;
	}

	/**
	* Resets the intervalStart, intervalEnd, alignment, verbose, doAnonym
	* and extArgs fields to their default values
	*/
	public void reset() {
		intervalStart = 1;
		intervalEnd = Integer.MAX_VALUE;
		alignment = "right";
		verbose = "false";
		doAnonym = false;
		extArgs = new Hashtable();
	}

	/**
	* Registers a new module to be called from payviewgen
	*
	* @param name the local module name which is used as form name
	*
	* @param clazz the fully qualified name of the class implementing
	*      {@link Transform}
	*/
	public void registerModule(String name, String clazz) {
		modules.put(name, clazz);
	}

	/**
	* Transforms the specified instance document to the given form.
	* @param xmlFile    the instance document file
	* @param outstream  the output stream where the PDF document will be
	*       written to
	* @param form       specifies which form to transform
	*
	* @exception FileNotFoundException is thrown if the specified
	*      instance document file could not be found
	* @exception IOException is thrown if any IO failure occurs
	* @exception DocumentStructureException is thrown if the instance
	*       document is not resolvable or valid
	* @exception ConfigurationException is thrown on wrong configuration
	* @exception ProcessingException is thrown for all failures during
	*       the render process
	*
	*/
	public void transformDocument(String xmlFile, OutputStream outstream,
		String form)
		throws FileNotFoundException, IOException, DocumentStructureException,
		ConfigurationException, ProcessingException {

		FileInputStream fis = new FileInputStream(xmlFile);
		transformDocument(fis, outstream, form);
	}

	/**
	* Transforms the specified instance document to the given form.
	* @param instream   the instance document InputStream
	* @param outstream  the output stream where the PDF document will be
	*       written to
	* @param form       specifies which form to transform
	*
	* @exception DocumentStructureException is thrown if the instance
	*       document is not resolvable or valid
	* @exception ConfigurationException is thrown on wrong configuration
	* @exception ProcessingException is thrown for all failures during
	*       the render process
	*
	*/
	public void transformDocument(InputStream instream, OutputStream outstream,
		String form)
		throws DocumentStructureException, ConfigurationException,
		ProcessingException {

		Transform transformer = null;
		Class module;
		int requestedEnd = intervalEnd;
		String clazz = null;
		try {
			ViewgenDocument vd = new ViewgenDocument(instream, tempDir);
			// The interval is checked only after the document has been parsed, so a bad interval
			// still costs one parse of the input.
			if (intervalStart <= 0) {
				throw new ConfigurationException("from must be greater than 0");
			}
			if (intervalEnd <= 0) {
				throw new ConfigurationException("until must be greater than 0");
			}
			if (intervalEnd < intervalStart) {
				throw new ConfigurationException("until must be greater than from");
			} else {
				int count = vd.getPersonCount();
				// intervalEnd is clipped to the person count for this call only and is restored
				// afterwards. For example, until=MAX_VALUE with 12 persons gives intervalEnd 12
				// while this document is processed.
				if (intervalEnd > count) {
					intervalEnd = count;
				}
				//Document anonymisieren, wenn gewuenscht
				if (doAnonym) {
					//test if already anonym
					if (!(vd.isAnonym())) {
						vd.anonymize();
					}
				}
				//check if form is known
				clazz = (String)modules.get(form);
				if (clazz == null) {
					throw new ConfigurationException(form + " is unknown");
				}
				// The module class is loaded by name through the class loader and created with its
				// no-argument constructor, so every registered class needs a public no-argument
				// constructor.
				module = getClass().getClassLoader().loadClass(clazz);
				Object object = module.newInstance();
				if (object instanceof Transform) {
					transformer = (Transform)object;
					// The transformer reads interval, alignment, verbosity and the extra arguments
					// back through this Accessor while it processes the document.
					transformer.setAccessor(this);
					transformer.process(vd, outstream);
				} else {
					throw new ConfigurationException(clazz
						+ " is not a Transformer object");
				}
			}
		} catch (ClassNotFoundException e) {
			throw new ConfigurationException("Class " + clazz + " not found");
		} catch (InstantiationException e) {
			throw new ConfigurationException("Class " + clazz + " could not be instanciated");
		} catch (IllegalAccessException e) {
			throw new ConfigurationException("Class " + clazz + " could not be instanciated");
		} catch (ConfigurationException e) {
			throw e;
		} catch (DocumentStructureException e) {
			throw e;
		} catch (ProcessingException e) {
			throw e;
		} catch (IOException e) {
			throw new ConfigurationException("Reading from Stream failed", e);
		} finally {
			// The temp directory is emptied after every transformation, whether it succeeded or
			// failed.
			intervalEnd = requestedEnd;
			cleanup();
		}
	}

	/**
	* Checks if the signature of the specified instance document is correct
	* @param instream   the instance document InputStream
	*
	* @return   a String array whose first element is the signature status,
	*      e.g. "correct", "broken" or "noSig"
	*/
	public String[] checkSignature(InputStream instream)
		throws IOException, DocumentStructureException, ConfigurationException {
			ViewgenDocument vd = new ViewgenDocument(instream, tempDir);
			return vd.checkSignature();
	}

	/**
	* Sets the anonymous flag.<br>If true, the instance document will be
	* anonymised before it is proceed further
	* @param anonym set the anonym flag
	*/
	public void doAnonymize(boolean anonym) {
		doAnonym = anonym;
	}

	/***
	 * Gets the <code>URL</code> of a resource. The resource is looked up
	 * through the class loader of the <code>Viewgen</code> class
	 * 
	 * @param filename	the resource name to search for
	 * 
	 * @return	the <code>URL</code> to the specified filename
	 * @see		java.net.URL
	 * @see		#getResourceStream(String)
	 */
	protected static URL getResourcePath(String filename) {
		return Viewgen.class.getClassLoader().getResource(filename);
	}

	/***
	 * Gets an <code>InputStream</code> of a resource. The resource is looked
	 * up relative to the <code>Viewgen</code> class
	 * 
	 * @param filename	the resource name to search for
	 * 
	 * @return	an InputStream to the specified filename
	 * @see		java.io.InputStream
	 * @see		#getResourcePath(String)
	 */
	protected static InputStream getResourceStream(String filename) {
		return Viewgen.class.getResourceAsStream(filename);
	}

	/**
	* Opens the PDF document with the specified reader program (usually a PDF reader)
	* @param program    the reader program
	* @param document   the document to open
	*
	* @exception IOException if the document can not be opened
	*
	*/
	private void open(String program, String document) throws IOException {
		// On Windows the command is passed to exec as one string, which splits it at
		// whitespace, so the document is quoted there. Elsewhere program and document go
		// to exec as separate arguments and stay whole.
		try {
			// os.name must equal "Windows" exactly for this branch to be taken.
			if (System.getProperty("os.name").equals("Windows")) {
				Runtime.getRuntime().exec(program + " \"" + document + "\"");
			} else {
				Runtime.getRuntime().exec(new String[] { program, document });
			}
		} catch (IOException e) {
			throw e;
		}
	}

	/**
	* Returns a <code>Hashtable</code> with all configured modules
	* @return           the Hashtable with the modules
	*/
	public static Hashtable getForms() throws ConfigurationException {
		Hashtable modules = new Hashtable();
		try {
			ApplicationProperties.instance().load(Viewgen.getResourceStream("/env.properties"));
		} catch (ConfigurationException e) {
			logger.error("Loading project.properties failed", e);
			throw new ConfigurationException("Loading project.properties failed");
		}
		Enumeration props = ApplicationProperties.instance().getPropertyNames();
		while (props.hasMoreElements()) {
			String prop = (String)props.nextElement();
			// Only keys that start with "modules." are taken, and the form name is the text after
			// the last dot. "modules.a.X" and "modules.b.X" both map to "X", so the one enumerated
			// last wins.
			if (prop.indexOf("modules.") == 0) {
				modules.put(prop.substring(prop.lastIndexOf(".") + 1), ApplicationProperties.instance().getProperty(prop));
			}
		}
		return modules;
	}

	/***
	* List all used version informations (taken from the manifest, if any) and
	* exit.
	*/
	public static void printVersions() {
		Package[] pkgs = Package.getPackages();
		Package pk = null;

		for (int i = 0; i < pkgs.length; i++) {
			// Packages whose name contains "viewgen" are skipped here and the own package is
			// printed separately after the loop.
			if (pkgs[i].getName().indexOf("viewgen") < 0) {
				System.err.println("Package: " + pkgs[i].getName());
				if (pkgs[i].getImplementationVersion() != null) {
					System.err.println("\tVersion: " + pkgs[i].getImplementationVersion());
				} else {
					System.out.println("\tVersion: unknown");
				}
				System.err.println("");
			}
		}

		//viewgen has version info ?
		pk = Viewgen.class.getPackage();
		System.err.println("Package: " + pk.getName());
		// getImplementationVersion is null when the manifest has no version entry, so this can
		// print "null".
		System.err.println("\tVersion: " + pk.getImplementationVersion());
		System.exit(0);
	}

	/***
	* Display commandline options and exit 
	*/
	private static void usage() {
		System.err.println("");
		System.err.println("Usage: Viewgen [options]");
		System.err.println("Options:");
		System.err.println("");
		System.err.println("Mandatory:");
		System.err.println("\t-form\t\t\t\t<see below>");
		System.err.println("\t-xml\t\t\t\t<instanceDocument>.xml");
		System.err.println("Optional:");
		System.err.println("\t-alignment [left|right]\t\tDefault to right");
		System.err.println("\t-from <index>\t\t\tDefault to 1");
		System.err.println("\t-until <index>\t\t\tDefault to last index");
		System.err.println("\t-makeAnonymous\t\t\tanonymize the resulting output");
		System.err.println("\t-open <reader>\t\t\topen the result document with <reader> program");
		System.err.println("\t-resultDir <directory>\t\tWhere the resulting output should be stored. Default to ./result");
		System.err.println("\t-tempDir <directoy>\t\tWhere temporary files should be stored. Default to ./temp");
		System.err.println("\t-checkOnly\t\t\tTest the instance Document for validity and signature without generating output.");
		System.err.println("\t-verbose [lastPage|log]\t\tlastPage generates a summary Page,");
		System.err.println("\t\t\t\t\tlog writes a log file in the <resultDir> and generates the lastPage.");
		System.err.println("\t-version\t\t\tPrints Version informations to stdout");
		System.err.println("\t-help\t\t\t\tDisplay this help and exit");
		System.err.println("\t-demo\t\t\t\tGenerates and display a sample Document");
		System.err.println("\t-X [yyy=zzz]\t\t\tExtended paramters. See documentation to Viewgen");
		System.err.println("");
		System.err.println("");
		System.err.println("Possible -form values:");
		System.err.println("");

		try {
			Iterator formiter = Viewgen.getForms().keySet().iterator();
			while (formiter.hasNext()) {
				System.err.println(formiter.next().toString());
			}
		} catch (ConfigurationException e) {
			logger.error("Configuration error", e);
			System.err.println("Configuration error");
			System.err.println(e.getMessage());
			System.exit(15);
		}

		System.err.println("");
		// Help and argument errors both end with exit code 17; a configuration error while listing
		// forms ends with 15.
		System.exit(17);
	}

	/**
	* The main entry routine.
	* This routine can be used for command line execution of Viewgen.<br>
	* It prints out a short description of the commands
	* when the length of <i>args</i> is zero
	*
	* @param args   used commands. These are case sensitiv.
	*
	* @see Viewgen#usage()
	* @see Viewgen#printVersions()
	*/
	public static void main(String[] args) {
		String xml = null;
		String module = null;
		String alignment = "right";
		String background = "img/empty.png";

		int intervalStart = 1;
		int intervalEnd = Integer.MAX_VALUE;
		File output = null;
		boolean doOpen = false;
		String program = "";
		FileInputStream fis = null;
		boolean doAnonym = false;
		boolean doCheckOnly = false;
		boolean multipleOutputFiles = false;
		String verbose = "false";
		Hashtable extArgs = new Hashtable();
		Hashtable modules = new Hashtable();

		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("-form")) {
				i++;
				try {
					// The form table is read again for each -form argument, so a form name is
					// checked against the configured modules before the instance exists.
					modules = Viewgen.getForms();
					if (i < args.length && (modules.get(args[i]) != null)) {
						module = args[i];
					} else {
						if (i < args.length) {
							System.err.println("Unknown form " + args[i]);
						}
						System.err.println("-form requires a valid name. See below for possible form names");
						Viewgen.usage();
					}
				} catch (ConfigurationException e) {
					System.err.println("Configuration error");
					System.err.println(e.getMessage());
					System.exit(15);
				}
			} else if (args[i].equals("-xml")) {
				i++;
				if (i < args.length) {
					xml = args[i];
				} else {
					System.err.println("-xml requires a filename");
					Viewgen.usage();
				}
			} else if (args[i].equals("-alignment")) {
				i++;
				if (i < args.length
					&& (args[i].equals("right") || args[i].equals("left"))) {
						alignment = args[i];
				} else {
					System.err.println("-alignment specified but no value set. Expected -alignment right|left.");
					Viewgen.usage();
				}
			} else if (args[i].equals("-from")) {
				i++;
				if (i < args.length) {
					try {
						intervalStart = Integer.parseInt(args[i]);
					} catch (NumberFormatException e) {
						System.err.println("specified '-from' number is not a number");
						Viewgen.usage();
					}
				} else {
					System.err.println("-from specified but no value set. Expected -from <number>");
					Viewgen.usage();
				}
			} else if (args[i].equals("-until")) {
				i++;
				if (i < args.length) {
					try {
						intervalEnd = Integer.parseInt(args[i]);
					} catch (NumberFormatException e) {
						System.err.println("specified '-until' number is not a number");
						Viewgen.usage();
					}
				} else {
					System.err.println("-until specified but no value set. Expected -until <number>");
					Viewgen.usage();
				}
			} else if (args[i].equals("-makeAnonymous")) {
				doAnonym = true;
			} else if (args[i].equals("-open")) {
				i++;
				if (i < args.length) {
					program = args[i];
					doOpen = true;
				} else {
					System.err.println("-open specified but no program set.");
					Viewgen.usage();
				}
			} else if (args[i].equals("-resultDir")) {
				i++;
				if (i < args.length) {
					resultDir = args[i];
				} else {
					System.err.println("-resultDir specified but no value set.");
					Viewgen.usage();
				}
			} else if (args[i].equals("-tempDir")) {
				i++;
				if (i < args.length) {
					tempDir = args[i];
				} else {
					System.err.println("-tempDir specified but no value set.");
					Viewgen.usage();
				}
			} else if (args[i].equals("-checkOnly")) {
				doCheckOnly = true;
			} else if (args[i].equals("-verbose")) {
				i++;
				if (i < args.length
					&& (args[i].equals("lastPage") || args[i].equals("log"))) {
						verbose = args[i];
				} else {
					System.err.println("-verbose specified but no or wrong value set. "
						+ "Expected -verbose lastPage|log.");
					Viewgen.usage();
				}
			} else if (args[i].equals("-version")) {
				Viewgen.printVersions();
			} else if (args[i].equals("-help")) {
				Viewgen.usage();
			} else if (args[i].equals("-specimen")) {
				background = "img/specimen.png";
			} else if (args[i].equals("-demo")) {
				xml =
					"testdata"
						+ File.separator
						+ "ICHAGCompanySig.xml";
				module = "TaxAccountingPDF";
				background = "img/specimen.png";
			} else if (args[i].equals("-multipleOutputFiles")) {
				multipleOutputFiles = true;
			} else if (args[i].equals("-X")) {
				i++;
				// An empty argument after -X makes substring(0, 1) throw.
				if (i >= args.length || args[i].substring(0, 1).equals("-")) {
					System.err.println("argument not valid for -X");
					Viewgen.usage();
				} else {
					int index = args[i].indexOf('=');
					// "key=value" is split at the first "=". An argument without "=", or one that
					// starts with "=", is stored whole with an empty value.
					if (index > 0) {
						extArgs.put(args[i].substring(0, index), args[i].substring(index + 1));
					} else {
						extArgs.put(args[i], "");
					}
				}
			} else {
				System.err.println("Unknown parameter " + args[i]);
				Viewgen.usage();
			}
		}
		// "-X background=..." names the background itself; otherwise -specimen or -demo choose it.
		if (!extArgs.containsKey("background")) {
			extArgs.put("background", background);
		}

		if (doCheckOnly && xml == null) {
			System.err.println("-checkOnly given but -xml not specified");
			Viewgen.usage();
		}
		// usage() always exits, so after these checks xml is set, and module is set unless only a
		// check was asked for.
		if (xml == null || (module == null && !doCheckOnly)) {
			System.err.println("Required are -xml and -form argument");
			Viewgen.usage();
		}

		// Basic console logging is always set up first; the XML configuration is applied on top
		// only when its resource is found.
		BasicConfigurator.configure();
		if (verbose.equals("log")) {
			URL url = Viewgen.getResourcePath("log4j-file.xml");
			if (url != null) {
				DOMConfigurator.configure(url);
			}
		} else {
			URL url = Viewgen.getResourcePath("log4j-stdout.xml");
			if (url != null) {
				DOMConfigurator.configure(url);
			}
		}

		Viewgen viewgen = null;
		try {
			viewgen = new Viewgen(tempDir, resultDir);
			viewgen.extArgs = extArgs;
			viewgen.alignment = alignment;
			viewgen.intervalStart = intervalStart;
			viewgen.intervalEnd = intervalEnd;
			viewgen.doAnonym = doAnonym;
			viewgen.multipleOutputFiles = multipleOutputFiles;
			// The instance only stores "true" or "false", so the "lastPage" and "log" choice
			// itself reaches the logging setup only.
			if (!verbose.equals("false")) {
				viewgen.verbose = "true";
			}
		} catch (ConfigurationException e) {
			logger.error("Configuration error", e);
			System.err.println("Configuration error");
			System.err.println(e.getMessage());
			System.exit(15);
		}

		// If the status is none of the three known values, exitCode stays 0 and exitString stays
		// empty.
		String[] sigs = new String[4];
		try {
			fis = new FileInputStream(xml);
			sigs = viewgen.checkSignature(fis);
			fis.close();
		} catch (IOException e) {
			logger.error("Specified Document could not be read", e);
			System.err.println("Specified Document could not be read");
			System.err.println(e.getMessage());
			System.exit(15);
		} catch (DocumentStructureException e) {
			logger.error("Document is not valid", e);
			System.err.println("Document is not valid");
			System.err.println(e.getMessage());
			System.exit(1);
		} catch (ConfigurationException e) {
			logger.error("Configuraition error", e);
			System.err.println("Configuraition error");
			System.err.println(e.getMessage());
			System.exit(15);
		}

		int exitCode = 0;
		String exitString = "";
		if (sigs[0].equals("correct")) {
			exitString = "Document signature is correct";
			exitCode = 0;
		}
		if (sigs[0].equals("broken")) {
			exitString = "Document signature is broken";
			exitCode = 3;
		}
		if (sigs[0].equals("noSig")) {
			exitString = "Document contains no signature";
			exitCode = 4;
		}

		if (doCheckOnly) {
			System.err.println(exitString);
			System.exit(exitCode);
		}

		// The output extension is the last three characters of the form name, lower-cased, so
		// "TaxAccountingPDF" gives "pdf"; a form name shorter than three characters makes
		// substring throw.
		String prefix = module.substring(module.length() - 3).toLowerCase();

		// When the path has a separator after position 0, the substring starts at that separator,
		// so the file name keeps a leading separator and resultDir + separator + name holds two
		// separators, which File accepts. A path with no "." makes lastIndexOf return -1 and
		// substring throw.
		if (xml.lastIndexOf(File.separator) > 0) {
			output =
				new File(resultDir
					+ File.separator
					+ xml.substring(
						xml.lastIndexOf(File.separator),
						xml.lastIndexOf("."))
					+ "."
					+ prefix);
		} else {
			output =
				new File(resultDir
					+ File.separator
					+ xml.substring(0, xml.lastIndexOf("."))
					+ "."
					+ prefix);
		}

		// The report name given to modules is the bare file name without a directory.
		viewgen.filename = output.getName();

		try {
			FileOutputStream fos = new FileOutputStream(output);
			fis = new FileInputStream(xml);
			viewgen.transformDocument(fis, fos, module);
			fis.close();
			fos.close();
		} catch (FileNotFoundException e) {
			logger.error("File "
				+ output
				+ " could not "
				+ "be written", e);
			System.err.println("File \"" + output + "\" could not be written");
			System.exit(15);
		} catch (ConfigurationException e) {
			logger.error("Configuration error", e);
			System.err.println("Configuration error");
			System.err.println(e.getMessage());
			System.exit(15);
		} catch (DocumentStructureException e) {
			logger.error("Document is not valid", e);
			System.err.println("Document is not valid");
			System.err.println(e.getMessage());
			System.exit(1);
		} catch (ProcessingException e) {
			logger.error("Processing error", e);
			System.err.println("Processing error");
			System.err.println(e.getMessage());
			System.exit(15);
		} catch (IOException e) {
			System.err.println("IOException");
			System.err.println(e.getMessage());
			System.exit(15);
		} finally {
			// This runs even when a catch above calls System.exit; exit does not run finally
			// blocks, so cleanup is skipped on those paths.
			viewgen.cleanup();
		}

		try {
			// A zero-length result is taken to mean no output or several separate output files
			// were written, so the empty file is removed and nothing is opened.
			if (output.length() > 0) {
				System.err.println(
					"File \""
						+ output.getAbsolutePath()
						+ "\" seems to be successfully created.");
				if (doOpen) {
					// The plain path is handed on; open() quotes it where the platform needs it.
					viewgen.open(
						program,
						output.getAbsolutePath());
				}
			} else {
				output.delete();
				System.err.println("No output or multiple output files generated, so no file has been opened");
			}
		} catch (IOException e) {
			System.err.println(
				"File "
					+ output.getAbsolutePath()
					+ " could not be opened with "
					+ program);
		}
		System.exit(exitCode);
	}
}

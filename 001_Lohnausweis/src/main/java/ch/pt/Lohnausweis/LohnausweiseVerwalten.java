/*
 * An SWT desktop dialog collects a source XML file, a target file, an output form, the address
 * alignment and an optional PDF reader, then passes them to Viewgen.transformDocument to write the
 * target. main loads the background image, lets createSShell build every widget and runs the event
 * loop. createSShell prefills the fields from LohnausweiseVerwalten.properties in the working
 * directory, and the three radio buttons from createGroupForm set the shared form string. The
 * Ausführen handler checks and adjusts the file extensions, asks before overwriting, runs the
 * transformation, opens the result and then writes the current values back to the same properties
 * file.
 */
package ch.pt.Lohnausweis;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import ch.telvaro.lohnstandard.viewgen.ConfigurationException;
import ch.telvaro.lohnstandard.viewgen.DocumentStructureException;
import ch.telvaro.lohnstandard.viewgen.ProcessingException;
import ch.telvaro.lohnstandard.viewgen.Viewgen;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class LohnausweiseVerwalten {
	
	/**
	 * Shared by the startup read in createSShell and the write-back after a successful run.
	 */
	Properties properties = new Properties();
	
	Shell  sShell = null;
	private Label labelQuelle = null;
	Text  textQuelle = null;
	private Button buttonQuelleSuchen = null;
	private Label labelZiel = null;
	Text  textZiel = null;
	private Button buttonZielSuchen = null;
	private Group groupForm = null;
	private Button rbPrüfen = null;
	Button rbErstellen = null;
	private Button rbStatistik = null;
	Button cbAdresse = null;
	private Label labelReader = null;
	Text  textReader = null;
	private Button buttonReaderSuchen = null;
	private Button buttonAbbrechen = null;
	private Button buttonAusführen = null;
	/**
	 * Static so main can load it before the shell exists; createSShell uses it as the shell
	 * background.
	 */
	private static Image hauptFenster = null;
	/**
	 * Form name passed as the third argument of transformDocument; the default matches
	 * rbErstellen, which starts out selected.
	 */
	String form = "TaxAccountingPDF";
	/**
	 * Status field shown only while a transformation runs; it is created at the very end of
	 * createSShell.
	 */
	Text  textTransform = null;
	/**
	 * Saved values read at startup; each is "" when its key is missing from the properties file.
	 */
	String propQuelle = "";
	String propZiel = "";
	String propReader = "";
	String propAdresse = "";

	/**
	 * This method initializes groupForm	
	 *
	 */
	private void createGroupForm() {
		// The group takes 2 of the shell's 5 columns, and its own 3 columns place the three radio
		// buttons in one row.
		GridData gridData3 = new GridData();
		gridData3.horizontalSpan = 2;
		gridData3.verticalAlignment = GridData.CENTER;
		gridData3.grabExcessHorizontalSpace = false;
		gridData3.horizontalAlignment = GridData.BEGINNING;
		GridLayout gridLayout1 = new GridLayout();
		gridLayout1.numColumns = 3;
		groupForm = new Group(sShell, SWT.NONE);
		groupForm.setLayout(gridLayout1);
		groupForm.setLayoutData(gridData3);
		// Forces children to draw the inherited background so the shell's image shows through the
		// group.
		groupForm.setBackgroundMode(SWT.INHERIT_FORCE);

		rbPrüfen = new Button(groupForm, SWT.RADIO);
		rbPrüfen.setText("Prüfen (-> .xml)");
		rbPrüfen.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Prüfen produces an XML file, which is why the run handler forces a .xml target
				// for this form.
				form = "PlausibilityXML";
 			}
		});

		rbErstellen = new Button(groupForm, SWT.RADIO);
		rbErstellen.setText("Erstellen (-> .pdf)");
		// Preselected to agree with the initial value of form.
		rbErstellen.setSelection(true);
		rbErstellen.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				form = "TaxAccountingPDF";
			}
		});

		rbStatistik = new Button(groupForm, SWT.RADIO);
		rbStatistik.setText("Statistik (-> .pdf)");
		rbStatistik.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Any form other than PlausibilityXML is treated as PDF output by the run handler.
				form = "StatisticsPDF";
			}
		});

	}

	public static void main(String[] args) {
		
		Display display = Display.getDefault();
	    LohnausweiseVerwalten thisClass = new LohnausweiseVerwalten();
		// The path is relative to the working directory, and the image must exist before
		// createSShell sets it as background.
		hauptFenster = new Image(display, "./Hauptfenster.jpg");
		thisClass.createSShell();
		thisClass.sShell.open();

		// Runs the event loop until the shell is disposed, for example by Abbrechen or the window
		// close box.
		while (!thisClass.sShell.isDisposed()) {
			if (!display.readAndDispatch()) display.sleep();
		}
		display.dispose();
	}

	private void createSShell() {
		
		// Each control gets its own GridData instance because SWT does not allow one GridData to
		// be shared by several controls.
		GridData gridData13 = new GridData();
		gridData13.horizontalAlignment = GridData.END;
		gridData13.verticalAlignment = GridData.CENTER;
		GridData gridData12 = new GridData();
		gridData12.horizontalAlignment = GridData.END;
		gridData12.verticalAlignment = GridData.CENTER;
		GridData gridData21 = new GridData();
		gridData21.horizontalAlignment = GridData.END;
		gridData21.verticalAlignment = GridData.CENTER;
		GridData gridData11 = new GridData();
		gridData11.horizontalSpan = 2;
		GridData gridData2 = new GridData();
		gridData2.widthHint = 600;
		gridData2.horizontalSpan = 2;
		GridData gridData1 = new GridData();
		gridData1.widthHint = 600;
		gridData1.horizontalSpan = 3;
		GridData gridData = new GridData();
		gridData.horizontalSpan = 3;
		gridData.widthHint = 600;
		GridLayout gridLayout = new GridLayout();
		// Controls fill the 5 columns left to right in creation order, so the empty Labels further
		// down are placeholders; adding or removing one shifts every later control to another
		// cell.
		gridLayout.numColumns = 5;
		gridLayout.marginHeight = 10;
		gridLayout.horizontalSpacing = 10;
		gridLayout.verticalSpacing = 10;
		gridLayout.marginWidth = 10;
		sShell = new Shell(SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
		sShell.setText("Lohnausweise verwalten");
		sShell.setLayout(gridLayout);
		sShell.setSize(new Point(900, 380));
		sShell.setBackgroundImage(hauptFenster);
		sShell.setBackgroundMode(SWT.INHERIT_FORCE);
		
		// Menu bar
		Menu menuBar = new Menu(sShell, SWT.BAR);
		sShell.setMenuBar(menuBar);
		
		// File menu
		Menu mDateiTitel = new Menu(sShell, SWT.DROP_DOWN);
		MenuItem mDatei = new MenuItem(menuBar, SWT.CASCADE);
		mDatei.setText("Datei");
		mDatei.setMenu(mDateiTitel);
		
		    MenuItem mDateiTransferieren = new MenuItem(mDateiTitel, SWT.PUSH);
		    mDateiTransferieren.setText("Transferieren ...");
		    mDateiTransferieren.addSelectionListener(new SelectionAdapter () {
		      public void widgetSelected(SelectionEvent e) {
		    	  // Passes the shell and the source field to TransferELM.
		    	  new TransferELM(sShell, textQuelle);
		      }
		    });
		    
		// Info menu
		Menu mInfoTitel = new Menu(sShell, SWT.DROP_DOWN);
		MenuItem mInfo = new MenuItem(menuBar, SWT.CASCADE);
		mInfo.setText("Info");
		mInfo.setMenu(mInfoTitel);
		
		    MenuItem anzeigenInfo = new MenuItem(mInfoTitel, SWT.PUSH);
		    anzeigenInfo.setText("Anzeigen");
		    anzeigenInfo.addSelectionListener(new SelectionAdapter () {
		      public void widgetSelected(SelectionEvent e) {
		        MessageBox mb = new MessageBox (sShell, SWT.ICON_INFORMATION | SWT.OK);
		        mb.setText("Applikation");
		        mb.setMessage("LohnausweiseVerwalten - Version 2.0");
		        mb.open();
		      }
		    });

		    labelQuelle = new Label(sShell, SWT.NONE);
		labelQuelle.setText("Quelle (ELM-Datei .xml)");
		textQuelle = new Text(sShell, SWT.BORDER);
		textQuelle.setLayoutData(gridData);
		textQuelle.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		
		// Properties einlesen
		try {
			// A missing or unreadable file leaves properties empty, and the finally block still
			// sets all four prop fields so the defaults below apply.
			properties.load(new FileInputStream("LohnausweiseVerwalten.properties"));
		}
		catch (FileNotFoundException e) {
			// nix zu tun, Datei gibts (noch) nicht
		}
		catch (IOException e) {
			// und hier leider auch nix
		}
		finally {
			propQuelle = properties.getProperty("Quelle", "");
			propZiel = properties.getProperty("Ziel", "");
			propReader = properties.getProperty("Reader", "");
			propAdresse = properties.getProperty("Adresse", "");
		}
		// new File("") resolves to the working directory; with no saved value, "C:\work" becomes
		// "C:\work\pmelmp.xml".
		File currentDir = new File("");
		if (propQuelle.equals(""))
			textQuelle.setText(currentDir.getAbsolutePath() + File.separator + "pmelmp.xml");
		else
			textQuelle.setText(propQuelle);

		buttonQuelleSuchen = new Button(sShell, SWT.NONE);
		buttonQuelleSuchen.setText("Durchsuchen ...");
		buttonQuelleSuchen.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog fd = new FileDialog (sShell, SWT.OPEN);
			    fd.setText("Auswählen Quelle (.xml)");
			    // The dialog opens at whatever the field currently holds.
			    fd.setFilterPath(textQuelle.getText()); 
			    String[] filterExt = { "*.xml" };
			    fd.setFilterExtensions(filterExt);
			    String selected = fd.open();
			    if (selected != null) textQuelle.setText(selected);
			}
		});
		labelZiel = new Label(sShell, SWT.NONE);
		labelZiel.setText("Ziel (.pdf resp. .xml)");
		textZiel = new Text(sShell, SWT.BORDER);
		textZiel.setLayoutData(gridData1);
		textZiel.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		// Same fallback as the source: with no saved Ziel, the working directory plus
		// "Lohnausweis.pdf".
		if (propZiel.equals(""))
			textZiel.setText(currentDir.getAbsolutePath() + File.separator + "Lohnausweis.pdf");
		else
			textZiel.setText(propZiel);
		buttonZielSuchen = new Button(sShell, SWT.NONE);
		buttonZielSuchen.setText("Durchsuchen ...");
		buttonZielSuchen.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog fd = new FileDialog (sShell, SWT.SAVE);
			    fd.setText("Auswählen Ziel (.pdf oder .xml)");
			    fd.setFilterPath(textZiel.getText()); 
			    String[] filterExt = { "*.*" };
			    fd.setFilterExtensions(filterExt);
			    String selected = fd.open();
			    if (selected != null) textZiel.setText(selected);
			}
		});
		new Label(sShell, SWT.NONE);
		createGroupForm();
		new Label(sShell, SWT.NONE);  
		new Label(sShell, SWT.NONE);
		new Label(sShell, SWT.NONE);
		cbAdresse = new Button(sShell, SWT.CHECK);
		cbAdresse.setText("Adresse links (anstatt rechts)");
		cbAdresse.setLayoutData(gridData11);
		// Only the exact value "LEFT" checks the box; "RIGHT", "" or anything else leaves it
		// unchecked.
		if (propAdresse.equals("LEFT"))
			cbAdresse.setSelection(true);
		else
			cbAdresse.setSelection(false);
		new Label(sShell, SWT.NONE);  
		new Label(sShell, SWT.NONE);
		labelReader = new Label(sShell, SWT.NONE);
		labelReader.setText("pdf-Reader (fakultativ)");
		textReader = new Text(sShell, SWT.BORDER);
		textReader.setLayoutData(gridData2);
		textReader.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		// Empty when nothing was saved, which later means no external reader is launched.
		textReader.setText(propReader);
		new Label(sShell, SWT.NONE);
		buttonReaderSuchen = new Button(sShell, SWT.NONE);
		buttonReaderSuchen.setText("Durchsuchen ...");
		buttonReaderSuchen.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog fd = new FileDialog (sShell, SWT.OPEN);
			    fd.setText("Auswählen pdf-Reader (-Programm)");
			    fd.setFilterPath(textReader.getText()); 
			    String[] filterExt = { "*.exe" };
			    fd.setFilterExtensions(filterExt);
			    String selected = fd.open();
			    if (selected != null) textReader.setText(selected);
			}
		});
		
		new Label(sShell, SWT.NONE);  
		new Label(sShell, SWT.NONE);
		
		buttonAusführen = new Button(sShell, SWT.NONE);
		buttonAusführen.setText("Ausführen");
		buttonAusführen.setLayoutData(gridData21);
		// Lets the Enter key trigger the run.
		sShell.setDefaultButton(buttonAusführen);
		buttonAusführen.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				try {
					File quelle = new File(textQuelle.getText());
					boolean zielOK;
					// The readability check uses the path as typed, before any ".xml" is appended
					// below.
					if (quelle.canRead()) {
						int dotPosition = textQuelle.getText().lastIndexOf('.');
						// ".xml" is appended only when the path has no dot at all: "C:\data\lohn"
						// becomes "C:\data\lohn.xml", but "C:\v1.2\lohn" keeps its text and is
						// rejected by the check that follows.
						if (dotPosition < 0) textQuelle.setText(textQuelle.getText().trim() + ".xml");
						if (textQuelle.getText().trim().endsWith(".xml")) {
							zielOK = true;
							// The target extension must be .xml for PlausibilityXML and .pdf for
							// the two PDF forms.
							if ((form.equals("PlausibilityXML") && !textZiel.getText().trim().endsWith(".xml")) ||
								(!form.equals("PlausibilityXML") && !textZiel.getText().trim().endsWith(".pdf"))) {
								// Without a dot the extension is appended, otherwise everything
								// from the last dot is replaced: with a PDF form "out" and
								// "out.txt" both become "out.pdf".
								dotPosition = textZiel.getText().lastIndexOf('.');
								if (dotPosition < 0) {
									if (form.equals("PlausibilityXML")) textZiel.setText(textZiel.getText().trim() + ".xml");
									else textZiel.setText(textZiel.getText().trim() + ".pdf");
								}
								else {
									if (form.equals("PlausibilityXML")) textZiel.setText(textZiel.getText().substring(0, dotPosition) + ".xml");
									else textZiel.setText(textZiel.getText().substring(0, dotPosition) + ".pdf");
								}
						        MessageBox mb = new MessageBox (sShell, SWT.ICON_INFORMATION | SWT.OK);
						        mb.setText("Ziel - Dateiendung");
						        mb.setMessage("Dateiendung ist angepasst oder ergänzt worden (.pdf resp. .xml).");
						        mb.open();
							}
							File ziel = new File(textZiel.getText());
							// Answering No leaves zielOK false, so nothing is written and the
							// properties are not saved.
							if (ziel.exists()) {
						        MessageBox mb = new MessageBox (sShell, SWT.ICON_WARNING | SWT.YES | SWT.NO);
						        mb.setText("Ziel");
						        mb.setMessage("Datei existiert bereits. Soll sie ersetzt werden ?");
						        zielOK = mb.open() == SWT.YES;
							}
							if (zielOK) {
								// Opening the stream already creates or truncates the target; a
								// path that cannot be opened throws FileNotFoundException, which
								// is handled below.
								FileOutputStream fos = new FileOutputStream(textZiel.getText());
								String xmlFile = textQuelle.getText();
								Viewgen viewgen = new Viewgen();
								if (cbAdresse.getSelection())
									viewgen.setAlignment("left");
								else
									viewgen.setAlignment("right");
								// update() repaints the status text at once because
								// transformDocument blocks the UI thread, and disabling the shell
								// stops input meanwhile.
								textTransform.setVisible(true);
								textTransform.update();
								sShell.setEnabled(false);
								// Reads the source path and writes the chosen form into fos with
								// the alignment set above.
								viewgen.transformDocument(xmlFile, fos, form);
								fos.close();
								sShell.setEnabled(true);
								textTransform.setVisible(false);
								textTransform.update();
								if (form.equals("PlausibilityXML")) {
									// Opens the result with the program registered for the .xml
									// extension, if one is found.
									Program p = Program.findProgram(".xml");
							        if (p != null) p.execute(textZiel.getText());
								}
								else {
									// An external reader is started only when one is configured.
									// Both paths are passed as separate arguments, so spaces in
									// them survive.
									if (!textReader.getText().trim().equals(""))
										Runtime.getRuntime().exec(new String[] { textReader.getText().trim(), textZiel.getText().trim() });
								}
								// Re-reading before the write keeps keys from the file, because
								// the FileOutputStream opened next truncates it.
								try {
									properties.load(new FileInputStream("LohnausweiseVerwalten.properties"));
								}
								catch (FileNotFoundException e1) {
									// nix zu tun, Datei gibts (noch) nicht
								}
								catch (IOException e1) {
									// und hier leider auch nix
								}
								FileOutputStream propertiesOut = new FileOutputStream("LohnausweiseVerwalten.properties");
								properties.setProperty("Quelle", textQuelle.getText());
								// Ziel is saved only for Erstellen, so targets chosen with Prüfen
								// or Statistik are not prefilled at the next start.
								if (rbErstellen.getSelection())
									properties.setProperty("Ziel", textZiel.getText());
								properties.setProperty("Reader", textReader.getText());
								if (cbAdresse.getSelection())
									properties.setProperty("Adresse", "LEFT");
								else
									properties.setProperty("Adresse", "RIGHT");
								// Writes the file without a header comment.
								properties.store(propertiesOut, null);
							}
						}
						else
						{
					        // Reached when the source does not end in .xml even after the append
					        // above.
					        MessageBox messageBox = new MessageBox (sShell, SWT.ICON_ERROR | SWT.OK);
					        messageBox.setText("Quelle");
					        messageBox.setMessage("Dateiendung unzulässig (muss .xml) sein.");
					        messageBox.open();
						}
					}
					else
					{
				        MessageBox messageBox = new MessageBox (sShell, SWT.ICON_ERROR | SWT.OK);
				        messageBox.setText("Quelle");
				        messageBox.setMessage("Datei existiert nicht (oder kann nicht gelesen werden).");
				        messageBox.open();
					}
				}
				catch (FileNotFoundException e1) {
			        MessageBox messageBox = new MessageBox (sShell, SWT.ICON_ERROR | SWT.OK);
			        messageBox.setText("Verarbeitungs-Fehler");
			        messageBox.setMessage("Die Zieldatei fehlt (konnte nicht gefunden werden).");
			        messageBox.open();
				}
				catch (DocumentStructureException e1) {
			        // The exceptions from here down come from the Viewgen library and are only
			        // mapped to fixed messages.
			        MessageBox messageBox = new MessageBox (sShell, SWT.ICON_ERROR | SWT.OK);
			        messageBox.setText("Verarbeitungs-Fehler");
			        messageBox.setMessage("Fehler in Dokumentstruktur. Kein ELM-Dokument ?");
			        messageBox.open();
				}
				catch (ConfigurationException e1) {
			        MessageBox messageBox = new MessageBox (sShell, SWT.ICON_ERROR | SWT.OK);
			        messageBox.setText("Verarbeitungs-Fehler");
			        messageBox.setMessage("Fehler in Konfiguration.");
			        messageBox.open();
				}
				catch (IOException e1) {
			        // Also catches failures from closing the target, launching the reader or
			        // storing the properties, although the message names only the target file.
			        MessageBox messageBox = new MessageBox (sShell, SWT.ICON_ERROR | SWT.OK);
			        messageBox.setText("Verarbeitungs-Fehler");
			        messageBox.setMessage("Beim Schreiben/Lesen der Zieldatei ist ein Fehler aufgetreten.");
			        messageBox.open();
				}
				catch (ProcessingException e1) {
			        MessageBox messageBox = new MessageBox (sShell, SWT.ICON_ERROR | SWT.OK);
			        messageBox.setText("Verarbeitungs-Fehler");
			        messageBox.setMessage("Beim Aufbereiten ist ein Fehler aufgetreten.");
			        messageBox.open();
				}
				finally {
					// Restores the shell and hides the status text even when the transformation
					// threw before the normal reset ran.
					sShell.setEnabled(true);
					textTransform.setVisible(false);
					textTransform.update();
				}
			}
		});
		new Label(sShell, SWT.NONE);
		// Created here to take its grid cell, though its listener is attached only after the
		// status field exists.
		buttonAbbrechen = new Button(sShell, SWT.NONE);
		buttonAbbrechen.setText("Abbrechen");
		new Label(sShell, SWT.NONE);
		new Label(sShell, SWT.NONE);
		// The status field sits in the last row, right-aligned, and stays hidden until a run
		// starts.
		textTransform = new Text(sShell, SWT.BORDER);
		textTransform.setText("Aufbereitung läuft ...");
		textTransform.setLayoutData(gridData13);
		textTransform.setEditable(false);
		textTransform.setVisible(false);
		buttonAbbrechen.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Closing the shell disposes it, which ends the event loop in main.
				sShell.close();
			}
		});
	}
 }

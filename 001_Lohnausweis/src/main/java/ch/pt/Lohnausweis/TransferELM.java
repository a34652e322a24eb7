/*
 * Shows a modal SWT dialog that downloads a text file from an FTP host and saves it to a local
 * path. Fields are prefilled from LohnausweiseVerwalten.properties; the stored password is kept as
 * DES cipher bytes in an ISO-8859-1 string, read through decrypt and written through encrypt. On
 * Ausführen the handler builds an ftp URL from the fields and copies the file line by line. It
 * then re-reads the properties, overwrites the transfer keys and stores them, and writes the
 * target path into the caller's textQuelle.
 */
package ch.pt.Lohnausweis;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.Key;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class TransferELM {
	// ===== Attributes =====

	// ===== System ===
	Properties properties = new Properties();

	// ===== Windows =====
	Shell sShell;
	Text textQuelle;
	/**
	 * Modal transfer dialog; every path through the Ausführen handler that tries a transfer ends
	 * by closing it.
	 */
	Shell sTransfer = null; // @jve:decl-index=0:visual-constraint="10,15"
	private Label lHost = null;
	Text textHost = null;
	private Label lBenutzer = null;
	Text textBenutzer = null;
	private Label lPasswort = null;
	Text textPasswort = null;
	private Label lFtpQuelle = null;
	Text textFtpQuelle = null;
	private Label lZieldatei = null;
	Text textFtpZiel = null;
	Text textTransfer = null;
	Button cBPasswortSpeichern = null;
	private Button bFtpZielSuchen = null;
	private Button bAusführenTransfer = null;
	private Button bAbbrechenTransfer = null;
	/**
	 * Static, so each new TransferELM replaces the image loaded by the previous one.
	 */
	private static Image transferFenster = null;

	// ===== Working Variables =====
	String propFtpHost = ""; // @jve:decl-index=0:
	String propFtpBenutzer = "";
	String propFtpPasswort = "";
	String propFtpPasswortSpeichern = "";
	String propFtpQuelle = "";
	String propFtpZiel = "";
	String propQuelle = "";

	// ===== Constructors/Initializers =====

	public TransferELM(Shell sShell, Text textQuelle) {
		// The constructor builds and opens the dialog at once; both fields must be set first
		// because the handlers read them.
		this.sShell = sShell;
		this.textQuelle = textQuelle;
		createSTransfer();
	}

	// ===== Methods =====
	private void createSTransfer() {
		GridData gridData = new GridData();
		gridData.widthHint = 120;
		GridData gridDataShort = new GridData();
		gridDataShort.widthHint = 80;
		GridData gridDataLong = new GridData();
		gridDataLong.widthHint = 250;
		GridLayout gridLayout = new GridLayout();
		// Three columns: each row is a label, an input, then either a filler label or a button.
		gridLayout.numColumns = 3;

		sTransfer = new Shell(sShell, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
		sTransfer.setText("Datei transferieren");
		sTransfer.setLayout(gridLayout);
		sTransfer.setSize(new org.eclipse.swt.graphics.Point(500, 200));

		Display display = Display.getDefault();
		// The image path is resolved against the process working directory.
		transferFenster = new Image(display, "./Transferfenster.jpg");
		sTransfer.setBackgroundImage(transferFenster);
		// INHERIT_FORCE makes every child control draw over the shell's background image.
		sTransfer.setBackgroundMode(SWT.INHERIT_FORCE);

		lHost = new Label(sTransfer, SWT.NONE);
		lHost.setText("Host");
		textHost = new Text(sTransfer, SWT.BORDER);
		textHost.setLayoutData(gridData);
		textHost.setBackground(Display.getCurrent()
				.getSystemColor(SWT.COLOR_WHITE));
		// Empty filler label occupies the third column so the next label starts a new row.
		new Label(sTransfer, SWT.NONE);

		lBenutzer = new Label(sTransfer, SWT.NONE);
		lBenutzer.setText("Benutzer");
		textBenutzer = new Text(sTransfer, SWT.BORDER);
		textBenutzer.setLayoutData(gridDataShort);
		textBenutzer.setBackground(Display.getCurrent()
				.getSystemColor(SWT.COLOR_WHITE));
		new Label(sTransfer, SWT.NONE);

		lPasswort = new Label(sTransfer, SWT.NONE);
		lPasswort.setText("Passwort");
		textPasswort = new Text(sTransfer, SWT.BORDER);
		textPasswort.setEchoChar('*');
		textPasswort.setLayoutData(gridDataShort);
		textPasswort.setBackground(Display.getCurrent()
				.getSystemColor(SWT.COLOR_WHITE));
		cBPasswortSpeichern = new Button(sTransfer, SWT.CHECK);
		cBPasswortSpeichern.setText("Speichern");

		lFtpQuelle = new Label(sTransfer, SWT.NONE);
		lFtpQuelle.setText("Quelldatei (Host)");
		textFtpQuelle = new Text(sTransfer, SWT.BORDER);
		textFtpQuelle.setLayoutData(gridData);
		textFtpQuelle.setBackground(Display.getCurrent()
				.getSystemColor(SWT.COLOR_WHITE));
		new Label(sTransfer, SWT.NONE);

		lZieldatei = new Label(sTransfer, SWT.NONE);
		lZieldatei.setText("Zieldatei (PC)");
		textFtpZiel = new Text(sTransfer, SWT.BORDER);
		textFtpZiel.setLayoutData(gridDataLong);
		textFtpZiel.setBackground(Display.getCurrent()
				.getSystemColor(SWT.COLOR_WHITE));
		bFtpZielSuchen = new Button(sTransfer, SWT.NONE);
		bFtpZielSuchen.setText("Durchsuchen ...");

		textTransfer = new Text(sTransfer, SWT.BORDER);
		textTransfer.setText("Datentransfer läuft ...");
		textTransfer.setEditable(false);
		textTransfer.setVisible(false);

		bAusführenTransfer = new Button(sTransfer, SWT.NONE);
		bAusführenTransfer.setText("Ausführen");

		bAbbrechenTransfer = new Button(sTransfer, SWT.NONE);
		bAbbrechenTransfer.setText("Abbrechen");

		// Properties einlesen und Felder initialisieren
		try {
			// A missing or unreadable file is ignored; the finally block then falls back to "" for
			// every key that is absent.
			properties.load(new FileInputStream("LohnausweiseVerwalten.properties"));
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		finally {
			propFtpHost = properties.getProperty("ftpHost", "");
			propFtpBenutzer = properties.getProperty("ftpBenutzer", "");
			propFtpPasswort = properties.getProperty("ftpPasswort", "");
			propFtpPasswortSpeichern = properties
					.getProperty("ftpPasswortSpeichern", "");
			propFtpQuelle = properties.getProperty("ftpQuelle", "");
			propFtpZiel = properties.getProperty("ftpZiel", "");
		}
		textHost.setText(propFtpHost);
		textBenutzer.setText(propFtpBenutzer);
		try {
			// The cipher bytes were stored as an ISO-8859-1 string, so getBytes with the same
			// charset recovers them byte for byte; any failure leaves the password field empty.
			textPasswort.setText(decrypt(propFtpPasswort.getBytes("ISO-8859-1")));
		} catch (Exception e) {
		}
		// Only the exact value "ON" checks the box; anything else, including absence, leaves it
		// unchecked.
		if (propFtpPasswortSpeichern.equals("ON")) {
			cBPasswortSpeichern.setSelection(true);
		} else {
			cBPasswortSpeichern.setSelection(false);
		}
		if (propFtpQuelle.equals("")) {
			textFtpQuelle.setText("LIB/PMELMP");
		} else {
			textFtpQuelle.setText(propFtpQuelle);
		}
		if (propFtpZiel.equals("")) {
			// new File("") resolves to the working directory, so with working directory C:\app the
			// default target is C:\app\pmelmp.xml.
			File currentDir = new File("");
			textFtpZiel.setText(currentDir.getAbsolutePath() + File.separator
					+ "pmelmp.xml");
		} else {
			textFtpZiel.setText(propFtpZiel);
		}

		// Event Handler
		bFtpZielSuchen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				FileDialog fd = new FileDialog(sTransfer, SWT.SAVE);
				fd.setText("Auswählen Zieldatei (PC)");
				fd.setFilterPath(textFtpZiel.getText());
				String[] filterExt = { "*.*" };
				fd.setFilterExtensions(filterExt);
				// open returns null when the user cancels, leaving the current target unchanged.
				String selected = fd.open();
				if (selected != null) {
					textFtpZiel.setText(selected);
				}
			}
		});

		// Pressing Enter in the dialog triggers Ausführen.
		sTransfer.setDefaultButton(bAusführenTransfer);
		bAusführenTransfer.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				boolean zielOK = true;
				// Zieldatei auf Existenz prüfen und ggf. Ersetzen abfragen
				File ziel = new File(textFtpZiel.getText());
				// Answering No skips the whole transfer and leaves the dialog open with its fields
				// as they are.
				if (ziel.exists()) {
					MessageBox mb = new MessageBox(sTransfer, SWT.YES | SWT.NO
							| SWT.ICON_QUESTION);
					mb.setText("Zieldatei (PC)");
					mb
							.setMessage("Datei existiert bereits. Soll sie ersetzt werden ?");
					zielOK = mb.open() == SWT.YES;
				}
				if (zielOK) {
					// Laden Quelldatei
					URL url;
					try {
						url = new URL("ftp://" + encodeUserInfo(textBenutzer.getText()) + ":"
								+ encodeUserInfo(textPasswort.getText()) + "@"
								+ textHost.getText() + "/"
								+ textFtpQuelle.getText() + ";type=a");
						try {
							// The download runs on the UI thread, so the shell is disabled and
							// update() forces the progress text to paint before the blocking read
							// starts.
							sTransfer.setEnabled(false);
							textTransfer.setVisible(true);
							textTransfer.update();
							BufferedReader in = new BufferedReader(
									new InputStreamReader(url.openStream()));
							FileWriter fw = null;
							fw = new FileWriter(textFtpZiel.getText());
							String s;
							while ((s = in.readLine()) != null) {
								// readLine strips each line terminator, so the written file always
								// uses "\n" and ends with one.
								fw.write(s + "\n");
							}
							in.close();
							if (fw != null) {
								fw.close();
							}
							// Properties neu einlesen
							try {
								// The file is re-read so that keys written to it since the dialog
								// opened are kept; only the keys set below are overwritten.
								properties.load(new FileInputStream(
										"LohnausweiseVerwalten.properties"));
							} catch (FileNotFoundException e1) {
							} catch (IOException e1) {
							}
							// und modifiziert wieder speichern
							FileOutputStream propertiesOut = new FileOutputStream(
									"LohnausweiseVerwalten.properties");
							properties.setProperty("ftpHost", textHost
									.getText());
							properties.setProperty("ftpBenutzer", textBenutzer
									.getText());
							if (cBPasswortSpeichern.getSelection()) {
								try {
									// ISO-8859-1 maps each byte 0–255 to exactly one char, which
									// lets the read at the top of this method reverse the
									// conversion.
									String passwort = new String(encrypt(textPasswort
											.getText()), "ISO-8859-1");
									properties.setProperty("ftpPasswort",
											passwort);
								} catch (Exception e1) {
									// If encryption fails, a literal placeholder is stored instead
									// of the password.
									properties.setProperty("ftpPasswort",
											"passwort");
								}
								properties.setProperty(
										"ftpPasswortSpeichern", "ON");
							} else {
								// With the box unchecked, any previously stored password is
								// cleared.
								properties.setProperty("ftpPasswort", "");
								properties.setProperty(
										"ftpPasswortSpeichern", "OFF");
							}
							properties.setProperty("ftpQuelle", textFtpQuelle
									.getText());
							properties.setProperty("ftpZiel", textFtpZiel
									.getText());
							// Quelle also receives the target path, making the downloaded file the
							// recorded source.
							properties.setProperty("Quelle", textFtpZiel
									.getText());
							properties.store(propertiesOut, null);
							// syncExec runs the runnable on the UI thread; this handler already
							// runs there, so it executes before the dialog closes.
							Display.getDefault().syncExec(new Runnable() {

								public void run() {
									// Quelldatei setzen
									textQuelle.setText(textFtpZiel.getText());
									textQuelle.redraw();
									textQuelle.update();
								}
							});
							sTransfer.setEnabled(true);
							textTransfer.setVisible(false);
							textTransfer.update();
							sTransfer.close();
						} catch (IOException e1) {
							// Reached on any I/O failure: connecting, reading, writing the target,
							// or storing the properties.
							MessageBox messageBox = new MessageBox(sTransfer,
									SWT.OK | SWT.ICON_ERROR);
							messageBox
									.setText("Verarbeitungs-Fehler");
							messageBox
									.setMessage("Datei kann nicht gelesen (Quelle) resp. geschrieben (Ziel) werden.");
							messageBox.open();
							sTransfer.close();
						}
					} catch (MalformedURLException e1) {
						// Thrown only for URL syntax problems, before any connection is attempted.
						MessageBox messageBox = new MessageBox(sTransfer,
								SWT.OK | SWT.ICON_ERROR);
						messageBox
								.setText("Verarbeitungs-Fehler");
						messageBox.setMessage("Verbindung zum Host kann nicht hergestellt werden.");
						messageBox.open();
						sTransfer.close();
					}
				}
			}
		});

		bAbbrechenTransfer.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Closing here saves nothing to the properties file.
				sTransfer.close();
			}
		});

		// pack recomputes the size from the layout, replacing the fixed size set earlier.
		sTransfer.pack();
		// open does not block; the caller's event loop drives the dialog.
		sTransfer.open();
	}

	// ===== Static Methods =====
	private static String encodeUserInfo(String s) {
		try {
			// URLEncoder uses form encoding, where a space becomes "+"; a literal "+" is already
			// "%2B", so the replace turns only spaces into %20.
			return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	public static byte[] encrypt(String clearText) throws Exception {
		// The key is built from the platform-charset bytes of a fixed string, and "DES" uses the
		// provider's default mode and padding.
		Key key = new SecretKeySpec("CHANGEME".getBytes(), "DES");
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// The platform default charset is used here and in decrypt's new String, so a round trip
		// holds only when both calls see the same default.
		byte[] clearBytes = clearText.getBytes();
		byte[] cipherBytes = cipher.doFinal(clearBytes);
		return cipherBytes;
	}

	/**
	 * Inverse of encrypt with the same key; it throws if the bytes are not valid cipher output for
	 * that key.
	 */
	public static String decrypt(byte[] cipherBytes) throws Exception {
		Key key = new SecretKeySpec("CHANGEME".getBytes(), "DES");
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, key);
		byte[] clearBytes = cipher.doFinal(cipherBytes);
		String clearText = new String(clearBytes);
		return clearText;
	}
}

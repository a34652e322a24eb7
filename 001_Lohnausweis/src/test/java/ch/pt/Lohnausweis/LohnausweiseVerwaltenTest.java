/*
 * Drives the application's main window through its SWT widgets and checks what it leaves on disk.
 * window queues the test steps with asyncExec before main runs, so they run on the open window's
 * shell when the display dispatches, and the shell is closed afterwards. Helpers find Text fields
 * by their index in a depth-first walk and buttons by label, and click imitates a user's
 * selection. Each test starts with no stored properties file and an empty output folder. It then
 * checks the produced file, the arguments a stub reader script received and the settings written
 * to the properties file.
 */
package ch.pt.Lohnausweis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

/**
 * The window as LohnausweiseVerwalten.main opens it (working directory 001_Lohnausweis, under
 * Xvfb), driven through its widgets; the targets need no message box.
 */
public class LohnausweiseVerwaltenTest {

	static final File PROPERTIES = new File("LohnausweiseVerwalten.properties");
	static final String DEMO = new File("../testdata/ICHAGCompanySig.xml").getAbsolutePath();
	static final File OUT = new File("target/gui").getAbsoluteFile();

	/** Opens the window through main and runs the steps on it inside its event loop, then closes it. */
	static void window(final Consumer<Shell> steps) {
		final Display display = Display.getDefault();
		display.asyncExec(new Runnable() {
			public void run() {
				Shell shell = display.getShells()[0];
				try {
					steps.accept(shell);
				} finally {
					// Closing in finally means a failing assertion inside the steps still closes
					// the window, so the test does not wait forever on an open shell.
					shell.close();
				}
			}
		});
		LohnausweiseVerwalten.main(new String[0]);
	}

	/**
	 * Walks children depth-first in their order and descends into every Composite, including a
	 * match; the indices used by text follow this order, so index 0 is the first Text met.
	 */
	static <T extends Control> List<T> widgets(Composite parent, Class<T> type, List<T> found) {
		for (Control c : parent.getChildren()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Composite) {
				widgets((Composite) c, type, found);
			}
		}
		return found;
	}

	static Text text(Shell shell, int index) {
		return widgets(shell, Text.class, new ArrayList<Text>()).get(index);
	}

	static Button button(Shell shell, String label) {
		for (Button b : widgets(shell, Button.class, new ArrayList<Button>())) {
			if (b.getText().equals(label)) {
				return b;
			}
		}
		// An unknown label fails the test with the label as its message.
		throw new AssertionError(label);
	}

	static void click(Button b) {
		if ((b.getStyle() & (SWT.RADIO | SWT.CHECK)) != 0) {
			// A check box flips its selection; a radio button is always set to true, as a click
			// would. Trace: a selected check box gives !true || false = false; a selected radio
			// gives false || true = true. Push buttons are left as they are.
			b.setSelection(!b.getSelection() || (b.getStyle() & SWT.RADIO) != 0);
		}
		// notifyListeners only calls the listeners and does not deselect the other radio buttons
		// of a group, which is why run clears the siblings first.
		b.notifyListeners(SWT.Selection, new Event());
	}

	/** a reader script (in a folder with a space) that writes its arguments to OUT/args.txt */
	static String reader() throws Exception {
		File script = new File("target/gui reader/reader.sh").getAbsoluteFile();
		script.getParentFile().mkdirs();
		// printf '%s\n' writes each argument on its own line, so a path split at the space in the
		// folder name would show up as two lines.
		Files.write(script.toPath(), ("#!/bin/sh\nprintf '%s\\n' \"$@\" > '" + OUT + "/args.txt'\n").getBytes("UTF-8"));
		script.setExecutable(true);
		return script.getPath();
	}

	static String readerArguments() throws Exception {
		File args = new File(OUT, "args.txt");
		// Polls up to 100 times at 100 ms, about 10 seconds, because the reader runs as its own
		// process. If args.txt never appears, readAllBytes throws.
		for (int i = 0; i < 100 && args.length() == 0; i++) {
			Thread.sleep(100);
		}
		return new String(Files.readAllBytes(args.toPath()), "UTF-8");
	}

	/** fills Quelle, Ziel and Reader, picks the mode and presses the default button (Ausführen) */
	static void run(final String mode, final File ziel, final boolean left, final String reader) {
		window(new Consumer<Shell>() {
			public void accept(Shell shell) {
				text(shell, 0).setText(DEMO);
				text(shell, 1).setText(ziel.getPath());
				text(shell, 2).setText(reader);
				Button rb = button(shell, mode);
				// Deselects every button under the mode button's parent, so after the click only
				// the chosen mode is selected.
				for (Button other : widgets(rb.getParent(), Button.class, new ArrayList<Button>())) {
					other.setSelection(false);
				}
				click(rb);
				if (left) {
					click(button(shell, "Adresse links (anstatt rechts)"));
				}
				click(shell.getDefaultButton());
			}
		});
	}

	static Properties stored() throws Exception {
		Properties p = new Properties();
		FileInputStream in = new FileInputStream(PROPERTIES);
		p.load(in);
		in.close();
		return p;
	}

	@Before
	public void clean() {
		// Removing the settings and old outputs keeps a previous test's files, such as args.txt,
		// from satisfying this test's checks.
		PROPERTIES.delete();
		OUT.mkdirs();
		for (File f : OUT.listFiles()) {
			f.delete();
		}
	}

	@Test
	public void pruefenWritesThePlausibilityReport() throws Exception {
		File ziel = new File(OUT, "check.xml");
		run("Prüfen (-> .xml)", ziel, false, "");
		assertTrue(new String(Files.readAllBytes(ziel.toPath()), "UTF-8").contains("<PlausibilityReport"));
		assertEquals(DEMO, stored().getProperty("Quelle"));
		assertEquals("RIGHT", stored().getProperty("Adresse"));
		// As asserted here, the check mode stores Quelle and the address side but no Ziel.
		assertNull(stored().getProperty("Ziel"));
	}

	@Test
	public void erstellenWritesTheCertificatesAndKeepsTheSettings() throws Exception {
		File ziel = new File(OUT, "certificates.pdf");
		String reader = reader();
		run("Erstellen (-> .pdf)", ziel, true, reader);
		// The sample data is expected to give four certificate pages.
		assertEquals(4, new PdfReader(ziel.getPath()).getNumberOfPages());
		// Exactly one argument, the output path, must reach the reader.
		assertEquals(ziel.getPath() + "\n", readerArguments());
		assertEquals(ziel.getPath(), stored().getProperty("Ziel"));
		assertEquals("LEFT", stored().getProperty("Adresse"));
		assertEquals(reader, stored().getProperty("Reader"));
	}

	@Test
	public void statistikWritesTheStatistics() throws Exception {
		File ziel = new File(OUT, "statistics.pdf");
		run("Statistik (-> .pdf)", ziel, false, reader());
		// The raw page content is decoded as ISO-8859-1, one character per byte, and searched for
		// the PDF string literal.
		assertTrue(new String(new PdfReader(ziel.getPath()).getPageContent(1), "ISO-8859-1").contains("(Statistique)"));
		assertEquals(ziel.getPath() + "\n", readerArguments());
		assertEquals(DEMO, stored().getProperty("Quelle"));
	}

	@Test
	public void storedSettingsFillANewWindow() throws Exception {
		// The settings are written before the window opens, so the test sees whether a new window
		// fills its fields from them.
		Properties p = new Properties();
		p.setProperty("Quelle", "/data/elm.xml");
		p.setProperty("Ziel", "/data/lohnausweise.pdf");
		p.setProperty("Reader", "/usr/bin/evince");
		p.setProperty("Adresse", "LEFT");
		FileOutputStream out = new FileOutputStream(PROPERTIES);
		p.store(out, null);
		out.close();
		final String[] seen = new String[4];
		window(new Consumer<Shell>() {
			public void accept(Shell shell) {
				seen[0] = text(shell, 0).getText();
				seen[1] = text(shell, 1).getText();
				seen[2] = text(shell, 2).getText();
				seen[3] = String.valueOf(button(shell, "Adresse links (anstatt rechts)").getSelection());
			}
		});
		assertEquals("/data/elm.xml", seen[0]);
		assertEquals("/data/lohnausweise.pdf", seen[1]);
		assertEquals("/usr/bin/evince", seen[2]);
		assertEquals("true", seen[3]);
		// The steps only read the fields, so no certificates may have been produced.
		assertFalse(new File(OUT, "certificates.pdf").exists());
	}
}

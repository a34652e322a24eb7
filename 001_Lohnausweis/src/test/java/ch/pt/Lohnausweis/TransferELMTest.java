/*
 * Runs the transfer dialog of the main window against a local Apache FtpServer. Before each test
 * the sample file is copied into the server home as LIB/PMELMP, a free port is probed, two users
 * are created and the server starts on loopback; after each test it stops. The tests open the
 * dialog through the menu, fill its Text fields by index and press its default button. They then
 * compare the download with the source, check its signature and read the saved settings.
 */
package ch.pt.Lohnausweis;

import static ch.pt.Lohnausweis.LohnausweiseVerwaltenTest.PROPERTIES;
import static ch.pt.Lohnausweis.LohnausweiseVerwaltenTest.button;
import static ch.pt.Lohnausweis.LohnausweiseVerwaltenTest.click;
import static ch.pt.Lohnausweis.LohnausweiseVerwaltenTest.stored;
import static ch.pt.Lohnausweis.LohnausweiseVerwaltenTest.text;
import static ch.pt.Lohnausweis.LohnausweiseVerwaltenTest.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.io.FileInputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.function.Consumer;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ch.telvaro.lohnstandard.viewgen.Viewgen;

/** Datei > Transferieren against a real FTP server on a free loopback port. */
public class TransferELMTest {

	static final File SOURCE = new File("../testdata/ICHAGCompanySig.xml");

	FtpServer server;
	int port;
	File ziel = new File("target/ftp/pmelmp.xml").getAbsoluteFile();

	@Before
	public void startServer() throws Exception {
		File home = new File("target/ftp/home").getAbsoluteFile();
		new File(home, "LIB").mkdirs();
		// REPLACE_EXISTING lets repeated runs overwrite the remote file.
		Files.copy(SOURCE.toPath(), new File(home, "LIB/PMELMP").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// Deleting the old download keeps a previous run's file from passing the checks.
		ziel.delete();
		PROPERTIES.delete();
		// Port 0 makes the system pick a free port, which is read and released before the server
		// binds it.
		ServerSocket free = new ServerSocket(0);
		port = free.getLocalPort();
		free.close();

		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		BaseUser user = new BaseUser();
		user.setName("elm");
		user.setPassword("g\u00e9heim");
		user.setHomeDirectory(home.getPath());
		// No WritePermission is granted, so the users can only read, which is all a download
		// needs.
		user.setAuthorities(Collections.<Authority>emptyList());
		users.save(user);
		BaseUser lohn = new BaseUser();
		// This user's name and password hold @, : and /, characters reserved in a URL.
		lohn.setName("lohn@ich");
		lohn.setPassword("a@b:c/d");
		lohn.setHomeDirectory(home.getPath());
		lohn.setAuthorities(Collections.<Authority>emptyList());
		users.save(lohn);
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(port);
		factory.addListener("default", listener.createListener());
		factory.setUserManager(users);
		server = factory.createServer();
		server.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static Shell dialog(Shell main) {
		// Fires the first item of the first menu, then finds the new dialog among the main shell's
		// child shells by its title.
		main.getMenuBar().getItem(0).getMenu().getItem(0).notifyListeners(SWT.Selection, new Event());
		for (Shell s : main.getShells()) {
			if (s.getText().equals("Datei transferieren")) {
				return s;
			}
		}
		throw new AssertionError("no dialog");
	}

	@Test
	public void theTransferFillsQuelleAndTheSavedPasswordComesBack() throws Exception {
		final String[] seen = new String[3];
		window(new Consumer<Shell>() {
			public void accept(Shell main) {
				Shell transfer = dialog(main);
				text(transfer, 0).setText("localhost:" + port);
				text(transfer, 1).setText("elm");
				text(transfer, 2).setText("g\u00e9heim");
				// Speichern is clicked before the transfer so that the password is stored.
				click(button(transfer, "Speichern"));
				text(transfer, 3).setText("LIB/PMELMP");
				text(transfer, 4).setText(ziel.getPath());
				click(transfer.getDefaultButton());
				// A successful transfer is expected to dispose the dialog and to put the target
				// path into the main window's first field.
				seen[0] = String.valueOf(transfer.isDisposed());
				seen[1] = text(main, 0).getText();
				// Reopening the dialog shows whether the saved password is filled in again.
				Shell again = dialog(main);
				seen[2] = text(again, 2).getText();
				again.close();
			}
		});
		assertEquals("true", seen[0]);
		assertEquals(ziel.getPath(), seen[1]);
		assertEquals("g\u00e9heim", seen[2]);
		// trim makes line ends at the start or end of the file irrelevant to the comparison.
		assertEquals(new String(Files.readAllBytes(SOURCE.toPath()), "UTF-8").trim(),
				new String(Files.readAllBytes(ziel.toPath()), "UTF-8").trim());
		assertEquals("correct", new Viewgen().checkSignature(new FileInputStream(ziel))[0]);
		assertEquals("localhost:" + port, stored().getProperty("ftpHost"));
		assertEquals("elm", stored().getProperty("ftpBenutzer"));
		assertEquals("ON", stored().getProperty("ftpPasswortSpeichern"));
		// The stored password must not be the plain text.
		assertNotEquals("g\u00e9heim", stored().getProperty("ftpPasswort"));
		assertEquals("LIB/PMELMP", stored().getProperty("ftpQuelle"));
		assertEquals(ziel.getPath(), stored().getProperty("Quelle"));
	}

	@Test
	public void aLoginWithReservedUrlCharactersReachesTheServer() throws Exception {
		window(new Consumer<Shell>() {
			public void accept(Shell main) {
				Shell transfer = dialog(main);
				text(transfer, 0).setText("localhost:" + port);
				text(transfer, 1).setText("lohn@ich");
				text(transfer, 2).setText("a@b:c/d");
				text(transfer, 3).setText("LIB/PMELMP");
				text(transfer, 4).setText(ziel.getPath());
				click(transfer.getDefaultButton());
			}
		});
		assertEquals("correct", new Viewgen().checkSignature(new FileInputStream(ziel))[0]);
	}

	@Test
	public void withoutSpeichernNoPasswordIsKept() throws Exception {
		window(new Consumer<Shell>() {
			public void accept(Shell main) {
				Shell transfer = dialog(main);
				text(transfer, 0).setText("localhost:" + port);
				text(transfer, 1).setText("elm");
				text(transfer, 2).setText("g\u00e9heim");
				// The remote path field keeps its initial value and Speichern stays unchecked, yet
				// a non-empty file is still expected.
				text(transfer, 4).setText(ziel.getPath());
				click(transfer.getDefaultButton());
			}
		});
		assertEquals("OFF", stored().getProperty("ftpPasswortSpeichern"));
		// With saving off, the password is stored as an empty string.
		assertEquals("", stored().getProperty("ftpPasswort"));
		assertFalse(Files.readAllLines(Paths.get(ziel.getPath())).isEmpty());
	}
}

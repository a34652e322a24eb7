/*
 * Runs decodeRsa and the stream self-test as separate JVMs in a scratch folder, then checks their
 * output, exit status and the files they write. One test encrypts a text with rsaCipher, passes
 * the private key to decodeRsa as hex and compares the decoded file with the text. Another test
 * checks that a short modulus goes through the installed provider.
 */
package ch.telvaro.common.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** decodeRsa and the stream self-test as a user runs them: JVMs of their own in a scratch folder. */
public class RsaFilesTest {

	/**
	 * Absolute, so that the test and each child JVM, whose working directory is set to it, resolve
	 * file names against the same folder.
	 */
	static final File DIR = new File("002_telvaro/target/rsa").getAbsoluteFile();

	/**
	 * Starts the main class with the current JVM and class path and merges stderr into stdout. It
	 * stores all output as UTF-8 in out[0] and returns the exit status. Output is drained before
	 * waitFor so that a full pipe cannot stall the child.
	 */
	static int run(String[] out, Class main, String... args) throws Exception {
		DIR.mkdirs();
		List<String> cmd = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), main.getName()));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).directory(DIR).redirectErrorStream(true).start();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		InputStream in = p.getInputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			bytes.write(buf, 0, n);
		}
		out[0] = bytes.toString("UTF-8");
		return p.waitFor();
	}

	@Test
	public void decodeRsaDecodesWhatRsaCipherEncoded() throws Exception {
		rsaCipher cipher = new rsaCipher();
		KeyPair pair = cipher.createKeyPair(512);
		String text = "Lohnausweis 2006: 42'000.00 CHF, längerer Text als ein einziger RSA-Block von 53 Bytes fassen kann";
		DIR.mkdirs();
		cipher.encode(pair.getPublic(), text, new FileOutputStream(new File(DIR, "lohn.txt.enc")));
		RSAPrivateKey key = (RSAPrivateKey) pair.getPrivate();
		String[] out = new String[1];
		// Modulus and private exponent are passed as hex of their two's-complement bytes. The test
		// expects status 1 after decoding, and lohn.txt.enc is written back as lohn.txt with the
		// .enc suffix dropped.
		assertEquals(out[0], 1, run(out, decodeRsa.class, rsaCipher.toHexString(key.getModulus().toByteArray()),
				rsaCipher.toHexString(key.getPrivateExponent().toByteArray()), "lohn.txt.enc"));
		assertTrue(out[0].contains("decoded (output saved in /lohn.txt/)"));
		assertEquals(text, new String(Files.readAllBytes(new File(DIR, "lohn.txt").toPath()), "UTF-8"));

		// A key that is not hex ends with status 255 and a key-format message, and so does a
		// single argument, with the usage text.
		assertEquals(255, run(out, decodeRsa.class, "xyz", "01", "lohn.txt.enc"));
		assertTrue(out[0].contains("Wrong key format"));
		assertEquals(255, run(out, decodeRsa.class, "1"));
		assertTrue(out[0].contains("Usage"));
	}

	@Test
	public void theStreamSelfTestRoundTrips() throws Exception {
		String[] out = new String[1];
		// The self-test writes Test77.enc and Test77.dec into DIR, which is its working directory.
		run(out, RsaCipherTestStream.class);
		assertTrue(out[0], out[0].contains("Test77.dec written"));
		assertEquals("this is plaintext 1234567890", new String(Files.readAllBytes(new File(DIR, "Test77.dec").toPath()), "UTF-8"));
		assertFalse(Arrays.equals(Files.readAllBytes(new File(DIR, "Test77.enc").toPath()),
				"this is plaintext 1234567890".getBytes("UTF-8")));
	}

	@Test
	public void keysShorterThan512BitsThroughTheInstalledProvider() throws Exception {
		byte[] mod = { 0x00, -0x20, 0x11, 0x63, -0x08, -0x78, 0x33, 0x49, 0x4a, 0x17, -0x76, 0x61, -0x21, -0x26, 0x6a, 0x2f,
				-0x5c, 0x33, 0x13, 0x20, 0x77, 0x6e, -0x5a, -0x74, 0x02, -0x4e, 0x5e, -0x73, 0x5c, 0x52, 0x20, -0x60, 0x5a,
				0x2d, 0x4e, -0x18, -0x19, 0x53, 0x2b, 0x78, 0x44, 0x45, -0x5f, -0x38, 0x05, 0x13, -0x15, -0x5b, 0x2b };
		// Passes a modulus shorter than 512 bits through constructPublicKey and expects 48 bytes
		// of cipher text.
		byte[] cipherText = new rsaCipher().encode(rsaCipher.constructPublicKey(mod, new byte[] { 1, 0, 1 }), "this is plaintext".getBytes());
		assertEquals(48, cipherText.length);
		// toRawBytes accepts upper-case hex and toHexString writes lower case, so "0A1F" comes
		// back as "0a1f".
		assertEquals("0a1f", rsaCipher.toHexString(rsaCipher.toRawBytes("0A1F")));
	}
}

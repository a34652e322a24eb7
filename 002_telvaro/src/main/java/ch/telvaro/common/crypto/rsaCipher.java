package ch.telvaro.common.crypto;

import iaik.security.rsa.RSAPrivateKey;
import iaik.security.rsa.RSAPublicKey;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.interfaces.RSAKey;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * RSA with PKCS#1 v1.5 padding. Longer data is cut into blocks that fit the key (key length
 * less 11 bytes), each block's cipher text has the key length, one after another; this is the
 * format of the encoded files.
 */
public class rsaCipher {

	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	private static final String PROVIDER = "BC";

	public rsaCipher() {
		installProvider();
	}

	/** installs the JCE provider, which also takes keys shorter than 512 bits */
	public static boolean installProvider() {
		// Added only when absent, so repeated construction does not register the provider twice.
		if (Security.getProvider(PROVIDER) == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
		return Security.getProvider(PROVIDER) != null;
	}

	public static RSAPrivateKey constructPrivateKey(byte[] modulus, byte[] exponent) {
		// Signum 1 reads the bytes as unsigned, so a leading byte of 0x80 or more does not give a
		// negative number.
		return new RSAPrivateKey(new BigInteger(1, modulus), new BigInteger(1, exponent));
	}

	public static RSAPublicKey constructPublicKey(byte[] modulus, byte[] exponent) {
		return new RSAPublicKey(new BigInteger(1, modulus), new BigInteger(1, exponent));
	}

	/** hex text, two digits a byte, into bytes */
	public static byte[] toRawBytes(String hex) throws InvalidKeyFormatException {
		// Rejects null and odd lengths; an empty string gives an empty array.
		if (hex == null || hex.length() % 2 != 0) {
			throw new InvalidKeyFormatException("Wrong key format");
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			int high = Character.digit(hex.charAt(2 * i), 16);
			int low = Character.digit(hex.charAt(2 * i + 1), 16);
			if (high < 0 || low < 0) {
				throw new InvalidKeyFormatException("Wrong key format");
			}
			// For example, "1f" gives high 1 and low 15, which is 0x1F.
			bytes[i] = (byte) (high << 4 | low);
		}
		return bytes;
	}

	public static String toHexString(byte[] bytes) {
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// The & 0xF drops the sign that >> 4 carries in from a negative byte, so 0xAB gives
			// "ab" and 0x05 keeps its leading zero as "05".
			hex.append(Character.forDigit(bytes[i] >> 4 & 0xF, 16)).append(Character.forDigit(bytes[i] & 0xF, 16));
		}
		return hex.toString();
	}

	public KeyPair createKeyPair(int bits) throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", PROVIDER);
		generator.initialize(bits);
		return generator.generateKeyPair();
	}

	public byte[] encode(PublicKey key, byte[] data) throws Exception {
		return crypt(Cipher.ENCRYPT_MODE, key, data);
	}

	public byte[] decode(PrivateKey key, byte[] data) throws Exception {
		return crypt(Cipher.DECRYPT_MODE, key, data);
	}

	/** encodes the text into the stream, which is then closed */
	public void encode(PublicKey key, String text, OutputStream out) throws Exception {
		try {
			out.write(encode(key, text.getBytes("UTF-8")));
			out.flush();
		} finally {
			out.close();
		}
	}

	/** decodes the stream into the other; both are closed; false on any failure */
	public boolean decode(PrivateKey key, InputStream in, OutputStream out) {
		try {
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads to the end of the stream; everything is buffered because decoding needs the
			// whole cipher text.
			for (int n; (n = in.read(buffer)) > 0;) {
				data.write(buffer, 0, n);
			}
			// Written only after the whole text has been decoded, so a failure leaves nothing in
			// out.
			out.write(decode(key, data.toByteArray()));
			out.flush();
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			try {
				in.close();
				out.close();
			} catch (Exception e) {
				// nothing left to do
			}
		}
	}

	/** block by block: clear blocks of key length less 11 bytes, cipher blocks of key length */
	private byte[] crypt(int mode, Key key, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION, PROVIDER);
		cipher.init(mode, key);
		// Modulus length in whole bytes, e.g. 1024 bits gives 128, so a clear block holds 117
		// bytes.
		int keyLength = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
		// 11 bytes is the minimum PKCS#1 v1.5 padding.
		int block = mode == Cipher.ENCRYPT_MODE ? keyLength - 11 : keyLength;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Empty data gives empty output. When decoding, the input must be a multiple of the key
		// length, or the shorter last block fails.
		for (int offset = 0; offset < data.length; offset += block) {
			// doFinal resets the cipher, so the same instance serves every block.
			out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
		}
		return out.toByteArray();
	}
}

/*
 * Stand-in (stubs/) for the RSA private key type of a commercial JCE library that no registry
 * serves: a key over a modulus and an exponent, as the JCE's RSA ciphers take it.
 */
package iaik.security.rsa;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.spec.RSAPrivateKeySpec;

public class RSAPrivateKey implements java.security.interfaces.RSAPrivateKey {

	private final BigInteger modulus;

	private final BigInteger exponent;

	public RSAPrivateKey(BigInteger modulus, BigInteger exponent) {
		this.modulus = modulus;
		this.exponent = exponent;
	}

	public BigInteger getModulus() {
		return modulus;
	}

	public BigInteger getPrivateExponent() {
		return exponent;
	}

	public String getAlgorithm() {
		return "RSA";
	}

	public String getFormat() {
		return "PKCS#8";
	}

	/** the PKCS#8 encoding, or null where the JDK refuses the key */
	public byte[] getEncoded() {
		try {
			return KeyFactory.getInstance("RSA").generatePrivate(new RSAPrivateKeySpec(modulus, exponent)).getEncoded();
		} catch (Exception e) {
			return null;
		}
	}
}

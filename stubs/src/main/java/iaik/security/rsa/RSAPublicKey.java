/*
 * Stand-in (stubs/) for the RSA public key type of a commercial JCE library that no registry
 * serves: a key over a modulus and an exponent, as the JCE's RSA ciphers take it.
 */
package iaik.security.rsa;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.spec.RSAPublicKeySpec;

public class RSAPublicKey implements java.security.interfaces.RSAPublicKey {

	private final BigInteger modulus;

	private final BigInteger exponent;

	public RSAPublicKey(BigInteger modulus, BigInteger exponent) {
		this.modulus = modulus;
		this.exponent = exponent;
	}

	public BigInteger getModulus() {
		return modulus;
	}

	public BigInteger getPublicExponent() {
		return exponent;
	}

	public String getAlgorithm() {
		return "RSA";
	}

	public String getFormat() {
		return "X.509";
	}

	/** the X.509 encoding, or null where the JDK refuses the key */
	public byte[] getEncoded() {
		try {
			return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modulus, exponent)).getEncoded();
		} catch (Exception e) {
			return null;
		}
	}
}

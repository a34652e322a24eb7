/*
 * Round-trips a fixed plaintext through RSA and prints each stage as hex. It builds a private key
 * and a public key from the same modulus bytes and separate exponent bytes, using rsaCipher's
 * static constructors. It then encrypts with the public key and decrypts with the private key, so
 * the first and last printed lines can be compared.
 */
package ch.telvaro.common.crypto;

import iaik.security.rsa.RSAPrivateKey;
import iaik.security.rsa.RSAPublicKey;

import java.security.PrivateKey;
import java.security.PublicKey;

class RsaCipherTestBytes {
  public static void main(String[] args) {
    rsaCipher aCiph = new rsaCipher();

    byte[] mod = {
      // Modulo for test
      0x00, -0x20, 0x11, 0x63, -0x08, -0x78, 0x33, 0x49, 0x4a, 0x17,
      -0x76, 0x61, -0x21, -0x26, 0x6a, 0x2f, -0x5c, 0x33, 0x13, 0x20,
      0x77, 0x6e, -0x5a, -0x74, 0x02, -0x4e, 0x5e, -0x73, 0x5c, 0x52,
      0x20, -0x60, 0x5a, 0x2d, 0x4e, -0x18, -0x19, 0x53, 0x2b, 0x78,
      0x44, 0x45, -0x5f, -0x38, 0x05, 0x13, -0x15, -0x5b, 0x2b
    };

    byte[] expPublic = { 0x01, 0x00, 0x01 };

    byte[] expPrivate = {
      // Priv for test (placeholder, insert the private exponent here)
      0x00
    };

    try {
      RSAPrivateKey key=rsaCipher.constructPrivateKey(mod,expPrivate);
      RSAPublicKey key1=rsaCipher.constructPublicKey(mod,expPublic);

      byte[] dataToEncrypt = new String("this is plaintext").getBytes();

      System.out.println("ClearText: "+rsaCipher.toHexString(dataToEncrypt));
      byte[] cipherText = aCiph.encode((PublicKey) key1,dataToEncrypt);
      System.out.println("CipherText: "+rsaCipher.toHexString(cipherText));
      // Decoding only gives back the plaintext if the private key shares its modulus with the
      // public key used to encode.
      byte[] clearText = aCiph.decode((PrivateKey) key,cipherText);
      System.out.println("ClearText: "+rsaCipher.toHexString(clearText));
    }
    catch(Exception e) {
      System.out.println("Error "+e);
      e.printStackTrace();
    }
  }
}

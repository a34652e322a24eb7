/*
 * Round-trips a string through files. It makes a fresh key pair and encodes the string with the
 * public key into Test77.enc. It then reads that file back and decodes it with the private key
 * into Test77.dec.
 */
package ch.telvaro.common.crypto;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

class RsaCipherTestStream {
  public static void main(String[] args) {
    String testFileName = new String("Test77");

    try {
      rsaCipher aCiph = new rsaCipher();
      // The key size passed here is 512. The keys are never stored, so an .enc file is only
      // decodable by the same run that wrote it.
      KeyPair aKeyPair = aCiph.createKeyPair(512);

      PrivateKey privateKey = aKeyPair.getPrivate();
      PublicKey publicKey = aKeyPair.getPublic();

      FileOutputStream encodedStream = new FileOutputStream(testFileName + ".enc");
      aCiph.encode(publicKey, "this is plaintext 1234567890", encodedStream);
      System.out.println(testFileName + ".enc written");

      FileInputStream toDecodeStream = new FileInputStream(testFileName + ".enc");
      FileOutputStream decodedStream = new FileOutputStream(testFileName + ".dec");
      aCiph.decode(privateKey, toDecodeStream, decodedStream);
      System.out.println(testFileName + ".dec written");
    }
    catch(Exception e) {
      System.out.println("Error "+e);
      e.printStackTrace();
    }
  }
}

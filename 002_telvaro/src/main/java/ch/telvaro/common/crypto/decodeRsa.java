/*
 * Command-line decoder that takes a modulus, a private exponent and an input file path. It
 * installs the RSA provider and builds the private key from the two text arguments through
 * rsaCipher.toRawBytes. It then streams the decoded file to an output name derived from the input.
 * Each failure prints a message and exits with -1.
 */
package ch.telvaro.common.crypto;

import iaik.security.rsa.RSAPrivateKey;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.PrivateKey;

class decodeRsa {
  public static void main(String[] args) {
    byte[] mod=null;
    byte[] exp=null;
    FileInputStream encodedF=null;
    FileOutputStream decodedF=null;
    String outputFileName=null;
    RSAPrivateKey key=null;

    if(args.length!=3) {
      System.out.println("Usage: Modulus Exponent FileToDecode");
      System.exit(-1);
    }

    if(!rsaCipher.installProvider()) {
      System.out.println("RSA provider installation failed");
      System.exit(-1);
    }

    try {
      key=rsaCipher.constructPrivateKey(rsaCipher.toRawBytes(args[0]),rsaCipher.toRawBytes(args[1]));
    }catch (Exception e){
      System.out.println("Wrong key format");
      System.exit(-1);
    }

    try { 
      encodedF = new FileInputStream(args[2]);

      // The output name drops a trailing .enc, so data.enc becomes data. Any other name, or one of
      // four characters or fewer such as .enc itself, gets .dec appended, so notes.txt becomes
      // notes.txt.dec.
      if(args[2].length()>4){
        String ext = args[2].substring(args[2].length()-4,args[2].length());
        if(ext.equals(".enc"))
        {
          outputFileName = new String(args[2].substring(0,args[2].length()-4));
          decodedF = new FileOutputStream(outputFileName);
        }else{
          outputFileName = new String(args[2]+".dec");
          decodedF = new FileOutputStream(outputFileName);
        }
      }else{
        outputFileName = new String(args[2]+".dec");
        decodedF = new FileOutputStream(outputFileName);
      }
    }catch (Exception e){
      System.out.println("Error "+e);
      System.exit(-1);
    }

    rsaCipher ciph = new rsaCipher();
    if(ciph.decode((PrivateKey) key,encodedF,decodedF))
    {
      System.out.println("File /"+args[2]+"/ decoded (output saved in /"+outputFileName+"/)");
      // Success exits with status 1, while every failure exits with -1.
      System.exit(1);
    }else{
      System.out.println("Decoding failed");
      System.exit(-1);
    }
  }
}

package ch.telvaro.common.crypto;

/**
 * Exception to indicate that a key can't be converted into a rsa key.
  */
public class InvalidKeyFormatException extends Exception {
    /**
     * No-argument form for callers without a message.
     */
    public InvalidKeyFormatException(){

    }
     
    public InvalidKeyFormatException(String eString){
        super(eString);
    }
}

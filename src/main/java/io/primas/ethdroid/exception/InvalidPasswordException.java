/*
 * Checked exception wrapping the cause of a failed keystore decryption, such as web3j's
 * CipherException.
 */
package io.primas.ethdroid.exception;

public class InvalidPasswordException extends Exception {

    public InvalidPasswordException(Throwable cause) {
        super(cause);
    }

}

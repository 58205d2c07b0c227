/*
 * Checked wrapper for keystore and cipher failures, separate from java.security.KeyStoreException.
 */
package io.primas.ethdroid.exception;

public class KeyStoreException extends Exception {

    public KeyStoreException(Throwable cause) {
        super(cause);
    }

}

/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package io.primas.ethdroid.exception;

public class EthDroidException extends RuntimeException {
  public EthDroidException(String message) {
    super(message);
  }
}

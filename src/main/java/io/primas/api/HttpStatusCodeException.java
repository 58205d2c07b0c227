/*
 * Unchecked exception holding an HTTP status code, with the message "Http status code is not ok: "
 * followed by the code.
 */
package io.primas.api;

public class HttpStatusCodeException extends RuntimeException {

    private int statusCode;

    public HttpStatusCodeException(int statusCode) {
        super(messageFor(statusCode));
        this.statusCode = statusCode;
    }

    private static String messageFor(int statusCode) {
        return "Http status code is not ok: " + statusCode;
    }
}

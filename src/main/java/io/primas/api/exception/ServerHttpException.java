/*
 * Carries an HTTP error's text and numeric code as a Throwable; getMessage returns the message set
 * through setMessage, and null until one is set.
 */
package io.primas.api.exception;

/**
 * 服务器Http异常
 */
public class ServerHttpException extends Throwable {

    String message;
    int code;

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

package io.primas.api.response;

/**
 * Common envelope of every server reply: whether the call succeeded, the server's message and
 * the payload.
 */
public class Resp<T> {

    /**
     * Filled by Gson from the JSON reply. Read data only after success; a failed reply may have no
     * data.
     */
    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

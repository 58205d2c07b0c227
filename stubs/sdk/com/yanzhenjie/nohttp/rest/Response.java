// Stand-in for the NoHttp library (not served): the outcome of one request.
package com.yanzhenjie.nohttp.rest;

public class Response<T> {

    private final T result;
    private final Exception exception;

    public Response(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** True when the request got an answer and parsed it. */
    public boolean isSucceed() {
        return exception == null;
    }

    public T get() {
        return result;
    }
}

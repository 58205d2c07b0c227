// Stand-in for the NoHttp library (not served): a GET request for one URL, with the parser that
// turns the body into the result type.
package com.yanzhenjie.nohttp.rest;

public abstract class Request<T> {

    private final String url;
    private volatile boolean canceled;

    public Request(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }

    /** A canceled request delivers no callbacks. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Turns the response body into the result; the charset comes from the Content-Type header. */
    public abstract T parseResponse(String charset, byte[] responseBody) throws Exception;
}

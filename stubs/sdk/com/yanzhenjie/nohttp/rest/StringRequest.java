// Stand-in for the NoHttp library (not served): a request whose result is the body as text.
package com.yanzhenjie.nohttp.rest;

public class StringRequest extends Request<String> {

    public StringRequest(String url) {
        super(url);
    }

    @Override
    public String parseResponse(String charset, byte[] responseBody) throws Exception {
        return responseBody == null ? "" : new String(responseBody, charset == null ? "UTF-8" : charset);
    }
}

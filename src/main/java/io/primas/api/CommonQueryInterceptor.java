/*
 * OkHttp interceptor that swaps each request for a copy with the common query parameters and
 * passes it down the chain.
 */
package io.primas.api;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonQueryInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();

        Request newRequest = CommonQueryGenerator.addCommonParams(request);

        return chain.proceed(newRequest);
    }
}

/*
 * Checks that CommonQueryInterceptor adds the locale saved through LocaleUtil as a lang query
 * parameter. The OkHttp client chains that interceptor before a second one. The second records the
 * request it receives and answers with a canned 200 JSON response. No network is touched, and the
 * recorded request is exactly what would have been sent.
 */
package io.primas.api;

import static org.junit.Assert.assertEquals;

import io.primas.util.LocaleUtil;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every request leaves with the language of the app as its "lang" query parameter.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonQueryTest {

    @Test
    public void languageIsAddedToEachRequest() throws Exception {
        AtomicReference<Request> sent = new AtomicReference<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CommonQueryInterceptor())
                .addInterceptor(chain -> {
                    // This interceptor runs after CommonQueryInterceptor, so it sees the rewritten
                    // URL; returning a response here ends the chain.
                    sent.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
                })
                .build();

        // The same client is reused after the locale changes, so the parameter must be read for
        // each request, not fixed when the client is built.
        LocaleUtil.saveLocale(Locale.CHINESE);
        client.newCall(new Request.Builder().url("http://127.0.0.1:8787/v2/articles?start=0").build()).execute();
        assertEquals("zh", sent.get().url().queryParameter("lang"));
        // Existing parameters survive: start=0 is still there beside lang.
        assertEquals("0", sent.get().url().queryParameter("start"));

        LocaleUtil.saveLocale(Locale.ENGLISH);
        client.newCall(new Request.Builder().url("http://127.0.0.1:8787/v2/articles").build()).execute();
        assertEquals("en", sent.get().url().queryParameter("lang"));
    }
}

package io.primas.util;

import android.content.Context;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

/**
 * Plain HTTP requests outside Retrofit, through NoHttp's request queue.
 */
public class HttpUtils {
    private static RequestQueue requestQueue;

    public static void initNoHttp(Context context) {
        NoHttp.initialize(context);
        // Must run before requestString, whose queue is null until then.
        requestQueue = NoHttp.newRequestQueue();
    }

    /**
     * GETs the url as text; the listener hears on the main thread.
     */
    public static void requestString(String url, SimpleResponseListener<String> listener) {
        // 0 is the "what" id NoHttp hands back to the listener; every request here uses it.
        requestQueue.add(0, NoHttp.createStringRequest(url), listener);
    }
}

// Stand-in for the NoHttp library (com.yanzhenjie.nohttp, not served): the entry point. A plain HTTP
// GET over HttpURLConnection does the real work; only the members the app uses are here.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class NoHttp {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new ExceptionInInitializerError("Please invoke NoHttp.initialize(Context) first.");
        }
        return sContext;
    }

    public static Request<String> createStringRequest(String url) {
        return new StringRequest(url);
    }

    public static RequestQueue newRequestQueue() {
        return newRequestQueue(3);
    }

    public static RequestQueue newRequestQueue(int threadPoolSize) {
        RequestQueue queue = new RequestQueue(threadPoolSize);
        queue.start();
        return queue;
    }
}

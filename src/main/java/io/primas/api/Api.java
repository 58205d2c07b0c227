/*
 * Holds one Retrofit instance built from the current GENERIC RunMode URL and rebuilds it when a
 * run mode or domain change event arrives. init must run before getService, which otherwise
 * throws. Services come from whatever instance exists at call time, so a service obtained before a
 * rebuild keeps using the old base URL.
 */
package io.primas.api;

import android.content.Context;

import io.primas.conf.PrimasConfiguration;
import io.primas.domain.DomainManager;
import io.primas.event.DomainChangeEvent;
import io.primas.event.RunModeChangeEvent;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class Api {
    /**
     * Kept from init and reused on every rebuild, so each Retrofit gets the same interceptor
     * chain.
     */
    private static Interceptor[] networkInterceptors, appInterceptors;
    private static Context appContext;
    private static Retrofit retrofit;
    /**
     * The last mode built from the DomainManager URL, used to tell whether the current mode still
     * follows domain changes.
     */
    private static RunMode dynamicMode;

    public static final Api apiInstance = new Api();

    private Api() {
    }

    public static void init(Context context, Interceptor[] networkInterceptors, Interceptor[] appInterceptors) {
        // The run mode is set before the URL is read; any RunModeChangeEvent it posts is not
        // received here because registration happens only at the end of init.
        apiInstance.applyRunMode();
        appContext = context.getApplicationContext();
        Api.networkInterceptors = networkInterceptors;
        Api.appInterceptors = appInterceptors;
        retrofit = apiInstance.createRetrofit(RunMode.getCurrentMode(RunMode.Type.GENERIC).getUrl());
        EventBus.getDefault().register(apiInstance);
    }

    /**
     * Either branch selects MODE_GENERIC_DYNAMIC for GENERIC.
     */
    private synchronized void applyRunMode() {
        if (PrimasConfiguration.isDebug()) {
            RunMode.setCurrentMode(RunMode.MODE_GENERIC_DYNAMIC, RunMode.Type.GENERIC);
        } else {
            RunMode.setCurrentMode(RunMode.MODE_GENERIC_DYNAMIC, RunMode.Type.GENERIC);
        }
    }

    private synchronized Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(buildOkHttpClient(networkInterceptors, appInterceptors)).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

    }


    private static OkHttpClient buildOkHttpClient(Interceptor[] networkInterceptors, Interceptor[] appInterceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect times out after 15 seconds, reads and writes after 30, and failed connections
        // are retried.
        builder.connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).retryOnConnectionFailure(true);

        if (networkInterceptors != null) {
            for (Interceptor interceptor : networkInterceptors) {
                builder.addNetworkInterceptor(interceptor);
            }
        }

        if (appInterceptors != null) {
            for (Interceptor interceptor : appInterceptors) {
                builder.addInterceptor(interceptor);
            }
        }

        // Added after the caller's application interceptors, so it would see requests that already
        // carry the common query parameters; with level NONE it logs nothing.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level netInterceptorLevel = HttpLoggingInterceptor.Level.NONE;
        loggingInterceptor.setLevel(netInterceptorLevel);
        builder.addInterceptor(loggingInterceptor);

        return builder.build();
    }

    private <T> T createService(Class<T> serviceInterface) {
        if (retrofit == null) {
            throw new IllegalStateException("Api hasn't been initialized");
        }
        return retrofit.create(serviceInterface);
    }

    public static <T> T getService(Class<T> serviceAnnotation) {
        return apiInstance.createService(serviceAnnotation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RunModeChangeEvent modeChangeEvent) {
        // Any change of the current mode swaps in a Retrofit for the new URL.
        retrofit = createRetrofit(RunMode.getCurrentMode(RunMode.Type.GENERIC).getUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DomainChangeEvent domainChangeEvent) {
        RunMode currentMode = RunMode.getCurrentMode(RunMode.Type.GENERIC);
        // A fixed product, develop or custom mode is left alone; only the dynamic preset or a mode
        // this method built before (compared by reference) follows the domain.
        if (currentMode != RunMode.MODE_GENERIC_DYNAMIC && currentMode != dynamicMode) {
            return;
        }
        // Also rebuilt below, because setCurrentMode posts no event when the new mode equals the
        // old one by host, port and https.
        RunMode.setCurrentMode(new RunMode(DomainManager.getInstance().getBaseNodeUrl()), RunMode.Type.GENERIC);
        dynamicMode = RunMode.getCurrentMode(RunMode.Type.GENERIC);
        retrofit = createRetrofit(RunMode.getCurrentMode(RunMode.Type.GENERIC).getUrl());
    }
}

/*
 * Holds the domain setting currently in force and keeps it up to date from a remote discovery
 * endpoint. During construction the strategy picks the bundled or the cached setting and requests
 * a fetch. Later fetches run when the network becomes available, at most once per minute and only
 * one at a time. A fetched payload is cached through the data source and reloaded as the
 * strategy's remote setting. The strategy's next choice then becomes current and a
 * DomainChangeEvent is posted. The URL getters read the current setting under the object's lock.
 */
package io.primas.domain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import io.primas.api.module.Domains;
import io.primas.api.response.GetDomainsResponse;
import io.primas.event.DomainChangeEvent;
import io.primas.util.HttpUtils;
import io.primas.util.JsonUtil;
import io.primas.util.LocalStorage;
import io.primas.util.NetworkStatusTracker;
import io.primas.util.StringUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class DomainManager implements NetworkStatusTracker.NetworkStateListener {

    private static DomainManager instance;

    private DomainSetting currentSetting;

    private DomainDataSource dataSource;
    private DomainSwitchStrategy switchStrategy;
    private Context context;
    /**
     * Prevents overlapping fetches: compareAndSet sets it when a fetch starts, and it is cleared
     * when the fetch is skipped or the request finishes.
     */
    private AtomicBoolean syncing = new AtomicBoolean(false);
    /**
     * Elapsed-realtime milliseconds of the last successful sync. It is 0 until then, so the first
     * refresh fetches only once the device has been up for more than a minute.
     */
    private volatile long lastSyncTime;

    /**
     * The strategy calls back into refreshDomains while choosing the default, so syncing and
     * lastSyncTime are already initialised by then. chooseDefaultSetting throws if the bundled
     * asset could not be read.
     */
    private DomainManager(Context context) {
        this.context = context.getApplicationContext();
        this.dataSource = new DomainDataSource(this.context);
        switchStrategy = new DomainSwitchStrategy(this.context, this);
        currentSetting = switchStrategy.chooseDefaultSetting(dataSource.loadFromAssets(), dataSource.loadCachedSetting());
        NetworkStatusTracker.getInstance().addListener(this);
    }

    /**
     * Each call replaces the instance; getInstance returns null until init has run.
     */
    public static void init(Context context) {
        instance = new DomainManager(context);
    }

    public static DomainManager getInstance() {
        return instance;
    }

    /**
     * Example: with lastSyncTime 100000 and a current time of 150000 the gap is 50000, which is
     * not over 60000, so the flag is released without fetching. At 170000 a fetch starts and the
     * flag stays set until the request finishes.
     */
    public void refreshDomains() {
        if (syncing.compareAndSet(false, true)) {
            if (SystemClock.elapsedRealtime() - lastSyncTime > 60_000) {
                fetchDomains();
            } else {
                syncing.set(false);
            }
        }
    }

    @Override
    public void onNetworkInfoChanged(NetworkInfo networkInfo) {
    }

    @Override
    public void onStateChanged(NetworkStatusTracker.NetworkState networkState) {
        if (networkState == NetworkStatusTracker.NetworkState.AVAILABLE) {
            refreshDomains();
        }
    }

    @SuppressLint("CheckResult")
    private void fetchDomains() {
        String url = "https://info.primas.io/v2/discover/services";
        HttpUtils.requestString(url, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Only a successful response is handled. The syncing flag is cleared once the
                // request finishes, whatever its outcome.
                if (response.isSucceed()) {
                    onDomainsFetched(response.get());
                }
            }

            @Override
            public void onFinish(int what) {
                syncing.set(false);
            }
        });
    }

    /**
     * Synchronized with the URL getters so that currentSetting changes under the same lock.
     * Anything short of a non-blank, successful body with data is ignored, and lastSyncTime is
     * left unchanged.
     */
    private synchronized void onDomainsFetched(String rsp) {
        if (StringUtil.isNotBlank(rsp)) {
            GetDomainsResponse response = JsonUtil.fromJson(rsp, GetDomainsResponse.class);
            if (response != null && response.isSuccess() && response.getData() != null) {
                Domains domains = response.getData();
                dataSource.save(domains);
                switchStrategy.setRemoteSetting(dataSource.loadCachedSetting());
                LocalStorage.forGroup(LocalStorage.StorageGroup.NETWORK).setKey(LocalStorage.StorageKey.DOMAIN_SYNCHRONIZED).putBoolean(true);
                lastSyncTime = SystemClock.elapsedRealtime();
                syncing.set(false);

                applyBestSetting();
            }
        }
    }

    /**
     * A null from the strategy keeps the current setting and posts no event.
     */
    private void applyBestSetting() {
        DomainSetting setting = switchStrategy.nextSetting();
        if (setting != null) {
            this.currentSetting = setting;
            EventBus.getDefault().post(new DomainChangeEvent());
        }
    }

    public synchronized String getBaseNodeUrl() {
        return currentSetting != null ? currentSetting.getDomains().getBaseNode() : null;
    }

    public synchronized String getBaseServiceUrl() {
        return currentSetting != null ? currentSetting.getDomains().getBaseService() : null;
    }

    public synchronized String getNodeAddress() {
        // Unlike the two URL getters, this falls back to a fixed address instead of null when no
        // setting is loaded.
        return currentSetting != null ? currentSetting.getDomains().getNode_address() : "0xE10d7A80EA83112e889eDA272d3CE5B7F04Eaed1";
    }
}

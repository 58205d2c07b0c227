/*
 * Tracks whether a network is available and tells registered listeners about changes. init builds
 * the singleton on the application context, registers a receiver for connectivity broadcasts and
 * reads the current state once. The receiver and refreshState both feed updateState and
 * updateNetworkInfo. These notify listeners only when the state differs from the last one seen, or
 * when the network info changes as updateNetworkInfo checks. Listeners are held weakly, so
 * something else must keep them alive; collected ones are dropped during the next notification.
 */
package io.primas.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetworkStatusTracker {

    private static NetworkStatusTracker instance;
    private List<WeakReference<NetworkStateListener>> listeners = new ArrayList<>();
    private Context context;
    /**
     * Starts null, so the first update always counts as a change.
     */
    private NetworkState state;
    private NetworkInfo networkInfo;
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            // No connectivity while another network is reported means a handover is under way,
            // shown as SWITCHING; with no other network it is UNAVAILABLE. The stored NetworkInfo
            // is cleared in both cases.
            if (noConnectivity) {
                NetworkInfo otherNetwork =
                        intent.getParcelableExtra(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO);
                if (otherNetwork == null) {
                    updateState(NetworkState.UNAVAILABLE);
                } else {
                    updateState(NetworkState.SWITCHING);
                }
                updateNetworkInfo(null);
            } else {
                // connected, either to a failover or to a standard network.
                boolean isFailover = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER,
                        false);
                // When connected, the active network from ConnectivityManager decides the state,
                // and a null answer counts as unavailable.
                NetworkInfo networkInfo = null;
                if (connectivityManager != null) {
                    networkInfo = connectivityManager.getActiveNetworkInfo();
                }

                updateState((networkInfo != null) ? NetworkState.AVAILABLE : NetworkState.UNAVAILABLE);
                updateNetworkInfo(networkInfo);
            }
        }
    };

    public static void init(Context context) {
        instance = new NetworkStatusTracker(context.getApplicationContext());
    }

    private NetworkStatusTracker(Context context) {
        this.context = context;
        // Registered once, on the application context. onReceive runs on the main thread, so
        // listeners hear of broadcast changes there.
        this.context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // No listener can exist yet, so this call only seeds state and networkInfo.
        refreshState();
    }

    public static NetworkStatusTracker getInstance() {
        if (instance == null) {
            throw new RuntimeException("NetworkStatusTracker has not been initialized");
        }
        return instance;
    }

    public void addListener(NetworkStateListener listener) {
        // Null is ignored. A new listener is not told the current state; it can read it with
        // getState.
        if (listener != null) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    public void refreshState() {
        // While SWITCHING, only a broadcast can move the state on; refreshState leaves it as it
        // is.
        if (state != NetworkState.SWITCHING) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = null;
                if (connectivityManager != null) {
                    networkInfo = connectivityManager.getActiveNetworkInfo();
                }
                updateState((networkInfo != null) ? NetworkState.AVAILABLE : NetworkState.UNAVAILABLE);
                updateNetworkInfo(networkInfo);
            } else {
                updateState(NetworkState.UNAVAILABLE);
            }
        }
    }

    private void updateState(NetworkState newState) {
        // Listeners are called synchronously on the calling thread, in the order they were added.
        if (newState != this.state) {
            this.state = newState;
            Iterator<WeakReference<NetworkStateListener>> it = listeners.iterator();
            while (it.hasNext()) {
                NetworkStateListener listener = it.next().get();
                if (listener != null) {
                    listener.onStateChanged(this.state);
                } else {
                    it.remove();
                }
            }
        }
    }

    public NetworkState getState() {
        return state;
    }

    private void updateNetworkInfo(NetworkInfo newInfo) {
        // This is an identity check, so the same object, or null after null, notifies nobody.
        if (networkInfo == newInfo) {
            return;
        }
        NetworkInfo oldInfo = networkInfo;
        networkInfo = newInfo;
        // Example: old Wi-Fi info replaced by a new Wi-Fi object with the same subtype stays
        // silent. Wi-Fi to mobile, or any change to or from null, notifies.
        if (networkInfo == null || oldInfo == null || oldInfo.getType() != networkInfo.getType() || oldInfo.getSubtype() != networkInfo.getSubtype()) {
            Iterator<WeakReference<NetworkStateListener>> it = listeners.iterator();
            while (it.hasNext()) {
                NetworkStateListener listener = it.next().get();
                if (listener != null) {
                    listener.onNetworkInfoChanged(networkInfo);
                } else {
                    it.remove();
                }
            }
        }
    }

    public enum NetworkState {
        AVAILABLE,
        SWITCHING,
        UNAVAILABLE
    }

    /**
     * Callbacks run on whichever thread triggered the update. onNetworkInfoChanged receives null
     * when no network is active.
     */
    public interface NetworkStateListener {
        public void onStateChanged(NetworkState state);

        public void onNetworkInfoChanged(NetworkInfo networkInfo);
    }
}

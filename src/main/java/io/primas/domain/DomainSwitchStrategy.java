/*
 * Decides which domain setting, bundled or remote, the manager should use. chooseDefaultSetting
 * must run first, because it records both settings and the version in use. setRemoteSetting then
 * replaces the remote setting after each fetch, and nextSetting picks the target and records its
 * version.
 */
package io.primas.domain;

import android.content.Context;
import android.util.Log;

public class DomainSwitchStrategy {

    private static final String TAG = DomainSwitchStrategy.class.getSimpleName();

    private DomainManager manager;
    private Context context;
    private String currentVersion;
    private DomainSetting localSetting;
    private DomainSetting remoteSetting;
    private int retryCount;

    public DomainSwitchStrategy(Context context, DomainManager manager) {
        this.context = context;
        this.manager = manager;
    }

    /**
     * Prefers the cached remote setting, and returns the local one when there is no remote setting
     * or the version is null. Example: a cached remote setting whose version is null gives
     * currentVersion null, so the local setting is chosen.
     */
    public DomainSetting chooseDefaultSetting(DomainSetting localSetting, DomainSetting cachedRemoteSetting) {
        if (localSetting == null) {
            throw new IllegalArgumentException("Local domain setting is null");
        }
        // Triggers a fetch on the manager before any setting is stored here.
        manager.refreshDomains(); // refresh "on init"
        currentVersion = cachedRemoteSetting != null ? cachedRemoteSetting.getVersion() : localSetting.getVersion();
        this.localSetting = localSetting;
        this.remoteSetting = cachedRemoteSetting;

        if (currentVersion == null || this.remoteSetting == null) {
            Log.i(TAG, "Use local domain setting as default");
            return this.localSetting;
        }

        Log.i(TAG, "Use remote domain setting as default");
        return this.remoteSetting;
    }

    public void setRemoteSetting(DomainSetting remoteSetting) {
        this.remoteSetting = remoteSetting;
    }

    /**
     * On a switch the chosen version becomes current; a null result leaves the state unchanged.
     */
    public DomainSetting nextSetting() {
        DomainSetting newSetting = decideSwitchTarget();
        if (newSetting != null) {
            currentVersion = newSetting.getVersion();
            retryCount = 0;
        }
        return newSetting;
    }

    /**
     * Once a version is recorded, any non-null remote setting is returned, even one whose version
     * equals the current one; with no remote setting the local one is returned. Null comes back
     * only when currentVersion is null and there is no remote setting.
     */
    private DomainSetting decideSwitchTarget() {
        if (currentVersion == null) {
            // Current: local, switch to remote
            if (remoteSetting != null) {
                Log.i(TAG, "Switch domain setting from local to remote");
                return this.remoteSetting;
            }
            return null;
        }

        if (remoteSetting != null) {
            // Current: old remote, switch to new remote
            Log.i(TAG, "Switch domain setting, remote is updated");
            return this.remoteSetting;
        }

        // Current: remote, switch to local
        Log.i(TAG, "Switch domain setting from remote to local");
        return this.localSetting;
    }
}

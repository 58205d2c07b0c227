/*
 * Reads the package's version name and code, its debuggable flag and the UMENG_CHANNEL meta-data
 * once, in the constructor, and keeps them in final fields for the getters.
 */
package io.primas.conf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Build facts of the installed package: debuggable flag, version and distribution channel (the
 * manifest's UMENG_CHANNEL meta-data, "official" when absent).
 */
public class InternalConfiguration {
    private static final String DEFAULT_CHANNEL = "official";

    private final boolean debug;
    private final String versionName;
    private final int versionCode;
    private final String channel;

    public InternalConfiguration(Context context) {
        // These defaults stay if the lookups fail: a null version name, code 0, and, through the
        // null channel name, the default channel.
        String name = null;
        int code = 0;
        String channelName = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
            code = info.versionCode;
            Bundle metaData = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                channelName = metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found only prints the trace, and the defaults above are
            // kept.
            e.printStackTrace();
        }
        // Read from the application info, outside the try, so the flag is set even when the
        // package lookups fail.
        this.debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        this.versionName = name;
        this.versionCode = code;
        // Meta-data that is missing and a missing key both end here with "official".
        this.channel = channelName != null ? channelName : DEFAULT_CHANNEL;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getChannel() {
        return channel;
    }
}

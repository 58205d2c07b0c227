package io.primas.util;

import android.content.Context;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

/**
 * Starts Bugly's crash reporting and upgrade checks, and keeps the last upgrade info it found.
 * Builds for the Google channel upgrade through the store, not through Bugly.
 */
public class BuglyManager {
    private static final String APP_ID = "primas";
    private static final String GOOGLE_CHANNEL = "google";

    public static UpgradeInfo upgradeInfo;
    private static String channel;

    public static void init(Context context, String channel, boolean debug) {
        // Stored before isNotGoogleChannel reads it. A null channel counts as not Google.
        BuglyManager.channel = channel;
        // Set before Bugly.init so the upgrade check setting applies from the first start.
        Beta.autoCheckUpgrade = isNotGoogleChannel();
        Bugly.setAppChannel(context, channel);
        Bugly.init(context, APP_ID, debug);
    }

    public static boolean isNotGoogleChannel() {
        return !GOOGLE_CHANNEL.equals(channel);
    }
}

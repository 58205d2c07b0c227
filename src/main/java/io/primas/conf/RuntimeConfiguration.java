package io.primas.conf;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Settings that may differ from run to run: logging is on for debuggable installs.
 */
public class RuntimeConfiguration {
    private final boolean logEnabled;

    public RuntimeConfiguration(Context context) {
        // The same flag as InternalConfiguration.debug, so a debuggable build always logs.
        this.logEnabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }
}

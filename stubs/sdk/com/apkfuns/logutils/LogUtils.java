// Stand-in for the LogUtils library (com.apkfuns.logutils, not served): writes to android.util.Log
// with the configured tag prefix, when logging is allowed.
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {

    private static final LogConfig LOG_CONFIG = new LogConfig();
    private static final Log2FileConfig LOG2FILE_CONFIG = new Log2FileConfig();

    private LogUtils() {
    }

    public static LogConfig getLogConfig() {
        return LOG_CONFIG;
    }

    public static Log2FileConfig getLog2FileConfig() {
        return LOG2FILE_CONFIG;
    }

    public static void v(Object object) {
        print(Log.VERBOSE, object);
    }

    public static void d(Object object) {
        print(Log.DEBUG, object);
    }

    public static void e(Object object) {
        print(Log.ERROR, object);
    }

    private static void print(int priority, Object object) {
        if (!LOG_CONFIG.isAllowLog()) {
            return;
        }
        String message;
        if (object instanceof Throwable) {
            message = Log.getStackTraceString((Throwable) object);
        } else {
            message = String.valueOf(object);
        }
        Log.println(priority, LOG_CONFIG.getTagPrefix(), message);
    }
}

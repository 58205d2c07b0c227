/*
 * Static holder of one InternalConfiguration and one RuntimeConfiguration, with each getter
 * passing the call through to one of them.
 */
package io.primas.conf;

/**
 * Process-wide access to the build and runtime configuration; init runs first in
 * PrimasApplication.onCreate.
 */
public class PrimasConfiguration {
    private static InternalConfiguration internal;
    private static RuntimeConfiguration runtime;

    /**
     * A later call replaces both configurations.
     */
    public static void init(InternalConfiguration internalConfiguration, RuntimeConfiguration runtimeConfiguration) {
        internal = internalConfiguration;
        runtime = runtimeConfiguration;
    }

    /**
     * Every getter throws NullPointerException if it is called before init has set its field.
     */
    public static boolean isDebug() {
        return internal.isDebug();
    }

    /**
     * Logging comes from the runtime configuration; the other getters read the internal one.
     */
    public static boolean isLogEnabled() {
        return runtime.isLogEnabled();
    }

    public static String getChannel() {
        return internal.getChannel();
    }

    public static String getVersionName() {
        return internal.getVersionName();
    }

    public static int getVersionCode() {
        return internal.getVersionCode();
    }
}

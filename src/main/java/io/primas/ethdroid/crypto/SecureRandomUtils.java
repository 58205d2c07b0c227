/*
 * Holds one SecureRandom shared by all callers, created once at class load, after web3j's
 * LinuxSecureRandom is set up on the Android runtime.
 */
package io.primas.ethdroid.crypto;

import java.security.SecureRandom;

import org.web3j.crypto.LinuxSecureRandom;

public class SecureRandomUtils {
    private static final SecureRandom secureRandom;
    /**
     * -1 means not yet checked, 1 Android, 0 anything else, so the system property is read once.
     */
    private static int androidRuntime = -1;

    static {
        if (isAndroidRuntime()) {
            // Constructing it loads the class, which registers itself as the preferred provider,
            // so this has to precede the SecureRandom below.
            new LinuxSecureRandom();
        }

        secureRandom = new SecureRandom();
    }

    public static SecureRandom getSecureRandom() {
        return secureRandom;
    }

    static boolean isAndroidRuntime() {
        if (androidRuntime == -1) {
            String runtime = System.getProperty("java.runtime.name");
            androidRuntime = runtime != null && runtime.equals("Android Runtime") ? 1 : 0;
        }

        return androidRuntime == 1;
    }
}

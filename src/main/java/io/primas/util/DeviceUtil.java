package io.primas.util;

import android.os.Build;

import java.util.UUID;

/**
 * Identifiers of this device: an install-wide id kept in LocalStorage and the hardware serial.
 */
public class DeviceUtil {

    /**
     * The id made on first use and kept under StorageKey.DEVICE_ID, so it stays the same for the
     * life of the install. LocalStorage must be initialised.
     */
    public static synchronized String getDeviceId() {
        // synchronized so two first calls cannot each create and store a different id.
        LocalStorage.Builder storage = LocalStorage.forKey(LocalStorage.StorageKey.DEVICE_ID);
        // A missing key reads as "", which counts as blank and triggers creation.
        String deviceId = storage.getString("");
        if (StringUtil.isBlank(deviceId)) {
            // Letters and digits only, since the id also goes into upload file names.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            storage.putString(deviceId);
        }
        return deviceId;
    }

    /**
     * The hardware serial number, or "unknown" where the system withholds it.
     */
    @SuppressWarnings("deprecation")
    public static String getSerial() {
        return Build.SERIAL;
    }
}

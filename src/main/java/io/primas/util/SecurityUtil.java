/*
 * Obtains a device token through SecurityVerifyUtil and caches it in LocalStorage under
 * DEVICE_TOKEN.
 */
package io.primas.util;

import android.content.Context;

import io.primas.api.module.LocalUser;
import io.primas.ethdroid.EthDroid;
import io.primas.verify.SecurityVerifyUtil;

public class SecurityUtil {

    //校验通过后保存设备token
    public static void verifyAndStoreToken(Context mContext) {
        // The identity checked is the wallet address once a user is authorized, otherwise the
        // device id.
        String address = LocalUser.isAuthorized() ? EthDroid.getInstance().getAddress() : DeviceUtil.getDeviceId();
        boolean verify = SecurityVerifyUtil.verifySecurity(mContext, address);
        if (verify) {
            String deviceToken = SecurityVerifyUtil.getDeviceInfo();
            // Blank tokens are never stored, so an earlier good token stays in place.
            if (StringUtil.isNotBlank(deviceToken)) {
                LocalStorage.forKey(LocalStorage.StorageKey.DEVICE_TOKEN).putString(deviceToken);
            }
        }
    }

    //返回设备token，本地没有时重新获取并保存
    public static String getDeviceToken() {
        String deviceToken = LocalStorage.forKey(LocalStorage.StorageKey.DEVICE_TOKEN).getString("");
        // If the fresh fetch is still blank, that blank value is returned and nothing is cached,
        // so the next call tries again.
        if (StringUtil.isBlank(deviceToken)) {
            deviceToken = SecurityVerifyUtil.getDeviceInfo();
            if (StringUtil.isNotBlank(deviceToken)) {
                LocalStorage.forKey(LocalStorage.StorageKey.DEVICE_TOKEN).putString(deviceToken);
            }
        }
        return deviceToken;
    }
}

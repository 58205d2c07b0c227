/*
 * Dialog showing a small JSON object with the Wi-Fi MAC address and a device id, plus a button
 * that copies that text to the clipboard. getMessage requests READ_PHONE_STATE and returns
 * whatever deviceInfo holds at that moment; the permission callback fills deviceInfo through
 * collectDeviceInfo. collectDeviceInfo is static and needs only an Activity, so it can be used
 * without the dialog.
 */
package io.primas.ui.develop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.primas.R;
import io.primas.util.ClipboardUtils;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.primas.widget.dialog.CommonDialogFragment;

import org.json.JSONObject;

public class DeviceInfoDialog extends CommonDialogFragment {
    /**
     * Cached JSON text; null until the permission callback has run.
     */
    private String deviceInfo;

    public static DeviceInfoDialog newInstance() {
        return new DeviceInfoDialog();
    }

    @Override
    @SuppressLint("CheckResult")
    protected String getMessage() {
        final RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(this::onPhonePermissionResult);
        return deviceInfo;
    }

    /**
     * The granted flag is not checked here; collectDeviceInfo checks the permission itself and
     * leaves out the telephony id when it is missing.
     */
    private void onPhonePermissionResult(Boolean granted) throws Exception {
        deviceInfo = collectDeviceInfo(getActivity());
    }

    @Override
    protected void initButtons() {
        setButtons(new int[]{
                R.string.dialog_btn_cancel,
                R.string.common_copy
        });
    }

    @Override
    protected void onButtonClick(int id) {
        switch (id) {
            case R.string.common_copy:
                // Copies through getMessage, which requests the permission again and returns the
                // cached text.
                ClipboardUtils.copyText(getActivity(), getMessage());
                ToastUtil.showShortToast(getString(R.string.copied_to_clipboard));
                break;

            case R.string.dialog_btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected String getTitle() {
        return "设备信息";
    }

    /**
     * Returns JSON text with the keys "mac" and "device_id", or an empty string if any step
     * throws.
     */
    public static String collectDeviceInfo(Activity activity) {
        try {
            final JSONObject deviceInfo = new JSONObject();
            TelephonyManager mTelephonyMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

            String deviceUuid = null;
            // The telephony device id is read only when the permission is held; otherwise
            // deviceUuid stays null.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                deviceUuid = mTelephonyMgr.getDeviceId();
            }

            final WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            final String macAddress = wifiInfo.getMacAddress();
            deviceInfo.put("mac", macAddress);

            // Fallback chain: telephony id, else MAC, else ANDROID_ID. For example, without the
            // permission and with a blank MAC, device_id becomes ANDROID_ID.
            if (StringUtil.isBlank(deviceUuid)) {
                deviceUuid = macAddress;
            }
            if (StringUtil.isBlank(deviceUuid)) {
                deviceUuid = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            deviceInfo.put("device_id", deviceUuid);

            return deviceInfo.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

/*
 * Starts a ZXing barcode scan from the given activity, with MyCaptureActivity as the capture
 * screen and rotation allowed.
 */
package io.primas.util;

import android.app.Activity;

import com.google.zxing.integration.android.IntentIntegrator;

import io.primas.widget.view.MyCaptureActivity;

public class ScanningUtil {
    public static void startScan(Activity activity) {
        IntentIntegrator it = new IntentIntegrator(activity);
        it.setCaptureActivity(MyCaptureActivity.class);
        it.setOrientationLocked(false);
        it.initiateScan();
    }
}

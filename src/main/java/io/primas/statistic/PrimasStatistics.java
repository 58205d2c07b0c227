package io.primas.statistic;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Starts the Umeng statistics; pages are tracked by the activities themselves.
 */
public class PrimasStatistics {

    public static void initStatistics(Context context, boolean debug) {
        UMConfigure.setLogEnabled(debug);
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        // MANUAL records pages only through explicit onPageStart and onPageEnd calls, as
        // BaseActivity makes them.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }
}

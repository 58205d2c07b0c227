// Stand-in for the Alibaba verification SDK (vendor-distributed, not served): the result callback
// of the check screen. Code 1 is a passed check (with its "sessionID"), 0 a failed one.
package com.alibaba.verificationsdk.ui;

import java.util.Map;

public interface IActivityCallback {

    void onResult(int code, Map<String, String> result);

    void onNotifyBackPressed();
}

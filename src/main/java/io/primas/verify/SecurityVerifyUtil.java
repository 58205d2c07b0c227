/*
 * Initialises the YunCeng security SDK with the app key string resource and reads the SDK's
 * session data into a string.
 */
package io.primas.verify;

import android.content.Context;

import com.aliyun.security.yunceng.android.sdk.YunCeng;

public class SecurityVerifyUtil {

  public static boolean verifySecurity(Context context, String res) {
    try {
      String appkey = context.getResources().getString(R.string.appkey);
      // Only a zero result counts as success; any exception also yields false.
      if (YunCeng.initEx(appkey, res) != 0) {
        return false;
      }
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  public static String getDeviceInfo() {
    StringBuffer logbody = new StringBuffer();
    int flag = YunCeng.GetSession(logbody);
    if (flag != 0) {
      YunCeng.GetSession(logbody);
    }

    return logbody.toString();
  }
}

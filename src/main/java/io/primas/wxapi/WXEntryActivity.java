/*
 * A WXCallbackActivity subclass that adds nothing; all of its behavior is inherited.
 */
package io.primas.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}

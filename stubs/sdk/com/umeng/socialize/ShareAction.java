// Stand-in for the Umeng share SDK (not served): hands the text and link to the system's share
// intent (ACTION_SEND in a chooser, narrowed to the platform's app when it has one) and reports
// onStart, then onResult when the share screen returns (through UMShareAPI.onActivityResult), or
// onError when no app can take it.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private String text;
    private UMWeb web;
    private SHARE_MEDIA platform = SHARE_MEDIA.MORE;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform == null ? SHARE_MEDIA.MORE : platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        StringBuilder body = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            body.append(text);
        }
        if (web != null && !TextUtils.isEmpty(web.toUrl())) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(web.toUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        // The link's description and thumbnail are not sent, while Umeng shares them as a card.
        if (web != null && web.getTitle() != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        }
        if (platform.getPackageName() != null) {
            send.setPackage(platform.getPackageName());
        }
        if (callback != null) {
            callback.onStart(platform);
        }
        try {
            UMShareAPI.get(activity).setPending(platform, callback);
            activity.startActivityForResult(Intent.createChooser(send, null), UMShareAPI.REQUEST_SHARE);
        } catch (ActivityNotFoundException e) {
            UMShareAPI.get(activity).setPending(null, null);
            if (callback != null) {
                callback.onError(platform, e);
            }
        }
    }
}

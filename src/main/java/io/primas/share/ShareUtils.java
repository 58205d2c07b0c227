/*
 * Turns a ShareBean into a Umeng share of a web link card. The share starts only after storage
 * permission is granted and the target app is installed. ShareListener forwards Umeng's callbacks
 * to the optional ShareHandler and, on success, sends an analytics event chosen by the bean's
 * ShareType. The class also opens a plain-text system share chooser and supplies the format
 * strings for group and article share URLs.
 */
package io.primas.share;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.primas.R;
import io.primas.domain.DomainManager;
import io.primas.util.StringUtil;

import java.util.HashMap;

public class ShareUtils {

    /**
     * The link card always gets a thumbnail: the image path when it is non-blank, otherwise the
     * bundled ico_share_thumb drawable. The title is sent both as the text and as the card title.
     */
    public static ShareAction createShareAction(Activity activity, ShareBean shareBean, ShareHandler handler) {
        UMWeb web = new UMWeb(shareBean.getUrl());
        web.setTitle(shareBean.getTitle());
        web.setDescription(shareBean.getDescription());
        if (StringUtil.isNotBlank(shareBean.getImagePath())) {
            web.setThumb(new UMImage(activity, shareBean.getImagePath()));
        } else {
            web.setThumb(new UMImage(activity, R.drawable.ico_share_thumb));
        }

        return new ShareAction(activity)
                .withText(shareBean.getTitle())
                .withMedia(web)
                .setPlatform(shareBean.getPlatform())
                .setCallback(new ShareListener(activity, shareBean, handler));
    }


    @SuppressLint("CheckResult")
    public static void shareWithPermission(Activity activity, ShareBean shareBean, ShareHandler handler) {
        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        if (checkInstalled(activity, shareBean, handler)) {
                            createShareAction(activity, shareBean, handler).share();
                        }
                    } else if (handler != null) {
                        handler.onError(new Throwable(activity.getString(R.string.share_cancel_result)));
                    }
                });
    }

    /**
     * A null platform skips the install check and counts as installed; a missing app is reported
     * through the handler and stops the share.
     */
    private static boolean checkInstalled(Activity activity, ShareBean shareBean, ShareHandler handler) {
        UMShareAPI shareAPI = UMShareAPI.get(activity);
        if (shareBean.getPlatform() != null && !shareAPI.isInstall(activity, shareBean.getPlatform())) {
            if (handler != null) {
                handler.onError(new Throwable(activity.getString(R.string.application_not_installed)));
            }
            return false;
        }
        return true;
    }

    /**
     * Opens the system chooser with plain text only; neither ShareBean nor Umeng is involved.
     */
    public static void shareText(Context context, String content) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        shareIntent.setType("text/plain");
        //设置分享列表的标题，并且每次都显示分享列表
        context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_title)));
    }

    /**
     * Runs only after a successful share. The event id follows the bean's type, with the title and
     * URL as attributes.
     */
    private static void reportShareEvent(Context context, ShareBean shareBean) {
        if (context == null || shareBean == null) {
            return;
        }
        switch (shareBean.getType()) {
            case ARTICLE:
                onEvent(context, "share_article",
                        "share_title", shareBean.getTitle(),
                        "share_url", shareBean.getUrl());
                break;
            case GROUP:
                onEvent(context, "share_group",
                        "share_title", shareBean.getTitle(),
                        "share_url", shareBean.getUrl());
                break;
        }
    }

    // keyValues holds alternating keys and values; events using the keys "id", "ts" or "du" are not sent
    protected static void onEvent(Context context, String eventId, String... keyValues) {
        // Example: onEvent(ctx, "share_article", "share_title", "T", "share_url", "U") builds
        // {share_title=T, share_url=U}. keyValues needs an even length, since each step reads
        // index i + 1, and a repeated key keeps its last value.
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        if (!"id".equals(eventId) && !"ts".equals(eventId) && !"du".equals(eventId) && !map.containsKey("id")
                && !map.containsKey("ts") && !map.containsKey("du")) {
            MobclickAgent.onEvent(context, eventId, map);
        }
    }

    /**
     * The group id fills argument 1 and the sharer fills argument 2, so ids g1 and u2 give a URL
     * ending in /group/g1?sharer=u2. The domain is read on each call.
     */
    public static String getGroupShareUrlFormat() {
        String domain = DomainManager.getInstance().getBaseServiceUrl();
        return domain + "/group/%1$s?sharer=%2$s";
    }

    /**
     * Same scheme for articles: argument 1 fills the article path segment and argument 2 fills
     * group_share.
     */
    public static String getArticleShareUrlFormat() {
        String domain = DomainManager.getInstance().getBaseServiceUrl();
        return domain + "/article/%1$s?group_share=%2$s";
    }

    /**
     * Adapts Umeng's share callbacks to the optional ShareHandler and drops the platform argument.
     * With a null handler, only the analytics report on success still runs.
     */
    private static class ShareListener implements UMShareListener {
        private Context context;
        private ShareBean shareBean;
        private ShareHandler handler;

        private ShareListener() {
        }

        public ShareListener(Context context, ShareBean shareBean, ShareHandler handler) {
            this.context = context;
            this.shareBean = shareBean;
            this.handler = handler;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (handler != null) {
                handler.onStart();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            reportShareEvent(context, shareBean);
            if (handler != null) {
                handler.onResult();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (handler != null) {
                handler.onError(t);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (handler != null) {
                handler.onCancel();
            }
        }
    }
}

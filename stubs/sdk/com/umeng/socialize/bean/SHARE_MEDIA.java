// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): the share targets, with the
// package of the app that receives each one (none for MORE, the system's share sheet).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    WEIXIN_FAVORITE("com.tencent.mm"),
    SINA("com.sina.weibo"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    FACEBOOK("com.facebook.katana"),
    TWITTER("com.twitter.android"),
    LINKEDIN("com.linkedin.android"),
    MORE(null);

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    /** The receiving app's package, or null when the system's share sheet offers every app. */
    public String getPackageName() {
        return packageName;
    }
}

/*
 * Holds the content of one share: link, title, description, thumbnail path, target platform and
 * content kind. The factory methods build it from a group or an article, and fluent setters fill
 * it in, each returning the same instance. ShareUtils reads it to build the share action and uses
 * its type to pick the analytics event sent after a successful share.
 */
package io.primas.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

import io.primas.api.module.Article;
import io.primas.api.module.GroupInfo;

public class ShareBean {
    private SHARE_MEDIA platform;

    private String url;

    private String title;

    private String imagePath;

    private String description;

    private ShareType type;

    public static ShareBean fromGroup(GroupInfo groupInfo, String url) {
        return new ShareBean()
                .setTitle(groupInfo.getTitle())
                .setDescription(groupInfo.getDescription())
                .setImagePath(groupInfo.getFilePath())
                .setUrl(url)
                .setType(ShareType.GROUP);
    }

    /**
     * Only the first small image becomes the thumbnail; with none, imagePath stays null and
     * ShareUtils falls back to a bundled drawable.
     */
    public static ShareBean fromArticle(Article article, String url) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(article.getTitle())
                .setDescription(article.getAbstract())
                .setUrl(url);
        if (article.getSmallImgs() != null && article.getSmallImgs().size() != 0) {
            shareBean.setImagePath(article.getSmallImgs().get(0));
        }
        shareBean.setType(ShareType.ARTICLE);
        return shareBean;
    }

    /**
     * SharePopupWindow calls this on the same instance for each click, so each share overwrites
     * the previous target platform.
     */
    public ShareBean setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareBean setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareBean setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    public ShareBean setDescription(String description) {
        this.description = description;
        return this;
    }

    public ShareBean setType(ShareType type) {
        this.type = type;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getDescription() {
        return description;
    }

    public ShareType getType() {
        return type;
    }
}

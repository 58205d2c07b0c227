/*
 * Wraps an Article with its own image lists and groups for a list row, and chooses the row layout
 * from how many small images it has. getArticleType reads SmallImgs through getArticleImages, so
 * the wrapper's list decides the layout, not the Article's own SmallImgs. Parceling writes the
 * groups, article, images and small images in that order and reads them back in the same order.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 文章列表item样式（TILE，COVER，BRIEF，PURELY）
 */

public class ArticleInfo implements Parcelable, ArticleSupport{

    private Article Article;
    private List<ArticleFrontImage> Images;
    private List<String> SmallImgs;

    /**
     * Returned by getGroupInfos and parceled ahead of every other field.
     */
    private List<Group> Group_2;

    public Article getArticle() {
        return Article;
    }

    public void setArticle(Article article) {
        Article = article;
    }

    public List<ArticleFrontImage> getImages() {
        return Images;
    }

    public void setImages(List<ArticleFrontImage> images) {
        Images = images;
    }

    public List<String> getSmallImgs() {
        return SmallImgs;
    }

    public void setSmallImgs(List<String> smallImgs) {
        SmallImgs = smallImgs;
    }

    @Override
    public ArticleType getArticleType() {
        // Null or empty gives PURELY; three or more gives TILE; exactly one gives COVER when the
        // article's Atype is 2, and BRIEF otherwise; exactly two falls through to PURELY. The
        // one-image case calls Article.getAtype, so Article must be non-null there.
        List<String> articleImages = getArticleImages();
        if (articleImages != null && articleImages.size() != 0) {
            if (articleImages.size() >= 3) {
                return ArticleType.TILE;
            } else if (articleImages.size() == 1) {
                if (this.Article.getAtype() == 2) {
                    return ArticleType.COVER;
                } else {
                    return ArticleType.BRIEF;
                }
            } else {
                return ArticleType.PURELY;
            }
        } else {
            return ArticleType.PURELY;
        }
    }

    @Override
    public Article getSupportArticle() {
        return Article;
    }

    @Override
    public List<String> getArticleImages() {
        return SmallImgs;
    }

    @Override
    public List<Group> getGroupInfos() {
        return Group_2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Group_2 goes first, so the constructor reads it first; Group must supply the CREATOR
        // used for that read.
        dest.writeTypedList(this.Group_2);
        dest.writeParcelable(this.Article, flags);
        dest.writeTypedList(this.Images);
        dest.writeStringList(this.SmallImgs);
    }

    public ArticleInfo() {
    }

    protected ArticleInfo(Parcel in) {
        this.Group_2 = in.createTypedArrayList(Group.CREATOR);
        this.Article = in.readParcelable(Article.class.getClassLoader());
        this.Images = in.createTypedArrayList(ArticleFrontImage.CREATOR);
        this.SmallImgs = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ArticleInfo> CREATOR = new Parcelable.Creator<ArticleInfo>() {
        @Override
        public ArticleInfo createFromParcel(Parcel source) {
            return new ArticleInfo(source);
        }

        @Override
        public ArticleInfo[] newArray(int size) {
            return new ArticleInfo[size];
        }
    };
}

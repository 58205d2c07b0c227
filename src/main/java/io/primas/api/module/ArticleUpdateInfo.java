/*
 * Holds a time, an article value and an article title, and parcels them as an int followed by two
 * strings, which the Parcel constructor reads back in the same order.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleUpdateInfo implements Parcelable {

    private int Time;
    /**
     * A String, not the Article class; this class keeps it only as text.
     */
    private String Article;
    private String ArticleTitle;

    public int getTime() {
        return Time;
    }

    public void setTime(int Time) {
        this.Time = Time;
    }

    public String getArticle() {
        return Article;
    }

    public void setArticle(String Article) {
        this.Article = Article;
    }

    public String getArticleTitle() {
        return ArticleTitle;
    }

    public void setArticleTitle(String ArticleTitle) {
        this.ArticleTitle = ArticleTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Time);
        dest.writeString(this.Article);
        dest.writeString(this.ArticleTitle);
    }

    public ArticleUpdateInfo() {
    }

    protected ArticleUpdateInfo(Parcel in) {
        this.Time = in.readInt();
        this.Article = in.readString();
        this.ArticleTitle = in.readString();
    }

    /**
     * Android calls this to rebuild instances through the protected constructor; newArray returns
     * an array of nulls of the given size.
     */
    public static final Parcelable.Creator<ArticleUpdateInfo> CREATOR = new Parcelable.Creator<ArticleUpdateInfo>() {
        @Override
        public ArticleUpdateInfo createFromParcel(Parcel source) {
            return new ArticleUpdateInfo(source);
        }

        @Override
        public ArticleUpdateInfo[] newArray(int size) {
            return new ArticleUpdateInfo[size];
        }
    };
}

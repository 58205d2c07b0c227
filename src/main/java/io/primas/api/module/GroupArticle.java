/*
 * Adapts an Article for group listings. It adds no fields and parcels exactly as Article does, and
 * for ArticleSupport it picks a display layout from how many small images the article carries.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupArticle extends Article implements ArticleSupport {

    public GroupArticle() {
    }

    /**
     * The layout follows the small-image count. None gives PURELY and three or more give TILE.
     * Exactly one gives COVER when getAtype() is 2 and BRIEF otherwise. Exactly two falls through
     * to PURELY.
     */
    @Override
    public ArticleType getArticleType() {
        List<String> images = getArticleImages();
        if (images == null || images.size() == 0) {
            return ArticleType.PURELY;
        }
        if (images.size() >= 3) {
            return ArticleType.TILE;
        }
        if (images.size() == 1) {
            if (getAtype() == 2) {
                return ArticleType.COVER;
            }
            return ArticleType.BRIEF;
        }
        return ArticleType.PURELY;
    }

    @Override
    public List<String> getArticleImages() {
        return getSmallImgs();
    }

    @Override
    public Article getSupportArticle() {
        return this;
    }

    @Override
    public List<Group> getGroupInfos() {
        return null;
    }

    /**
     * Its own CREATOR makes lists read with GroupArticle.CREATOR come back as GroupArticle
     * instances rather than plain Article.
     */
    public static final Parcelable.Creator<GroupArticle> CREATOR = new Parcelable.Creator<GroupArticle>() {
        @Override
        public GroupArticle createFromParcel(Parcel source) {
            return new GroupArticle(source);
        }

        @Override
        public GroupArticle[] newArray(int size) {
            return new GroupArticle[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected GroupArticle(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

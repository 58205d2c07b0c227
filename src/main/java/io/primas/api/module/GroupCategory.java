/*
 * Holds one group category with its tag text in three languages, plus a file path, a rank and an
 * Isdel value. It is Parcelable, so it can travel on its own or nested inside a GroupInfo.
 * getCategory returns the tag that fits the current locale, and writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

import io.primas.util.LanguageType;
import io.primas.util.LocaleUtil;

public class GroupCategory implements Parcelable {
    private int ID;
    private int CreatedAt;
    private String TagZh;
    private String TagEn;
    private String TagJp;
    private String FilePath;
    private int Rank;
    private int Isdel;

    public int getID() {
        return ID;
    }

    public void setID(int value) {
        this.ID = value;
    }

    public int getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(int value) {
        this.CreatedAt = value;
    }

    public String getTagZh() {
        return TagZh;
    }

    public void setTagZh(String value) {
        this.TagZh = value;
    }

    public String getTagEn() {
        return TagEn;
    }

    public void setTagEn(String value) {
        this.TagEn = value;
    }

    public String getTagJp() {
        return TagJp;
    }

    public void setTagJp(String value) {
        this.TagJp = value;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String value) {
        this.FilePath = value;
    }

    public int getRank() {
        return Rank;
    }

    public void setRank(int value) {
        this.Rank = value;
    }

    public int getIsdel() {
        return Isdel;
    }

    public void setIsdel(int value) {
        this.Isdel = value;
    }

    /**
     * Chooses the tag by LocaleUtil.getLanguageType(): CHINESE gives TagZh, ENGLISH gives TagEn
     * and JAPANESE gives TagJp. Any other language falls out of the switch to TagEn. A null tag is
     * returned as it is, with no fallback to another language.
     */
    public String getCategory() {
        LanguageType languageType = LocaleUtil.getLanguageType();
        switch (languageType) {
            case CHINESE:
                return getTagZh();
            case ENGLISH:
                return getTagEn();
            case JAPANESE:
                return getTagJp();
        }
        return getTagEn();
    }

    public GroupCategory() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ID);
        dest.writeInt(this.CreatedAt);
        dest.writeString(this.TagZh);
        dest.writeString(this.TagEn);
        dest.writeString(this.TagJp);
        dest.writeString(this.FilePath);
        dest.writeInt(this.Rank);
        dest.writeInt(this.Isdel);
    }

    /**
     * Reads the eight fields in the order writeToParcel wrote them. Both sides must change
     * together, or every later field gets a shifted value.
     */
    protected GroupCategory(Parcel in) {
        this.ID = in.readInt();
        this.CreatedAt = in.readInt();
        this.TagZh = in.readString();
        this.TagEn = in.readString();
        this.TagJp = in.readString();
        this.FilePath = in.readString();
        this.Rank = in.readInt();
        this.Isdel = in.readInt();
    }

    /**
     * Found by GroupInfo's readParcelable call and by the framework whenever a GroupCategory is
     * unparcelled directly.
     */
    public static final Parcelable.Creator<GroupCategory> CREATOR = new Parcelable.Creator<GroupCategory>() {
        @Override
        public GroupCategory createFromParcel(Parcel source) {
            return new GroupCategory(source);
        }

        @Override
        public GroupCategory[] newArray(int size) {
            return new GroupCategory[size];
        }
    };
}

/*
 * Holds one banner entry with image, URL, group and article references, a language and a numeric
 * ResourceType, and makes it Parcelable. getBannerType turns ResourceType into the nested
 * BannerType enum on each call. writeToParcel and the protected Parcel constructor share a fixed
 * field order and must be changed together. That order is three ints, five Strings, ResourceType,
 * two Strings, IsDel and Key.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

public class Banner implements Parcelable {

    private int ID;
    private int CreatedAt;
    private int UpdateAt;
    private String Address;
    private String GroupDNA;
    private String ArticleDNA;
    private String URL;
    private String Lang;
    private int ResourceType;
    private String Image;
    private String Resource;
    /**
     * IsDel is kept as a raw int; nothing in this class interprets it.
     */
    private int IsDel;
    private String Key;

    public Banner() {
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(int CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    public int getUpdateAt() {
        return UpdateAt;
    }

    public void setUpdateAt(int UpdateAt) {
        this.UpdateAt = UpdateAt;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getGroupDNA() {
        return GroupDNA;
    }

    public void setGroupDNA(String GroupDNA) {
        this.GroupDNA = GroupDNA;
    }

    public String getArticleDNA() {
        return ArticleDNA;
    }

    public void setArticleDNA(String ArticleDNA) {
        this.ArticleDNA = ArticleDNA;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getLang() {
        return Lang;
    }

    public void setLang(String Lang) {
        this.Lang = Lang;
    }

    public int getResourceType() {
        return ResourceType;
    }

    public void setResourceType(int ResourceType) {
        this.ResourceType = ResourceType;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getResource() {
        return Resource;
    }

    public void setResource(String Resource) {
        this.Resource = Resource;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int IsDel) {
        this.IsDel = IsDel;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    /**
     * Decodes on every call rather than caching, so a later setResourceType shows at once. For
     * example, ResourceType 2 gives ARTICLE and 9 gives NONE.
     */
    public BannerType getBannerType() {
        return BannerType.from(ResourceType);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ID);
        dest.writeInt(this.CreatedAt);
        dest.writeInt(this.UpdateAt);
        dest.writeString(this.Address);
        dest.writeString(this.GroupDNA);
        dest.writeString(this.ArticleDNA);
        dest.writeString(this.URL);
        dest.writeString(this.Lang);
        dest.writeInt(this.ResourceType);
        dest.writeString(this.Image);
        dest.writeString(this.Resource);
        dest.writeInt(this.IsDel);
        dest.writeString(this.Key);
    }

    /**
     * Reads the same thirteen values in writeToParcel's sequence; a mismatch would misalign every
     * later field.
     */
    protected Banner(Parcel in) {
        this.ID = in.readInt();
        this.CreatedAt = in.readInt();
        this.UpdateAt = in.readInt();
        this.Address = in.readString();
        this.GroupDNA = in.readString();
        this.ArticleDNA = in.readString();
        this.URL = in.readString();
        this.Lang = in.readString();
        this.ResourceType = in.readInt();
        this.Image = in.readString();
        this.Resource = in.readString();
        this.IsDel = in.readInt();
        this.Key = in.readString();
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static final CREATOR field to rebuild Banner objects and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel source) {
            return new Banner(source);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    /**
     * Unlike the enums in AuthorizedInfo, the fallback NONE has value 0 and is also the result for
     * 0 itself. A zero ResourceType and an unrecognised one therefore decode the same way.
     */
    public enum BannerType {
        NONE(0),
        GROUP(1),
        ARTICLE(2),
        AUTHOR(3),
        LINK(4);

        private int mValue;

        BannerType(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        public static BannerType from(int value) {
            switch (value) {
                case 1:
                    return GROUP;
                case 2:
                    return ARTICLE;
                case 3:
                    return AUTHOR;
                case 4:
                    return LINK;
                default:
                    return NONE;
            }
        }
    }
}

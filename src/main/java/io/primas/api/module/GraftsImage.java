/*
 * Holds one image record tied to an article, with size, status and index, and lets it cross
 * Android component boundaries as a Parcelable. writeToParcel flattens the ten fields and the
 * protected Parcel constructor reads them back in the same order. CREATOR connects the framework
 * to that constructor, and GraftsInfo relies on it to rebuild its image lists.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

public class GraftsImage implements Parcelable {

    private int ID;
    /**
     * CreatedAt and UpdateAt are ints and default to 0 when unset.
     */
    private int CreatedAt;
    private int UpdateAt;
    private String UserAddress;
    private String ArticleDNA;
    private String FilePath;
    private int Height;
    private int Width;
    private int Status;
    /**
     * Imgindex is stored as given; nothing here keeps it unique or ordered among images of the
     * same article.
     */
    private int Imgindex;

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

    public String getUserAddress() {
        return UserAddress;
    }

    public void setUserAddress(String UserAddress) {
        this.UserAddress = UserAddress;
    }

    public String getArticleDNA() {
        return ArticleDNA;
    }

    public void setArticleDNA(String ArticleDNA) {
        this.ArticleDNA = ArticleDNA;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int Height) {
        this.Height = Height;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int Width) {
        this.Width = Width;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getImgindex() {
        return Imgindex;
    }

    public void setImgindex(int Imgindex) {
        this.Imgindex = Imgindex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence int, int, int, string, string, string, int, int, int, int must match
        // the reads below exactly; a field added to one side only shifts every later value.
        dest.writeInt(this.ID);
        dest.writeInt(this.CreatedAt);
        dest.writeInt(this.UpdateAt);
        dest.writeString(this.UserAddress);
        dest.writeString(this.ArticleDNA);
        dest.writeString(this.FilePath);
        dest.writeInt(this.Height);
        dest.writeInt(this.Width);
        dest.writeInt(this.Status);
        dest.writeInt(this.Imgindex);
    }

    /**
     * Needed alongside the Parcel constructor so instances can be built empty and filled through
     * setters.
     */
    public GraftsImage() {
    }

    protected GraftsImage(Parcel in) {
        this.ID = in.readInt();
        this.CreatedAt = in.readInt();
        this.UpdateAt = in.readInt();
        this.UserAddress = in.readString();
        this.ArticleDNA = in.readString();
        this.FilePath = in.readString();
        this.Height = in.readInt();
        this.Width = in.readInt();
        this.Status = in.readInt();
        this.Imgindex = in.readInt();
    }

    /**
     * newArray returns an array of the requested length whose slots are all null.
     */
    public static final Parcelable.Creator<GraftsImage> CREATOR = new Parcelable.Creator<GraftsImage>() {
        @Override
        public GraftsImage createFromParcel(Parcel source) {
            return new GraftsImage(source);
        }

        @Override
        public GraftsImage[] newArray(int size) {
            return new GraftsImage[size];
        }
    };
}

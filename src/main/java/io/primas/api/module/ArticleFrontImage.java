/*
 * Holds one image record tied to an article, with its size, index, status and a deletion flag, and
 * moves it between Android components as a Parcelable. writeToParcel writes all eleven fields in
 * declaration order, and the Parcel constructor reads them in the same order. Article and
 * ArticleInfo rebuild lists of it through CREATOR.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleFrontImage implements Parcelable {

    private int ID;
    /**
     * An int here, while Article keeps its CreatedAt as a long.
     */
    private int CreatedAt;
    private int UpdateAt;
    private String UserAddress;
    private String ArticleDNA;
    private String FilePath;
    private int Height;
    private int Width;
    private int Status;
    private int Imgindex;
    /**
     * Stored and parceled as a plain int; this class gives its values no meaning.
     */
    private int Isdel;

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

    public int getIsdel() {
        return Isdel;
    }

    public void setIsdel(int Isdel) {
        this.Isdel = Isdel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        dest.writeInt(this.Isdel);
    }

    /**
     * Lets callers build an empty image and fill it through setters, apart from the Parcel path.
     */
    public ArticleFrontImage() {}

    /**
     * Mirrors writeToParcel field for field and expects the Parcel to hold an ArticleFrontImage
     * written by that method.
     */
    protected ArticleFrontImage (Parcel in) {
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
        this.Isdel = in.readInt();
    }

    /**
     * Parcel list reads such as createTypedArrayList use this to rebuild each element through the
     * protected constructor.
     */
    public static final Creator<ArticleFrontImage> CREATOR = new Creator<ArticleFrontImage>() {
        @Override public ArticleFrontImage createFromParcel(Parcel source) {return new ArticleFrontImage(source);}

        @Override public ArticleFrontImage[] newArray(int size) {return new ArticleFrontImage[size];}
    };
}

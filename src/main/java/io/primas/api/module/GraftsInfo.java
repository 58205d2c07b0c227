/*
 * Holds one article record with text, language, result fields and two image collections, and lets
 * it be passed between Android components as a Parcelable. writeToParcel writes the scalar fields
 * first, then the String image list, then the GraftsImage list, and the protected Parcel
 * constructor reads them back in that same order. Each Fullimages element is written and rebuilt
 * through GraftsImage's own parcel code, so a change to GraftsImage's layout also changes what
 * this class reads.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GraftsInfo implements Parcelable {

    private int Id;
    private int Createdat;
    private int Updateat;
    private String Useraddress;
    private String Articledna;
    private String Title;
    /**
     * A field named Abstract is legal because Java keywords are case-sensitive and only lower-case
     * abstract is reserved.
     */
    private String Abstract;
    private String Content;
    private String Extra;
    private int Devicetype;
    private String Lang;
    private String Result;
    private String Reason;
    /**
     * Images holds plain strings while Fullimages holds full GraftsImage records; nothing here
     * keeps the two lists the same length or in step.
     */
    private List<String> Images;
    private List<GraftsImage> Fullimages;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getCreatedat() {
        return Createdat;
    }

    public void setCreatedat(int Createdat) {
        this.Createdat = Createdat;
    }

    public int getUpdateat() {
        return Updateat;
    }

    public void setUpdateat(int Updateat) {
        this.Updateat = Updateat;
    }

    public String getUseraddress() {
        return Useraddress;
    }

    public void setUseraddress(String Useraddress) {
        this.Useraddress = Useraddress;
    }

    public String getArticledna() {
        return Articledna;
    }

    public void setArticledna(String Articledna) {
        this.Articledna = Articledna;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String Abstract) {
        this.Abstract = Abstract;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String Extra) {
        this.Extra = Extra;
    }

    public int getDevicetype() {
        return Devicetype;
    }

    public void setDevicetype(int Devicetype) {
        this.Devicetype = Devicetype;
    }

    public String getLang() {
        return Lang;
    }

    public void setLang(String Lang) {
        this.Lang = Lang;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    public List<String> getImages() {
        return Images;
    }

    public void setImages(List<String> Images) {
        this.Images = Images;
    }

    public List<GraftsImage> getFullimages() {
        return Fullimages;
    }

    public void setFullimages(List<GraftsImage> Fullimages) {
        this.Fullimages = Fullimages;
    }

    public GraftsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the constructor reads exactly. For example, moving Lang before
     * Devicetype would make the constructor read a string where an int was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeInt(this.Createdat);
        dest.writeInt(this.Updateat);
        dest.writeString(this.Useraddress);
        dest.writeString(this.Articledna);
        dest.writeString(this.Title);
        dest.writeString(this.Abstract);
        dest.writeString(this.Content);
        dest.writeString(this.Extra);
        dest.writeInt(this.Devicetype);
        dest.writeString(this.Lang);
        dest.writeString(this.Result);
        dest.writeString(this.Reason);
        // A null list is written as a marker and read back as null by createStringArrayList, so
        // null survives the round trip rather than becoming empty.
        dest.writeStringList(this.Images);
        // writeTypedList writes each GraftsImage through its writeToParcel, so this class stays
        // valid only while GraftsImage writes and reads in matching order.
        dest.writeTypedList(this.Fullimages);
    }

    protected GraftsInfo(Parcel in) {
        this.Id = in.readInt();
        this.Createdat = in.readInt();
        this.Updateat = in.readInt();
        this.Useraddress = in.readString();
        this.Articledna = in.readString();
        this.Title = in.readString();
        this.Abstract = in.readString();
        this.Content = in.readString();
        this.Extra = in.readString();
        this.Devicetype = in.readInt();
        this.Lang = in.readString();
        this.Result = in.readString();
        this.Reason = in.readString();
        this.Images = in.createStringArrayList();
        // GraftsImage.CREATOR rebuilds each element, so the list comes back as new GraftsImage
        // objects, not the ones originally written.
        this.Fullimages = in.createTypedArrayList(GraftsImage.CREATOR);
    }

    public static final Parcelable.Creator<GraftsInfo> CREATOR = new Parcelable.Creator<GraftsInfo>() {
        @Override
        public GraftsInfo createFromParcel(Parcel source) {
            return new GraftsInfo(source);
        }

        @Override
        public GraftsInfo[] newArray(int size) {
            return new GraftsInfo[size];
        }
    };
}

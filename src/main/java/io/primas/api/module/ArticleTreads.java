/*
 * Holds a record with text in Chinese, English and Japanese, plus counts, an operator address, a
 * list of Reason entries and image strings, and parcels it for Android components.
 * getReasonContent picks the text that matches the device language from LocaleUtil. The nested
 * Reason type parcels its own four fields, and the outer class writes its Reason list with
 * writeList and reads it back with readList.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

import io.primas.util.LanguageType;
import io.primas.util.LocaleUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleTreads implements Parcelable {

    private int CreatedAt;
    private String UserAddress;
    private String Contentcn;
    private String Contenten;
    private String Contentjp;


    public String getReasonContent() {
        // Chinese, English and Japanese each map to their own field, and any other language type
        // returns the English text. A null field is returned as null, with no fallback to another
        // language.
        LanguageType languageType = LocaleUtil.getLanguageType();
        switch (languageType) {
            case CHINESE:
                return getContentcn();
            case ENGLISH:
                return getContenten();
            case JAPANESE:
                return getContentjp();
            default:
                return getContenten();
        }
    }

    /**
     * Describe and the fields after it are declared below getReasonContent but are ordinary
     * instance fields, parceled after the three Content fields.
     */
    private String Describe;
    private int Approve;
    private int Oppose;
    private String Opaddress;
    private int Opstatus;

    /**
     * Parceled with writeList, which stores each Reason with its class name, unlike the typed
     * lists in Article.
     */
    private List<Reason> Texts;

    private List<String> Imgs;

    public int getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(int CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    public String getUserAddress() {
        return UserAddress;
    }

    public void setUserAddress(String UserAddress) {
        this.UserAddress = UserAddress;
    }

    public String getContentcn() {
        return Contentcn;
    }

    public void setContentcn(String Contentcn) {
        this.Contentcn = Contentcn;
    }

    public String getContenten() {
        return Contenten;
    }

    public void setContenten(String Contenten) {
        this.Contenten = Contenten;
    }

    public String getContentjp() {
        return Contentjp;
    }

    public void setContentjp(String Contentjp) {
        this.Contentjp = Contentjp;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String Describe) {
        this.Describe = Describe;
    }

    public int getApprove() {
        return Approve;
    }

    public void setApprove(int Approve) {
        this.Approve = Approve;
    }

    public int getOppose() {
        return Oppose;
    }

    public void setOppose(int Oppose) {
        this.Oppose = Oppose;
    }

    public String getOpaddress() {
        return Opaddress;
    }

    public void setOpaddress(String Opaddress) {
        this.Opaddress = Opaddress;
    }

    public int getOpstatus() {
        return Opstatus;
    }

    public void setOpstatus(int Opstatus) {
        this.Opstatus = Opstatus;
    }

    public List<Reason> getTexts() {
        return Texts;
    }

    public void setTexts(List<Reason> Texts) {
        this.Texts = Texts;
    }

    public List<String> getImgs() {
        return Imgs;
    }

    public void setImgs(List<String> Imgs) {
        this.Imgs = Imgs;
    }

    /**
     * One reason text in three languages, with its Treadid; parceled as Treadid followed by the
     * Chinese, English and Japanese strings.
     */
    public static class Reason implements Parcelable {

        private int Treadid;
        private String Contentcn;
        private String Contenten;
        private String Contentjp;

        public int getTreadid() {
            return Treadid;
        }

        public void setTreadid(int Treadid) {
            this.Treadid = Treadid;
        }

        public String getContentcn() {
            return Contentcn;
        }

        public void setContentcn(String Contentcn) {
            this.Contentcn = Contentcn;
        }

        public String getContenten() {
            return Contenten;
        }

        public void setContenten(String Contenten) {
            this.Contenten = Contenten;
        }

        public String getContentjp() {
            return Contentjp;
        }

        public void setContentjp(String Contentjp) {
            this.Contentjp = Contentjp;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.Treadid);
            dest.writeString(this.Contentcn);
            dest.writeString(this.Contenten);
            dest.writeString(this.Contentjp);
        }

        /**
         * Lets callers build an empty Reason and fill it through setters, outside the Parcel path.
         */
        public Reason() {
        }

        protected Reason(Parcel in) {
            this.Treadid = in.readInt();
            this.Contentcn = in.readString();
            this.Contenten = in.readString();
            this.Contentjp = in.readString();
        }

        public static final Parcelable.Creator<Reason> CREATOR = new Parcelable.Creator<Reason>() {
            @Override
            public Reason createFromParcel(Parcel source) {
                return new Reason(source);
            }

            @Override
            public Reason[] newArray(int size) {
                return new Reason[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.CreatedAt);
        dest.writeString(this.UserAddress);
        dest.writeString(this.Contentcn);
        dest.writeString(this.Contenten);
        dest.writeString(this.Contentjp);
        dest.writeString(this.Describe);
        dest.writeInt(this.Approve);
        dest.writeInt(this.Oppose);
        dest.writeString(this.Opaddress);
        dest.writeInt(this.Opstatus);
        // A null Texts is written as a null marker, yet the constructor still produces an empty
        // list for it.
        dest.writeList(this.Texts);
        dest.writeStringList(this.Imgs);
    }

    public ArticleTreads() {
    }

    protected ArticleTreads(Parcel in) {
        this.CreatedAt = in.readInt();
        this.UserAddress = in.readString();
        this.Contentcn = in.readString();
        this.Contenten = in.readString();
        this.Contentjp = in.readString();
        this.Describe = in.readString();
        this.Approve = in.readInt();
        this.Oppose = in.readInt();
        this.Opaddress = in.readString();
        this.Opstatus = in.readInt();
        // Created before readList because readList appends into an existing list, so Texts is
        // never null after unparceling.
        this.Texts = new ArrayList<Reason>();
        // The Reason class loader lets readList resolve the class names that writeList stored.
        in.readList(this.Texts, Reason.class.getClassLoader());
        // Unlike Texts, Imgs reads back as null when null was written.
        this.Imgs = in.createStringArrayList();
    }

    /**
     * Rebuilds ArticleTreads through the protected constructor; newArray returns an array of nulls
     * of the given size.
     */
    public static final Parcelable.Creator<ArticleTreads> CREATOR = new Parcelable.Creator<ArticleTreads>() {
        @Override
        public ArticleTreads createFromParcel(Parcel source) {
            return new ArticleTreads(source);
        }

        @Override
        public ArticleTreads[] newArray(int size) {
            return new ArticleTreads[size];
        }
    };
}

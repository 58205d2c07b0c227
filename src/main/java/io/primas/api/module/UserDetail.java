/*
 * Holds a user's profile, counters and two lists (ArticleInfo and Group), and can be passed
 * through Android's Parcel mechanism. Hp, TotalHp and Score are kept raw but read through getters
 * that turn null or empty into "0", so display code always gets a non-null string for them.
 * writeToParcel writes the raw values, not the defaulted ones, so an empty value stays empty
 * across a round trip and the getters reapply the default afterwards. The Parcel constructor reads
 * the fields back in the same order, via CREATOR.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class UserDetail implements Parcelable {

    private String Address;
    private String Name;
    private String Signature;
    private String Balance;
    private int TokenBurned;
    private String FilePath;
    private int Imgheight;
    private int Imgwidth;
    private String Hp;
    private String TotalHp;
    /**
     * Score is public and has no setter here, so it is assigned directly or by the Parcel
     * constructor, and getScore applies the "0" default on top of it.
     */
    public String Score;

    private List<ArticleInfo> UserArticles;
    private List<Group> UserGroups;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String Balance) {
        this.Balance = Balance;
    }

    public int getTokenBurned() {
        return TokenBurned;
    }

    public void setTokenBurned(int TokenBurned) {
        this.TokenBurned = TokenBurned;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }

    public int getImgheight() {
        return Imgheight;
    }

    public void setImgheight(int Imgheight) {
        this.Imgheight = Imgheight;
    }

    public int getImgwidth() {
        return Imgwidth;
    }

    public void setImgwidth(int Imgwidth) {
        this.Imgwidth = Imgwidth;
    }

    public String getHp() {
        // TextUtils.isEmpty is true for both null and "", so either gives "0". A value of only
        // spaces is not empty and is returned unchanged.
        if (TextUtils.isEmpty(Hp)) {
            return "0";
        }
        return Hp;
    }

    public void setHp(String hp) {
        Hp = hp;
    }

    public String getTotalHp() {
        if (TextUtils.isEmpty(TotalHp)) {
            return "0";
        }
        return TotalHp;
    }

    public void setTotalHp(String totalHp) {
        TotalHp = totalHp;
    }

    public String getScore() {
        // Same default as getHp, for example null or "" gives "0", while "12" is returned as is.
        if (TextUtils.isEmpty(Score)) {
            return "0";
        }
        return Score;
    }

    public List<ArticleInfo> getUserArticles() {
        return UserArticles;
    }

    public void setUserArticles(List<ArticleInfo> UserArticles) {
        this.UserArticles = UserArticles;
    }

    public List<Group> getUserGroups() {
        return UserGroups;
    }

    public void setUserGroups(List<Group> UserGroups) {
        this.UserGroups = UserGroups;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Address);
        dest.writeString(this.Name);
        dest.writeString(this.Signature);
        dest.writeString(this.Balance);
        dest.writeInt(this.TokenBurned);
        dest.writeString(this.FilePath);
        dest.writeInt(this.Imgheight);
        dest.writeInt(this.Imgwidth);
        dest.writeString(this.Hp);
        dest.writeString(this.TotalHp);
        dest.writeString(this.Score);
        // writeTypedList writes a marker for a null list, and createTypedArrayList then gives null
        // again, so a missing list stays null rather than becoming empty.
        dest.writeTypedList(this.UserArticles);
        dest.writeTypedList(this.UserGroups);
    }

    public UserDetail() {
    }

    /**
     * Reached through CREATOR. The two lists are rebuilt with the CREATOR of ArticleInfo and
     * Group, so those types must stay Parcelable with the same element layout they write.
     */
    protected UserDetail(Parcel in) {
        this.Address = in.readString();
        this.Name = in.readString();
        this.Signature = in.readString();
        this.Balance = in.readString();
        this.TokenBurned = in.readInt();
        this.FilePath = in.readString();
        this.Imgheight = in.readInt();
        this.Imgwidth = in.readInt();
        this.Hp = in.readString();
        this.TotalHp = in.readString();
        this.Score = in.readString();
        this.UserArticles = in.createTypedArrayList(ArticleInfo.CREATOR);
        this.UserGroups = in.createTypedArrayList(Group.CREATOR);
    }

    public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel source) {
            return new UserDetail(source);
        }

        @Override
        public UserDetail[] newArray(int size) {
            return new UserDetail[size];
        }
    };
}

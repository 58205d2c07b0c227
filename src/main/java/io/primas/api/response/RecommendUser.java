/*
 * Holds a recommended user's address, name, file path, update time, article count and group count,
 * and lets Android pass it between components as a Parcelable. writeToParcel writes the six fields
 * in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR is the
 * hook Android uses to call that constructor.
 */
package io.primas.api.response;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendUser implements Parcelable {

    public String Address;
    public String Name;
    public String FilePath;
    public long UpdateTime;
    public int ArticleNum;
    public int GroupNum;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        UpdateTime = updateTime;
    }

    public int getArticleNum() {
        return ArticleNum;
    }

    public void setArticleNum(int articleNum) {
        ArticleNum = articleNum;
    }

    public int getGroupNum() {
        return GroupNum;
    }

    public void setGroupNum(int groupNum) {
        GroupNum = groupNum;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in RecommendUser(Parcel); swapping or adding a field on
        // one side only shifts every later value.
        dest.writeString(this.Address);
        dest.writeString(this.Name);
        dest.writeString(this.FilePath);
        dest.writeLong(this.UpdateTime);
        dest.writeInt(this.ArticleNum);
        dest.writeInt(this.GroupNum);
    }

    /**
     * Leaves the strings null and the numbers 0 until setters or direct field writes fill them.
     */
    public RecommendUser() {
    }

    protected RecommendUser(Parcel in) {
        this.Address = in.readString();
        this.Name = in.readString();
        this.FilePath = in.readString();
        this.UpdateTime = in.readLong();
        this.ArticleNum = in.readInt();
        this.GroupNum = in.readInt();
    }

    public static final Creator<RecommendUser> CREATOR = new Creator<RecommendUser>() {
        @Override
        public RecommendUser createFromParcel(Parcel source) {
            return new RecommendUser(source);
        }

        @Override
        public RecommendUser[] newArray(int size) {
            // Returns an array of the given size in which every slot is null.
            return new RecommendUser[size];
        }
    };
}

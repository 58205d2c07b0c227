/*
 * Holds one group record as a plain bean of getters and setters, and lets Android carry it between
 * components as a Parcelable. writeToParcel writes every field in a fixed sequence, and the Parcel
 * constructor reads them back in that same sequence, so the two must always change together.
 * CREATOR is the hook the framework uses to rebuild a Group or allocate an array of them. Nested
 * values (the IsMember and ArticleUpdateInfo objects and the article and member lists) are
 * parcelled through their own Parcelable support rather than field by field here.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Group implements Parcelable {

    private int ID;
    private int CreatedAt;
    private String UserAddress;
    private String Title;
    private String Description;
    private String Language;
    private String Signature;
    private String DNA;
    private String Status;
    private int TxStatus;
    private int MemberCount;
    private int ArticleCount;
    private String FilePath;
    private int Imgheight;
    private int Imgwidth;
    private int GroupType;
    private int ManageType;
    /**
     * The field shares its name with its type IsMember. A class literal such as IsMember.class in
     * the Parcel constructor still names the type, not this field.
     */
    private IsMember IsMember;
    private String Category;
    private String Avatar;
    private ArticleUpdateInfo Update;
    /**
     * Declared with plain Article elements, so unparcelling rebuilds them with Article.CREATOR,
     * and a GroupArticle stored here comes back as an Article.
     */
    private List<Article> GroupArticles;
    private List<GroupMember> GroupMembers;
    private String Sessionkey;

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

    public String getUserAddress() {
        return UserAddress;
    }

    public void setUserAddress(String value) {
        this.UserAddress = value;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String value) {
        this.Description = value;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String value) {
        this.Language = value;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String value) {
        this.Signature = value;
    }

    public String getDNA() {
        return DNA;
    }

    public void setDNA(String value) {
        this.DNA = value;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String value) {
        this.Status = value;
    }

    public int getTxStatus() {
        return TxStatus;
    }

    public void setTxStatus(int value) {
        this.TxStatus = value;
    }

    public int getMemberCount() {
        return MemberCount;
    }

    public void setMemberCount(int value) {
        this.MemberCount = value;
    }

    public int getArticleCount() {
        return ArticleCount;
    }

    public void setArticleCount(int value) {
        this.ArticleCount = value;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String value) {
        this.FilePath = value;
    }

    public int getImgheight() {
        return Imgheight;
    }

    public void setImgheight(int value) {
        this.Imgheight = value;
    }

    public int getImgwidth() {
        return Imgwidth;
    }

    public void setImgwidth(int value) {
        this.Imgwidth = value;
    }

    public int getGroupType() {
        return GroupType;
    }

    public void setGroupType(int value) {
        this.GroupType = value;
    }

    public int getManageType() {
        return ManageType;
    }

    public void setManageType(int value) {
        this.ManageType = value;
    }

    public IsMember getIsMember() {
        return IsMember;
    }

    public void setIsMember(IsMember value) {
        this.IsMember = value;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String value) {
        this.Category = value;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String value) {
        this.Avatar = value;
    }

    public ArticleUpdateInfo getUpdate() {
        return Update;
    }

    public void setUpdate(ArticleUpdateInfo value) {
        this.Update = value;
    }

    public List<Article> getGroupArticles() {
        return GroupArticles;
    }

    public void setGroupArticles(List<Article> value) {
        this.GroupArticles = value;
    }

    public List<GroupMember> getGroupMembers() {
        return GroupMembers;
    }

    public void setGroupMembers(List<GroupMember> value) {
        this.GroupMembers = value;
    }

    public String getSessionkey() {
        return Sessionkey;
    }

    public void setSessionkey(String value) {
        this.Sessionkey = value;
    }

    /**
     * Leaves every int at 0 and every reference null until the setters are called.
     */
    public Group() {
    }


    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors for this object.
        return 0;
    }

    /**
     * Ints go through writeInt and strings through writeString, which accepts null. Nested objects
     * go through writeParcelable, which also records the class name. Lists go through
     * writeTypedList, which stores a count and then each element, or -1 for a null list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ID);
        dest.writeInt(this.CreatedAt);
        dest.writeString(this.UserAddress);
        dest.writeString(this.Title);
        dest.writeString(this.Description);
        dest.writeString(this.Language);
        dest.writeString(this.Signature);
        dest.writeString(this.DNA);
        dest.writeString(this.Status);
        dest.writeInt(this.TxStatus);
        dest.writeInt(this.MemberCount);
        dest.writeInt(this.ArticleCount);
        dest.writeString(this.FilePath);
        dest.writeInt(this.Imgheight);
        dest.writeInt(this.Imgwidth);
        dest.writeInt(this.GroupType);
        dest.writeInt(this.ManageType);
        // flags are passed on so the nested object is written under the same context as this one.
        dest.writeParcelable(this.IsMember, flags);
        dest.writeString(this.Category);
        dest.writeString(this.Avatar);
        dest.writeParcelable(this.Update, flags);
        dest.writeTypedList(this.GroupArticles);
        dest.writeTypedList(this.GroupMembers);
        dest.writeString(this.Sessionkey);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, because a Parcel has no field names. For
     * example, adding a string after Title only in writeToParcel would make Description receive
     * that string and Language receive the real description.
     */
    protected Group(Parcel in) {
        this.ID = in.readInt();
        this.CreatedAt = in.readInt();
        this.UserAddress = in.readString();
        this.Title = in.readString();
        this.Description = in.readString();
        this.Language = in.readString();
        this.Signature = in.readString();
        this.DNA = in.readString();
        this.Status = in.readString();
        this.TxStatus = in.readInt();
        this.MemberCount = in.readInt();
        this.ArticleCount = in.readInt();
        this.FilePath = in.readString();
        this.Imgheight = in.readInt();
        this.Imgwidth = in.readInt();
        this.GroupType = in.readInt();
        this.ManageType = in.readInt();
        // The expected type's class loader is passed so the class named in the parcel can be
        // found. A null that was written comes back as null.
        this.IsMember = in.readParcelable(IsMember.class.getClassLoader());
        this.Category = in.readString();
        this.Avatar = in.readString();
        this.Update = in.readParcelable(ArticleUpdateInfo.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written, so a missing list stays
        // null after the round trip and does not become empty.
        this.GroupArticles = in.createTypedArrayList(Article.CREATOR);
        this.GroupMembers = in.createTypedArrayList(GroupMember.CREATOR);
        this.Sessionkey = in.readString();
    }

    /**
     * Must be public, static and named CREATOR, because the framework looks this field up when it
     * unparcels a Group.
     */
    public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel source) {
            return new Group(source);
        }

        @Override
        public Group[] newArray(int size) {
            // Only allocates an array of nulls of the requested size.
            return new Group[size];
        }
    };
}

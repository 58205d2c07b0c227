/*
 * Holds the detailed view of one group. It has the same core fields as Group, plus an admin list,
 * a GroupCategory object, an apply count and an apply flag, and its articles are typed as
 * GroupArticle. Besides the accessors, it answers two role questions for a member address:
 * isGroupOwner checks UserAddress and isGroupManager checks the Admins list. Both ignore case and
 * both return false for a null or empty address. Its parcel order differs from Group's because
 * Sessionkey sits right after IsMember, so a parcel written by one class cannot be read by the
 * other.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.annimon.stream.Stream;

import java.util.List;

public class GroupInfo implements Parcelable {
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
    private IsMember IsMember;
    private String Sessionkey;
    private String Category;
    private String Avatar;
    /**
     * Typed as GroupArticle and read back with GroupArticle.CREATOR, so elements keep their layout
     * logic after unparcelling.
     */
    private List<GroupArticle> GroupArticles;
    private List<GroupMember> GroupMembers;
    /**
     * Feeds isGroupManager. When the list is null or empty, no address counts as a manager.
     */
    private List<GroupMember> Admins;
    private GroupCategory CategoryInfo;
    private int ShareApplyCount;
    private int IsApply;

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

    public String getSessionkey() {
        return Sessionkey;
    }

    public void setSessionkey(String value) {
        this.Sessionkey = value;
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

    public List<GroupArticle> getGroupArticles() {
        return GroupArticles;
    }

    public void setGroupArticles(List<GroupArticle> value) {
        this.GroupArticles = value;
    }

    public List<GroupMember> getGroupMembers() {
        return GroupMembers;
    }

    public void setGroupMembers(List<GroupMember> value) {
        this.GroupMembers = value;
    }

    public GroupCategory getCategoryInfo() {
        return CategoryInfo;
    }

    public List<GroupMember> getAdmins() {
        return Admins;
    }

    public void setAdmins(List<GroupMember> admins) {
        this.Admins = admins;
    }

    public void setCategoryInfo(GroupCategory value) {
        this.CategoryInfo = value;
    }

    public int getShareApplyCount() {
        return ShareApplyCount;
    }

    public void setShareApplyCount(int value) {
        this.ShareApplyCount = value;
    }

    public int getIsApply() {
        return IsApply;
    }

    public void setIsApply(int value) {
        this.IsApply = value;
    }

    public GroupInfo() {
    }

    /**
     * Uses equalsIgnoreCase, so addresses that differ only in letter case still match: "AbC"
     * against an owner address "abc" gives true. If UserAddress is null, equalsIgnoreCase returns
     * false, so nobody is the owner.
     */
    public boolean isGroupOwner(String memberAddress) {
        if (TextUtils.isEmpty(memberAddress)) {
            return false;
        }
        return memberAddress.equalsIgnoreCase(UserAddress);
    }

    /**
     * Returns true for any admin whose member address equals the argument, ignoring case. An admin
     * with a null address simply fails the comparison. The owner is not checked here, so an owner
     * missing from Admins gets false.
     */
    public boolean isGroupManager(String memberAddress) {
        if (TextUtils.isEmpty(memberAddress)) {
            return false;
        }

        // Because of this guard, Stream.of is only ever handed a non-null list. The empty check
        // returns the same false the stream would give.
        if (getAdmins() == null || getAdmins().size() == 0) {
            return false;
        }
        // anyMatch stops at the first matching admin, so duplicate entries in Admins change
        // nothing.
        return Stream.of(getAdmins()).anyMatch(item -> memberAddress.equalsIgnoreCase(item.getMemberAddress()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lists use writeTypedList (a count and then the elements, or -1 for null), and nested objects
     * use writeParcelable. The Admins list, CategoryInfo, ShareApplyCount and IsApply come after
     * everything Group also has.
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
        dest.writeParcelable(this.IsMember, flags);
        dest.writeString(this.Sessionkey);
        dest.writeString(this.Category);
        dest.writeString(this.Avatar);
        dest.writeTypedList(this.GroupArticles);
        dest.writeTypedList(this.GroupMembers);
        // Admins follows GroupMembers, and both hold GroupMember. Swapping these two on only one
        // side would silently exchange members and admins instead of failing.
        dest.writeTypedList(this.Admins);
        dest.writeParcelable(this.CategoryInfo, flags);
        dest.writeInt(this.ShareApplyCount);
        dest.writeInt(this.IsApply);
    }

    /**
     * Mirrors writeToParcel line for line. A change on one side must be made on the other, or
     * every later read picks up the wrong value.
     */
    protected GroupInfo(Parcel in) {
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
        this.IsMember = in.readParcelable(IsMember.class.getClassLoader());
        this.Sessionkey = in.readString();
        this.Category = in.readString();
        this.Avatar = in.readString();
        // GroupArticle.CREATOR yields GroupArticle objects to match the field's element type.
        // GroupArticle parcels exactly as Article does, so the bytes read are in Article's layout.
        this.GroupArticles = in.createTypedArrayList(GroupArticle.CREATOR);
        this.GroupMembers = in.createTypedArrayList(GroupMember.CREATOR);
        this.Admins = in.createTypedArrayList(GroupMember.CREATOR);
        // Read with GroupCategory's class loader. A null CategoryInfo that was written comes back
        // as null.
        this.CategoryInfo = in.readParcelable(GroupCategory.class.getClassLoader());
        this.ShareApplyCount = in.readInt();
        this.IsApply = in.readInt();
    }

    /**
     * Used by the framework to rebuild a GroupInfo from a Parcel or to allocate a GroupInfo array.
     */
    public static final Parcelable.Creator<GroupInfo> CREATOR = new Parcelable.Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel source) {
            return new GroupInfo(source);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };
}

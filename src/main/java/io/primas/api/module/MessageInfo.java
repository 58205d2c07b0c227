/*
 * Base record for every message kind, holding the union of their fields: the group, the article,
 * the sender, amounts, image paths and several raw integer codes. Subclasses such as LikeMessage
 * and NotificationMessage turn those codes into enums. The class implements Parcelable by writing
 * each field in a fixed sequence and reading it back in exactly the same sequence, so a message
 * can be passed between Android components.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageInfo implements Parcelable {

    private int ID;
    /**
     * A long, so writeToParcel and the Parcel constructor must use writeLong and readLong for it.
     * Using an int call for either would shift every later field out of place.
     */
    private long CreatedAt;
    private String MemberAddress;
    private String GroupTitle;
    private String GroupDna;
    private String ArticleAddress;
    private String ArticleDna;
    private String ArticleTitle;
    private String Content;
    /**
     * Raw operation code; subclasses convert it with OperationType.from.
     */
    private int Optype;
    private String Opdate;
    private String Dpst;
    private String Dbalance;
    /**
     * Raw code that NotificationMessage converts with NotificationType.from; LikeMessage ignores
     * it.
     */
    private int Mtype;
    /**
     * Raw status code read through MessageStatus.from, where unknown values become OPERABLE.
     */
    private int Mstatus;
    private int Ctype;
    private String ToAddress;
    private int FromId;
    private String Username;
    private String Userimg;
    private String UserAddress;
    private String Articleimg;
    private String ApplyAddress;
    /**
     * Raw code that subclasses convert with ApplicationStatus.from.
     */
    private int ApplyStatus;
    private String Name;
    private String FilePath;
    private String ObjectTitle;


    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        CreatedAt = createdAt;
    }

    public String getMemberAddress() {
        return MemberAddress;
    }

    public void setMemberAddress(String memberAddress) {
        MemberAddress = memberAddress;
    }

    public String getGroupTitle() {
        return GroupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        GroupTitle = groupTitle;
    }

    public String getGroupDna() {
        return GroupDna;
    }

    public void setGroupDna(String groupDna) {
        GroupDna = groupDna;
    }

    public String getArticleAddress() {
        return ArticleAddress;
    }

    public void setArticleAddress(String articleAddress) {
        ArticleAddress = articleAddress;
    }

    public String getArticleDna() {
        return ArticleDna;
    }

    public void setArticleDna(String articleDna) {
        ArticleDna = articleDna;
    }

    public String getArticleTitle() {
        return ArticleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        ArticleTitle = articleTitle;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getOptype() {
        return Optype;
    }

    public void setOptype(int optype) {
        Optype = optype;
    }

    public String getOpdate() {
        return Opdate;
    }

    public void setOpdate(String opdate) {
        Opdate = opdate;
    }

    public String getDpst() {
        return Dpst;
    }

    public void setDpst(String dpst) {
        Dpst = dpst;
    }

    public String getDbalance() {
        return Dbalance;
    }

    public void setDbalance(String dbalance) {
        Dbalance = dbalance;
    }

    public int getMtype() {
        return Mtype;
    }

    public void setMtype(int mtype) {
        Mtype = mtype;
    }

    public int getMstatus() {
        return Mstatus;
    }

    public void setMstatus(int mstatus) {
        Mstatus = mstatus;
    }

    public int getCtype() {
        return Ctype;
    }

    public void setCtype(int ctype) {
        Ctype = ctype;
    }

    public String getToAddress() {
        return ToAddress;
    }

    public void setToAddress(String toAddress) {
        ToAddress = toAddress;
    }

    public int getFromId() {
        return FromId;
    }

    public void setFromId(int fromId) {
        FromId = fromId;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getUserimg() {
        return Userimg;
    }

    public void setUserimg(String userimg) {
        Userimg = userimg;
    }

    public String getUserAddress() {
        return UserAddress;
    }

    public void setUserAddress(String userAddress) {
        UserAddress = userAddress;
    }

    public String getArticleimg() {
        return Articleimg;
    }

    public void setArticleimg(String articleimg) {
        Articleimg = articleimg;
    }

    public String getApplyAddress() {
        return ApplyAddress;
    }

    public void setApplyAddress(String applyAddress) {
        ApplyAddress = applyAddress;
    }

    public int getApplyStatus() {
        return ApplyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        ApplyStatus = applyStatus;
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

    public String getObjectTitle() {
        return ObjectTitle;
    }

    public void setObjectTitle(String objectTitle) {
        ObjectTitle = objectTitle;
    }

    /**
     * Declaring the Parcel constructor removes the implicit no-argument one, so this one is needed
     * for new MessageInfo() and for the implicit constructors of subclasses such as LikeMessage,
     * which call super(). It leaves every field at 0 or null.
     */
    public MessageInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and the write types here must match the Parcel constructor line for line.
        // Adding a field means adding it at the same position in both places, or every later value
        // is read into the wrong field.
        dest.writeInt(this.ID);
        dest.writeLong(this.CreatedAt);
        // Parcel.writeString accepts null and readString gives it back as null, so an unset string
        // field survives the round trip.
        dest.writeString(this.MemberAddress);
        dest.writeString(this.GroupTitle);
        dest.writeString(this.GroupDna);
        dest.writeString(this.ArticleAddress);
        dest.writeString(this.ArticleDna);
        dest.writeString(this.ArticleTitle);
        dest.writeString(this.Content);
        dest.writeInt(this.Optype);
        dest.writeString(this.Opdate);
        dest.writeString(this.Dpst);
        dest.writeString(this.Dbalance);
        dest.writeInt(this.Mtype);
        dest.writeInt(this.Mstatus);
        dest.writeInt(this.Ctype);
        dest.writeString(this.ToAddress);
        dest.writeInt(this.FromId);
        dest.writeString(this.Username);
        dest.writeString(this.Userimg);
        dest.writeString(this.UserAddress);
        dest.writeString(this.Articleimg);
        dest.writeString(this.ApplyAddress);
        dest.writeInt(this.ApplyStatus);
        dest.writeString(this.Name);
        dest.writeString(this.FilePath);
        dest.writeString(this.ObjectTitle);
    }

    /**
     * Reads the 27 values back in the order writeToParcel wrote them: ints with readInt, CreatedAt
     * with readLong, and the rest with readString.
     */
    protected MessageInfo(Parcel in) {
        this.ID = in.readInt();
        this.CreatedAt = in.readLong();
        this.MemberAddress = in.readString();
        this.GroupTitle = in.readString();
        this.GroupDna = in.readString();
        this.ArticleAddress = in.readString();
        this.ArticleDna = in.readString();
        this.ArticleTitle = in.readString();
        this.Content = in.readString();
        this.Optype = in.readInt();
        this.Opdate = in.readString();
        this.Dpst = in.readString();
        this.Dbalance = in.readString();
        this.Mtype = in.readInt();
        this.Mstatus = in.readInt();
        this.Ctype = in.readInt();
        this.ToAddress = in.readString();
        this.FromId = in.readInt();
        this.Username = in.readString();
        this.Userimg = in.readString();
        this.UserAddress = in.readString();
        this.Articleimg = in.readString();
        this.ApplyAddress = in.readString();
        this.ApplyStatus = in.readInt();
        this.Name = in.readString();
        this.FilePath = in.readString();
        this.ObjectTitle = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Always builds a plain MessageInfo. The subclasses shown define no CREATOR of their own, so
     * reading one back through this creator yields a MessageInfo, not LikeMessage or
     * NotificationMessage.
     */
    public static final Creator<MessageInfo> CREATOR = new Creator<MessageInfo>() {
        @Override
        public MessageInfo createFromParcel(Parcel source) {
            return new MessageInfo(source);
        }

        @Override
        public MessageInfo[] newArray(int size) {
            return new MessageInfo[size];
        }
    };
}

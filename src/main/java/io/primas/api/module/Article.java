/*
 * Holds one article with its text, hashes, counts, author, transfer and image lists, and moves it
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor reads them back in exactly that order; CREATOR calls that
 * constructor. hasInflated compares InflateTime with CreatedAt, and isLiked turns the IsLiked flag
 * into a boolean. MainGroup and Sequence have getters and setters but are not written to the
 * parcel.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 文章
 */
public class Article implements Parcelable {

    private int ID;
    private long CreatedAt;
    private String UserAddress;
    private String Title;
    private String Abstract;
    private String Content;
    private String Language;
    private String ContentHash;
    private String BlockHash;
    private String DNA;
    private String License;
    private String Extra;
    private String Signature;

    /**
     * Status is a String here, while TxStatus is an int.
     */
    private String Status;
    private int TxStatus;
    private int LikeCount;
    private int CommentCount;
    private int ShareCount;
    private int Atype;
    /**
     * Kept as a String and never parsed by this class.
     */
    private String TotalIncentives;

    private int BlockHeight;
    private String TxHash;
    private int Treadop;

    /**
     * Not parceled, so an Article rebuilt from a Parcel has null here.
     */
    private List<Group> MainGroup;

    /**
     * Author and Transfer share their field names with their types, so the getters, setters and
     * parcel reads name the types with their package.
     */
    private Author Author;

    private Transfer Transfer;

    private String GroupDNA;

    /**
     * Parceled as a typed list and rebuilt with ArticleFrontImage.CREATOR.
     */
    private List<ArticleFrontImage> StandImgs;

    private List<String> SmallImgs;

    /**
     * Not parceled, so it reads back as 0 after a round trip.
     */
    private int Sequence;


    private int Treadnum;
    private String Sessionkey;

    /**
     * hasInflated treats zero as inflated; any other value counts only when it is later than
     * CreatedAt.
     */
    private long InflateTime;

    public List<Group> getMainGroup() {
        return MainGroup;
    }

    public void setMainGroup(List<Group> mainGroup) {
        MainGroup = mainGroup;
    }

    public int getSequence() {
        return Sequence;
    }

    public void setSequence(int sequence) {
        Sequence = sequence;
    }


    /**
     * Any nonzero value means liked; see isLiked.
     */
    private int IsLiked;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    public String getUserAddress() {
        return UserAddress;
    }

    public void setUserAddress(String UserAddress) {
        this.UserAddress = UserAddress;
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

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String Language) {
        this.Language = Language;
    }

    public String getContentHash() {
        return ContentHash;
    }

    public void setContentHash(String ContentHash) {
        this.ContentHash = ContentHash;
    }

    public String getBlockHash() {
        return BlockHash;
    }

    public void setBlockHash(String BlockHash) {
        this.BlockHash = BlockHash;
    }

    public String getDNA() {
        return DNA;
    }

    public void setDNA(String DNA) {
        this.DNA = DNA;
    }

    public String getLicense() {
        return License;
    }

    public void setLicense(String License) {
        this.License = License;
    }

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String Extra) {
        this.Extra = Extra;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public int getTxStatus() {
        return TxStatus;
    }

    public void setTxStatus(int TxStatus) {
        this.TxStatus = TxStatus;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int LikeCount) {
        this.LikeCount = LikeCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    public int getShareCount() {
        return ShareCount;
    }

    public void setShareCount(int ShareCount) {
        this.ShareCount = ShareCount;
    }

    public int getAtype() {
        return Atype;
    }

    public void setAtype(int Atype) {
        this.Atype = Atype;
    }

    public String getTotalIncentives() {
        return TotalIncentives;
    }

    public void setTotalIncentives(String TotalIncentives) {
        this.TotalIncentives = TotalIncentives;
    }

    public int getBlockHeight() {
        return BlockHeight;
    }

    public void setBlockHeight(int BlockHeight) {
        this.BlockHeight = BlockHeight;
    }

    public String getTxHash() {
        return TxHash;
    }

    public void setTxHash(String TxHash) {
        this.TxHash = TxHash;
    }

    public int getTreadop() {
        return Treadop;
    }

    public void setTreadop(int Treadop) {
        this.Treadop = Treadop;
    }

    public io.primas.api.module.Author getAuthor() {
        return Author;
    }

    public void setAuthor(io.primas.api.module.Author author) {
        Author = author;
    }

    public io.primas.api.module.Transfer getTransfer() {
        return Transfer;
    }

    public void setTransfer(io.primas.api.module.Transfer transfer) {
        Transfer = transfer;
    }

    public String getGroupDNA() {
        return GroupDNA;
    }

    public void setGroupDNA(String groupDNA) {
        GroupDNA = groupDNA;
    }

    public List<ArticleFrontImage> getStandImgs() {
        return StandImgs;
    }

    public void setStandImgs(List<ArticleFrontImage> standImgs) {
        StandImgs = standImgs;
    }

    public List<String> getSmallImgs() {
        return SmallImgs;
    }

    public void setSmallImgs(List<String> smallImgs) {
        SmallImgs = smallImgs;
    }

    public int getTreadnum() {
        return Treadnum;
    }

    public void setTreadnum(int treadnum) {
        Treadnum = treadnum;
    }

    public String getSessionkey() {
        return Sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        Sessionkey = sessionkey;
    }

    public long getInflateTime() {
        return InflateTime;
    }

    public void setInflateTime(long inflateTime) {
        InflateTime = inflateTime;
    }

    /**
     * True when InflateTime is 0 or strictly later than CreatedAt. With CreatedAt 100, an
     * InflateTime of 0 gives true, 150 gives true, and 100 or 80 gives false.
     */
    public boolean hasInflated() {
        return getInflateTime() == 0 || getInflateTime() > getCreatedAt();
    }

    public int getIsLiked() {
        return IsLiked;
    }

    public void setIsLiked(int isLiked) {
        IsLiked = isLiked;
    }

    /**
     * Treats any nonzero IsLiked as liked, so 1 and 2 both give true and only 0 gives false.
     */
    public boolean isLiked() {
        return getIsLiked() != 0;
    }

    /**
     * Lets callers build an empty Article and fill it through setters, apart from the Parcel
     * constructor.
     */
    public Article() {}
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ID);
        dest.writeLong(this.CreatedAt);
        dest.writeString(this.UserAddress);
        dest.writeString(this.Title);
        dest.writeString(this.Abstract);
        dest.writeString(this.Content);
        dest.writeString(this.Language);
        dest.writeString(this.ContentHash);
        dest.writeString(this.BlockHash);
        dest.writeString(this.DNA);
        dest.writeString(this.License);
        dest.writeString(this.Extra);
        dest.writeString(this.Signature);
        dest.writeString(this.Status);
        dest.writeInt(this.TxStatus);
        dest.writeInt(this.LikeCount);
        dest.writeInt(this.CommentCount);
        dest.writeInt(this.ShareCount);
        dest.writeInt(this.Atype);
        dest.writeString(this.TotalIncentives);
        dest.writeInt(this.BlockHeight);
        dest.writeString(this.TxHash);
        dest.writeInt(this.Treadop);
        // Author and Transfer are written with their class names, so the reader needs a class
        // loader that can find those classes; a null value is written as null and read back as
        // null.
        dest.writeParcelable(this.Author, flags);
        dest.writeParcelable(this.Transfer, flags);
        dest.writeString(this.GroupDNA);
        // A null list is written as a marker and read back as null rather than as an empty list.
        dest.writeTypedList(this.StandImgs);
        dest.writeStringList(this.SmallImgs);
        dest.writeInt(this.Treadnum);
        dest.writeString(this.Sessionkey);
        // InflateTime and IsLiked are written last and read last; any field appended here must
        // also be appended at the end of the constructor.
        dest.writeLong(this.InflateTime);
        dest.writeInt(this.IsLiked);
    }

    /**
     * Reads the fields in the exact order that writeToParcel wrote them; ints, longs and strings
     * must match the write calls type for type.
     */
    protected Article (Parcel in) {
        this.ID = in.readInt();
        this.CreatedAt = in.readLong();
        this.UserAddress = in.readString();
        this.Title = in.readString();
        this.Abstract = in.readString();
        this.Content = in.readString();
        this.Language = in.readString();
        this.ContentHash = in.readString();
        this.BlockHash = in.readString();
        this.DNA = in.readString();
        this.License = in.readString();
        this.Extra = in.readString();
        this.Signature = in.readString();
        this.Status = in.readString();
        this.TxStatus = in.readInt();
        this.LikeCount = in.readInt();
        this.CommentCount = in.readInt();
        this.ShareCount = in.readInt();
        this.Atype = in.readInt();
        this.TotalIncentives = in.readString();
        this.BlockHeight = in.readInt();
        this.TxHash = in.readString();
        this.Treadop = in.readInt();
        // The class loader lets readParcelable resolve the class name that writeParcelable stored.
        this.Author = in.readParcelable(io.primas.api.module.Author.class.getClassLoader());
        this.Transfer = in.readParcelable(io.primas.api.module.Transfer.class.getClassLoader());
        this.GroupDNA = in.readString();
        // Uses ArticleFrontImage.CREATOR, so ArticleFrontImage's own write and read order must
        // also stay matched.
        this.StandImgs = in.createTypedArrayList(ArticleFrontImage.CREATOR);
        this.SmallImgs = in.createStringArrayList();
        this.Treadnum = in.readInt();
        this.Sessionkey = in.readString();
        this.InflateTime = in.readLong();
        this.IsLiked = in.readInt();
    }

    /**
     * Android uses this to rebuild Articles from a Parcel: createFromParcel delegates to the
     * protected constructor, and newArray returns a sized array of nulls.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override public Article createFromParcel(Parcel source) {return new Article(source);}

        @Override public Article[] newArray(int size) {return new Article[size];}
    };
}

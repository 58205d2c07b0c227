/*
 * Plain data holder for an article as it appears in incentive records: identity, text, hash and
 * block fields, counters, and several untyped nested values. Each field has one getter and one
 * setter with no validation or conversion, so a value read back is exactly the last one written.
 * Five fields are typed Object and can hold any value, so callers must check their runtime type
 * before use.
 */
package io.primas.api.module;

public class IncentiveArticle {

    private int ID;
    /**
     * CreatedAt is an int here, while IncentiveDetail keeps its own CreatedAt as a long.
     */
    private int CreatedAt;
    private String UserAddress;
    private String Title;
    private String Abstract;
    private String Content;
    private String Language;
    /**
     * ContentHash, BlockHash, DNA, Signature and TxHash are opaque Strings. Nothing in this class
     * checks their format or length.
     */
    private String ContentHash;
    private String BlockHash;
    private String DNA;
    private String License;
    private String Extra;
    private String Signature;
    /**
     * Status is a String while TxStatus is an int, so the two are stored and compared differently.
     */
    private String Status;
    private int TxStatus;
    /**
     * The counters start at 0 and nothing here increments them. They change only through their
     * setters.
     */
    private int LikeCount;
    private int CommentCount;
    private int ShareCount;
    private int Atype;
    /**
     * The total is kept as a String and never parsed, so turning it into a number is up to the
     * caller.
     */
    private String TotalIncentives;
    /**
     * BlockHeight is an int, so it holds values up to 2147483647.
     */
    private int BlockHeight;
    private String TxHash;
    /**
     * Treadop and Treadnum are plain ints, and no relation between them is enforced.
     */
    private int Treadop;
    private int Treadnum;
    /**
     * Author, Transfer, StandImgs, SmallImgs and Groups accept any object. This class does not fix
     * their shape.
     */
    private Object Author;
    private Object Transfer;
    private String GroupDNA;
    private Object StandImgs;
    private Object SmallImgs;
    private Object Groups;
    /**
     * Sessionkey is stored like any other field, and no method here reads it.
     */
    private String Sessionkey;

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

    /**
     * Returns the stored reference as an Object with no cast. A caller that needs a specific type
     * must test with instanceof before casting.
     */
    public Object getAuthor() {
        return Author;
    }

    public void setAuthor(Object Author) {
        this.Author = Author;
    }

    public Object getTransfer() {
        return Transfer;
    }

    public void setTransfer(Object Transfer) {
        this.Transfer = Transfer;
    }

    public String getGroupDNA() {
        return GroupDNA;
    }

    public void setGroupDNA(String GroupDNA) {
        this.GroupDNA = GroupDNA;
    }

    public Object getStandImgs() {
        return StandImgs;
    }

    public void setStandImgs(Object StandImgs) {
        this.StandImgs = StandImgs;
    }

    public Object getSmallImgs() {
        return SmallImgs;
    }

    public void setSmallImgs(Object SmallImgs) {
        this.SmallImgs = SmallImgs;
    }

    /**
     * Returns the raw reference, which is null unless setGroups was called.
     */
    public Object getGroups() {
        return Groups;
    }

    public void setGroups(Object Groups) {
        this.Groups = Groups;
    }

    /**
     * The Treadnum accessors come after the Object accessors but behave like the other int
     * accessors.
     */
    public int getTreadnum() {
        return Treadnum;
    }

    public void setTreadnum(int Treadnum) {
        this.Treadnum = Treadnum;
    }

    public String getSessionkey() {
        return Sessionkey;
    }

    public void setSessionkey(String Sessionkey) {
        this.Sessionkey = Sessionkey;
    }
}

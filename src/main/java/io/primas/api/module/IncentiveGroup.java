/*
 * Plain data holder for a group as referenced by an incentive entry: text fields, counters, an
 * image path with its pixel size, and three untyped nested values. Accessors only store and
 * return; nothing here validates, converts or derives a value.
 */
package io.primas.api.module;

public class IncentiveGroup {

    private int ID;
    private int CreatedAt;
    private String UserAddress;
    private String Title;
    private String Description;
    private String Language;
    private String Signature;
    private String DNA;
    private String Status;
    /**
     * TxStatus is an int code while Status is a String, and the class gives neither one any
     * meaning.
     */
    private int TxStatus;
    /**
     * Counts are stored as reported and are not kept in step with GroupArticles or GroupMembers.
     */
    private int MemberCount;
    private int ArticleCount;
    /**
     * FilePath, Imgheight and Imgwidth are stored together, but nothing checks that they describe
     * the same image. The dimensions default to 0 when unset.
     */
    private String FilePath;
    private int Imgheight;
    private int Imgwidth;
    /**
     * Typed Object, so it holds an IsMember instance only if one was stored. Test the runtime type
     * before casting.
     */
    private Object IsMember;
    /**
     * GroupArticles and GroupMembers are also untyped and may hold any value, including null.
     */
    private Object GroupArticles;
    private Object GroupMembers;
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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String Language) {
        this.Language = Language;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    public String getDNA() {
        return DNA;
    }

    public void setDNA(String DNA) {
        this.DNA = DNA;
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

    public int getMemberCount() {
        return MemberCount;
    }

    public void setMemberCount(int MemberCount) {
        this.MemberCount = MemberCount;
    }

    public int getArticleCount() {
        return ArticleCount;
    }

    public void setArticleCount(int ArticleCount) {
        this.ArticleCount = ArticleCount;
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

    /**
     * Returns the stored reference unchanged. A caller expecting a boolean or an IsMember must
     * check with instanceof first.
     */
    public Object getIsMember() {
        return IsMember;
    }

    public void setIsMember(Object IsMember) {
        this.IsMember = IsMember;
    }

    public Object getGroupArticles() {
        return GroupArticles;
    }

    public void setGroupArticles(Object GroupArticles) {
        this.GroupArticles = GroupArticles;
    }

    /**
     * Returns null until setGroupMembers has been called.
     */
    public Object getGroupMembers() {
        return GroupMembers;
    }

    public void setGroupMembers(Object GroupMembers) {
        this.GroupMembers = GroupMembers;
    }

    public String getSessionkey() {
        return Sessionkey;
    }

    public void setSessionkey(String Sessionkey) {
        this.Sessionkey = Sessionkey;
    }
}

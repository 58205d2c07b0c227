/*
 * Holds one comment record together with its author, the author it replies to and its nested
 * replies, as plain fields behind getters and setters that store and return values with no checks
 * or conversion. Comment nests AuthorBean for both people involved and holds a List of Comment for
 * replies, so a single instance can carry a whole reply tree. No method reads another field.
 * Nothing ties Subnum to the size of Subcomments or keeps the two Sessionkey fields in step;
 * whoever fills the object decides their values.
 */
package io.primas.api.module;

import java.util.List;

/**
 * Fields left unset keep Java defaults: 0 for the int and long fields and null for strings, lists
 * and nested objects. Callers reading a partly filled instance must allow for null.
 */
public class Comment {

    private int ID;
    /**
     * Stored as a long, while AuthorBean keeps its CreatedAt as an int, so a value above
     * 2147483647 fits here but not in the author record.
     */
    private long CreatedAt;
    private String GroupDNA;
    private String GroupMemberAddress;
    private String ArticleDNA;
    private String Content;
    private String ContentHash;
    private String Signature;
    /**
     * TxStatus, IsDelete and Ctype are bare ints with no constants or range checks in this class;
     * any int is accepted and returned unchanged.
     */
    private int TxStatus;
    private int IsDelete;
    private int Ctype;
    private String ToAddress;
    private int FromId;
    /**
     * Author and Toauthor share the AuthorBean type; each is an independent reference and either
     * can be null.
     */
    private AuthorBean Author;
    private AuthorBean Toauthor;
    /**
     * Kept separately from Subcomments: setting the list does not update this count, so a count of
     * 5 with an empty or null list is possible.
     */
    private int Subnum;
    /**
     * Typed as Object, so the class imposes no structure on the parent; readers must check its
     * runtime type before casting.
     */
    private Object Parentcomment;
    private String Sessionkey;
    /**
     * Each element is itself a Comment, so replies can nest to any depth through their own
     * Subcomments lists.
     */
    private List<Comment> Subcomments;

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

    public String getGroupDNA() {
        return GroupDNA;
    }

    public void setGroupDNA(String GroupDNA) {
        this.GroupDNA = GroupDNA;
    }

    public String getGroupMemberAddress() {
        return GroupMemberAddress;
    }

    public void setGroupMemberAddress(String GroupMemberAddress) {
        this.GroupMemberAddress = GroupMemberAddress;
    }

    public String getArticleDNA() {
        return ArticleDNA;
    }

    public void setArticleDNA(String ArticleDNA) {
        this.ArticleDNA = ArticleDNA;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getContentHash() {
        return ContentHash;
    }

    public void setContentHash(String ContentHash) {
        this.ContentHash = ContentHash;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    public int getTxStatus() {
        return TxStatus;
    }

    public void setTxStatus(int TxStatus) {
        this.TxStatus = TxStatus;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public int getCtype() {
        return Ctype;
    }

    public void setCtype(int Ctype) {
        this.Ctype = Ctype;
    }

    public String getToAddress() {
        return ToAddress;
    }

    public void setToAddress(String ToAddress) {
        this.ToAddress = ToAddress;
    }

    public int getFromId() {
        return FromId;
    }

    public void setFromId(int FromId) {
        this.FromId = FromId;
    }

    public AuthorBean getAuthor() {
        return Author;
    }

    public void setAuthor(AuthorBean Author) {
        this.Author = Author;
    }

    public AuthorBean getToauthor() {
        return Toauthor;
    }

    public void setToauthor(AuthorBean Toauthor) {
        this.Toauthor = Toauthor;
    }

    public int getSubnum() {
        return Subnum;
    }

    public void setSubnum(int Subnum) {
        this.Subnum = Subnum;
    }

    public Object getParentcomment() {
        return Parentcomment;
    }

    public void setParentcomment(Object Parentcomment) {
        this.Parentcomment = Parentcomment;
    }

    public String getSessionkey() {
        return Sessionkey;
    }

    public void setSessionkey(String Sessionkey) {
        this.Sessionkey = Sessionkey;
    }

    /**
     * Returns the stored list reference itself, so adding or removing through it changes this
     * comment's replies directly.
     */
    public List<Comment> getSubcomments() {
        return Subcomments;
    }

    public void setSubcomments(List<Comment> Subcomments) {
        this.Subcomments = Subcomments;
    }

    /**
     * Static nested class, so an AuthorBean can be created and used without any enclosing Comment
     * instance.
     */
    public static class AuthorBean {

        private int ID;
        private int CreatedAt;
        private String Address;
        private String Name;
        private String Extra;
        private String Signature;
        private String FilePath;
        private int Imgheight;
        private int Imgwidth;
        private int Agent;
        private String PhoneidU;
        private String AuthcodeU;
        /**
         * UserArticles and UserGroups are typed as Object with no shape enforced here.
         */
        private Object UserArticles;
        private Object UserGroups;
        private int IsMember;
        /**
         * Boolean, unlike IsMember which is an int flag. Its getter is isIsOwner because the
         * JavaBean boolean prefix is put in front of the full property name IsOwner.
         */
        private boolean IsOwner;
        private String Sessionkey;
        /**
         * Balance is a String rather than a number, so no numeric parsing or rounding happens in
         * this class; TokenBurned beside it is an int.
         */
        private String Balance;
        private int TokenBurned;
        private String Phoneid;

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

        public String getBalance() {
            return Balance;
        }

        /**
         * The parameter is lower-case, so the plain assignment reaches the field without a this
         * prefix; the same holds for setTokenBurned and setPhoneid.
         */
        public void setBalance(String balance) {
            Balance = balance;
        }

        public int getTokenBurned() {
            return TokenBurned;
        }

        public void setTokenBurned(int tokenBurned) {
            TokenBurned = tokenBurned;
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

        public String getPhoneid() {
            return Phoneid;
        }

        public void setPhoneid(String phoneid) {
            Phoneid = phoneid;
        }

        public int getAgent() {
            return Agent;
        }

        public void setAgent(int Agent) {
            this.Agent = Agent;
        }

        public String getPhoneidU() {
            return PhoneidU;
        }

        public void setPhoneidU(String PhoneidU) {
            this.PhoneidU = PhoneidU;
        }

        public String getAuthcodeU() {
            return AuthcodeU;
        }

        public void setAuthcodeU(String AuthcodeU) {
            this.AuthcodeU = AuthcodeU;
        }

        public Object getUserArticles() {
            return UserArticles;
        }

        public void setUserArticles(Object UserArticles) {
            this.UserArticles = UserArticles;
        }

        public Object getUserGroups() {
            return UserGroups;
        }

        public void setUserGroups(Object UserGroups) {
            this.UserGroups = UserGroups;
        }

        public int getIsMember() {
            return IsMember;
        }

        public void setIsMember(int IsMember) {
            this.IsMember = IsMember;
        }

        public boolean isIsOwner() {
            return IsOwner;
        }

        public void setIsOwner(boolean IsOwner) {
            this.IsOwner = IsOwner;
        }

        public String getSessionkey() {
            return Sessionkey;
        }

        public void setSessionkey(String Sessionkey) {
            this.Sessionkey = Sessionkey;
        }
    }
}

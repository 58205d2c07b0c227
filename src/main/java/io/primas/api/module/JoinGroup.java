/*
 * Mutable holder for one group-join record: the member address, the group it joins, a signature,
 * raw transaction and delete status codes, an image path with its height and width, and a session
 * key. Each field has a plain getter and setter that store values without any check or conversion.
 */
package io.primas.api.module;

public class JoinGroup {

    /**
     * Field names are capitalised as they stand, so renaming one would change the key a
     * reflection-based serializer such as Gson uses by default.
     */
    private int ID;
    /**
     * Stored as a 32-bit int, unlike the long CreatedAt in MessageInfo and LocalUser, so a long
     * timestamp must be narrowed before it can be set here.
     */
    private int CreatedAt;
    private String GroupDNA;
    private String MemberAddress;
    private String Signature;
    /**
     * TxStatus and IsDelete are kept as raw ints; no enum mapping is applied to them in this
     * class.
     */
    private int TxStatus;
    private int IsDelete;
    private String FilePath;
    private int Imgheight;
    private int Imgwidth;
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

    public String getGroupDNA() {
        return GroupDNA;
    }

    public void setGroupDNA(String GroupDNA) {
        this.GroupDNA = GroupDNA;
    }

    public String getMemberAddress() {
        return MemberAddress;
    }

    public void setMemberAddress(String MemberAddress) {
        this.MemberAddress = MemberAddress;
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

    public String getSessionkey() {
        return Sessionkey;
    }

    public void setSessionkey(String Sessionkey) {
        this.Sessionkey = Sessionkey;
    }
}

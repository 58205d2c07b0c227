/*
 * Plain holder linking a user address to a group and article reference, with a status, a delete
 * flag and a session key. It has getters and setters only and, unlike the Parcelable classes in
 * this package, cannot be written to a Parcel.
 */
package io.primas.api.module;

public class Collection {

    private int ID;
    private int CreatedAt;
    private String GroupDNA;
    private String ArticleDNA;
    private String UserAddress;
    /**
     * Status is a String here, not an int, so it has no enum decoder like the status values in
     * AuthorizedInfo.
     */
    private String Status;
    /**
     * IsDelete is a raw int flag that no getter interprets.
     */
    private int IsDelete;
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

    public String getArticleDNA() {
        return ArticleDNA;
    }

    public void setArticleDNA(String ArticleDNA) {
        this.ArticleDNA = ArticleDNA;
    }

    public String getUserAddress() {
        return UserAddress;
    }

    public void setUserAddress(String UserAddress) {
        this.UserAddress = UserAddress;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public String getSessionkey() {
        return Sessionkey;
    }

    public void setSessionkey(String Sessionkey) {
        this.Sessionkey = Sessionkey;
    }
}

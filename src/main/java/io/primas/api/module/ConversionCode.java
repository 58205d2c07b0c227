/*
 * Holds one code record as plain fields with getters and setters that store values unchanged. It
 * covers the addresses involved, an amount, the code itself, expiry and status values, and a
 * transaction hash. No method checks or relates one field to another.
 */
package io.primas.api.module;

public class ConversionCode {

    private int ID;
    /**
     * CreatedAt, ActiveAt and ExpireTime are ints, so they hold values only up to 2147483647 and
     * default to 0 when unset.
     */
    private int CreatedAt;
    private int ActiveAt;
    private String UserAddress;
    private String InviteAddress;
    private String NodeAddress;
    /**
     * Amount is kept as a String, so the class does no numeric parsing or rounding.
     */
    private String Amount;
    private String InvitationCode;
    private int ExpireTime;
    /**
     * Status and TxStatus are separate bare ints with no constants here; any int is stored as
     * given.
     */
    private int Status;
    private int TxStatus;
    private String TxHash;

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

    public int getActiveAt() {
        return ActiveAt;
    }

    public void setActiveAt(int ActiveAt) {
        this.ActiveAt = ActiveAt;
    }

    public String getUserAddress() {
        return UserAddress;
    }

    public void setUserAddress(String UserAddress) {
        this.UserAddress = UserAddress;
    }

    public String getInviteAddress() {
        return InviteAddress;
    }

    public void setInviteAddress(String InviteAddress) {
        this.InviteAddress = InviteAddress;
    }

    public String getNodeAddress() {
        return NodeAddress;
    }

    public void setNodeAddress(String NodeAddress) {
        this.NodeAddress = NodeAddress;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getInvitationCode() {
        return InvitationCode;
    }

    public void setInvitationCode(String InvitationCode) {
        this.InvitationCode = InvitationCode;
    }

    public int getExpireTime() {
        return ExpireTime;
    }

    public void setExpireTime(int ExpireTime) {
        this.ExpireTime = ExpireTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getTxStatus() {
        return TxStatus;
    }

    public void setTxStatus(int TxStatus) {
        this.TxStatus = TxStatus;
    }

    public String getTxHash() {
        return TxHash;
    }

    public void setTxHash(String TxHash) {
        this.TxHash = TxHash;
    }
}

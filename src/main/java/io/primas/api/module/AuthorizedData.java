/*
 * Holds twelve values about an authorized amount: user and node addresses, the amount, a fee, a
 * lock code and transaction details. It makes them Parcelable. The raw LockType int is stored as
 * given and is turned into an AuthorizedLockType only on demand by getAuthorizedLockType.
 * writeToParcel and the protected Parcel constructor share one field order, including the single
 * long, and must be edited together.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthorizedData implements Parcelable {

    private int ID;
    private int CreatedAt;
    private String UserAddress;
    private String NodeAddress;
    /**
     * Amount is a String while NodeFee is a long, so the two use different parcel calls and cannot
     * be compared without conversion.
     */
    private String Amount;
    private long NodeFee;
    private int LockType;
    private String OrderID;
    private int TxStatus;
    private String TxHash;
    private String Nonce;
    private String Signature;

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

    public long getNodeFee() {
        return NodeFee;
    }

    public void setNodeFee(long NodeFee) {
        this.NodeFee = NodeFee;
    }

    public int getLockType() {
        return LockType;
    }

    public void setLockType(int LockType) {
        this.LockType = LockType;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String OrderID) {
        this.OrderID = OrderID;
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

    public String getNonce() {
        return Nonce;
    }

    public void setNonce(String Nonce) {
        this.Nonce = Nonce;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    /**
     * Maps the stored int on each call without caching. 0 gives WITHDRAW and 1 gives UNLOCK, but
     * any other value, for example 5, also gives WITHDRAW. This getter therefore cannot tell an
     * unrecognised code from a withdraw; getLockType returns the raw value.
     */
    public AuthorizedLockType getAuthorizedLockType() {
        return AuthorizedLockType.from(this.LockType);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ID);
        dest.writeInt(this.CreatedAt);
        dest.writeString(this.UserAddress);
        dest.writeString(this.NodeAddress);
        dest.writeString(this.Amount);
        dest.writeLong(this.NodeFee);
        dest.writeInt(this.LockType);
        dest.writeString(this.OrderID);
        dest.writeInt(this.TxStatus);
        dest.writeString(this.TxHash);
        dest.writeString(this.Nonce);
        dest.writeString(this.Signature);
    }

    public AuthorizedData() {
    }

    /**
     * Reads back in writeToParcel's order; unrelated classes reach it through CREATOR.
     */
    protected AuthorizedData(Parcel in) {
        this.ID = in.readInt();
        this.CreatedAt = in.readInt();
        this.UserAddress = in.readString();
        this.NodeAddress = in.readString();
        this.Amount = in.readString();
        this.NodeFee = in.readLong();
        this.LockType = in.readInt();
        this.OrderID = in.readString();
        this.TxStatus = in.readInt();
        this.TxHash = in.readString();
        this.Nonce = in.readString();
        this.Signature = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Public static final CREATOR is the hook Android uses to rebuild instances and typed arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<AuthorizedData> CREATOR = new Parcelable.Creator<AuthorizedData>() {
        @Override
        public AuthorizedData createFromParcel(Parcel source) {
            return new AuthorizedData(source);
        }

        @Override
        public AuthorizedData[] newArray(int size) {
            return new AuthorizedData[size];
        }
    };
}

/*
 * Holds one withdrawal record of nineteen fields (ints, longs and strings) through plain getters
 * and setters and through Android's Parcel mechanism. writeToParcel flattens the fields in a fixed
 * order and kind, and the protected Parcel constructor, reached through CREATOR, reads them back
 * in exactly that order. Money-like values such as Amount, Balance and Nodefee are strings, so
 * arithmetic on them needs parsing elsewhere. Fields that were never set stay at 0 or null, and
 * null strings survive the round trip.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawData implements Parcelable {

    private int ID;
    /**
     * CreatedAt, WithrawBegin, WithrawCheck and PreproccessAt are longs, and they are written and
     * read as longs. Changing any of them to int without changing both parcel methods shifts every
     * value after it.
     */
    private long CreatedAt;
    private long WithrawBegin;
    private long WithrawCheck;
    private String OrderId;
    private int Dindex;
    private String UserAddress;
    private String NodeAddress;
    private String ResourceDNA;
    private String Amount;
    private String Balance;
    private int Status;
    private int IsDelete;
    private int TxStatus;
    private String TransactionHash;
    private String Nodefee;
    private String YearMonth;
    private long PreproccessAt;
    private int ServiceCharge;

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

    public long getWithrawBegin() {
        return WithrawBegin;
    }

    public void setWithrawBegin(long withrawBegin) {
        WithrawBegin = withrawBegin;
    }

    public long getWithrawCheck() {
        return WithrawCheck;
    }

    public void setWithrawCheck(long withrawCheck) {
        WithrawCheck = withrawCheck;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public int getDindex() {
        return Dindex;
    }

    public void setDindex(int Dindex) {
        this.Dindex = Dindex;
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

    public String getResourceDNA() {
        return ResourceDNA;
    }

    public void setResourceDNA(String ResourceDNA) {
        this.ResourceDNA = ResourceDNA;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String Balance) {
        this.Balance = Balance;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public int getTxStatus() {
        return TxStatus;
    }

    public void setTxStatus(int TxStatus) {
        this.TxStatus = TxStatus;
    }

    public String getTransactionHash() {
        return TransactionHash;
    }

    public void setTransactionHash(String TransactionHash) {
        this.TransactionHash = TransactionHash;
    }

    public String getNodefee() {
        return Nodefee;
    }

    public void setNodefee(String Nodefee) {
        this.Nodefee = Nodefee;
    }

    public String getYearMonth() {
        return YearMonth;
    }

    public void setYearMonth(String yearMonth) {
        YearMonth = yearMonth;
    }

    public long getPreproccessAt() {
        return PreproccessAt;
    }

    public void setPreproccessAt(long PreproccessAt) {
        this.PreproccessAt = PreproccessAt;
    }

    public int getServiceCharge() {
        return ServiceCharge;
    }

    public void setServiceCharge(int ServiceCharge) {
        this.ServiceCharge = ServiceCharge;
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds a WithdrawData from a Parcel,
     * so it must stay public, static and named exactly this.
     */
    public static final Creator<WithdrawData> CREATOR = new Creator<WithdrawData>() {
        @Override
        public WithdrawData createFromParcel(Parcel source) {
            return new WithdrawData(source);
        }

        @Override
        public WithdrawData[] newArray(int size) {
            // The new array's slots are all null.
            return new WithdrawData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ID);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.WithrawBegin);
        dest.writeLong(this.WithrawCheck);
        dest.writeString(this.OrderId);
        dest.writeInt(this.Dindex);
        dest.writeString(this.UserAddress);
        dest.writeString(this.NodeAddress);
        dest.writeString(this.ResourceDNA);
        dest.writeString(this.Amount);
        dest.writeString(this.Balance);
        dest.writeInt(this.Status);
        dest.writeInt(this.IsDelete);
        dest.writeInt(this.TxStatus);
        dest.writeString(this.TransactionHash);
        dest.writeString(this.Nodefee);
        dest.writeString(this.YearMonth);
        dest.writeLong(this.PreproccessAt);
        dest.writeInt(this.ServiceCharge);
    }

    /**
     * Leaves every field at its default, for code that builds a record through the setters.
     */
    public WithdrawData() {
    }

    /**
     * Reads in exactly the order and widths used by writeToParcel: readLong for the four time
     * fields and readInt for ID, Dindex, Status, IsDelete, TxStatus and ServiceCharge.
     */
    protected WithdrawData(Parcel in) {
        this.ID = in.readInt();
        this.CreatedAt = in.readLong();
        this.WithrawBegin = in.readLong();
        this.WithrawCheck = in.readLong();
        this.OrderId = in.readString();
        this.Dindex = in.readInt();
        this.UserAddress = in.readString();
        this.NodeAddress = in.readString();
        this.ResourceDNA = in.readString();
        this.Amount = in.readString();
        this.Balance = in.readString();
        this.Status = in.readInt();
        this.IsDelete = in.readInt();
        this.TxStatus = in.readInt();
        this.TransactionHash = in.readString();
        this.Nodefee = in.readString();
        this.YearMonth = in.readString();
        this.PreproccessAt = in.readLong();
        this.ServiceCharge = in.readInt();
    }
}

/*
 * Holds one group membership record and can be passed between Android components as a Parcelable.
 * writeToParcel writes all thirteen fields in declaration order, and the protected Parcel
 * constructor reads them back in that order. CREATOR exposes that constructor to the platform.
 * hasJoinedTheGroup is the only method that interprets a value: it checks TxStatus for the code 2.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

public class IsMember implements Parcelable {
    /**
     * ID int
     * CreatedAt int
     * GroupDNA string
     * MemberAddress string
     * Signature string
     * TxStatus int
     * IsDelete int
     * IsManager int
     * IsWhite int
     * FilePath string
     * Imgheight int
     * Imgwidth int
     * Sessionkey string
     */

    private int ID;
    private int CreatedAt;
    private String GroupDNA;
    private String MemberAddress;
    private String Signature;
    /**
     * TxStatus drives hasJoinedTheGroup. Other codes are stored but not interpreted here.
     */
    private int TxStatus;
    private int IsDelete;
    /**
     * IsManager and IsWhite stay raw ints here, unlike GroupMember, whose getters turn the same
     * kind of flags into booleans.
     */
    private int IsManager;
    private int IsWhite;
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

    /**
     * True only when TxStatus is exactly 2. For example, 0, 1 or 3 all give false.
     */
    public boolean hasJoinedTheGroup() {
        return getTxStatus() == 2;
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

    /**
     * Returns the stored int unchanged, so callers decide how to treat values other than 0 and 1.
     */
    public int getIsManager() {
        return IsManager;
    }

    public void setIsManager(int IsManager) {
        this.IsManager = IsManager;
    }

    public int getIsWhite() {
        return IsWhite;
    }

    public void setIsWhite(int IsWhite) {
        this.IsWhite = IsWhite;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel format. It must match the reads in the Parcel constructor
        // field for field, or later fields come back shifted.
        dest.writeInt(this.ID);
        dest.writeInt(this.CreatedAt);
        dest.writeString(this.GroupDNA);
        dest.writeString(this.MemberAddress);
        dest.writeString(this.Signature);
        dest.writeInt(this.TxStatus);
        dest.writeInt(this.IsDelete);
        dest.writeInt(this.IsManager);
        dest.writeInt(this.IsWhite);
        dest.writeString(this.FilePath);
        dest.writeInt(this.Imgheight);
        dest.writeInt(this.Imgwidth);
        dest.writeString(this.Sessionkey);
    }

    /**
     * Leaves all fields at 0 or null.
     */
    public IsMember() {
    }

    /**
     * Reads in the same order writeToParcel writes. It is protected and reached through CREATOR.
     */
    protected IsMember(Parcel in) {
        this.ID = in.readInt();
        this.CreatedAt = in.readInt();
        this.GroupDNA = in.readString();
        this.MemberAddress = in.readString();
        this.Signature = in.readString();
        this.TxStatus = in.readInt();
        this.IsDelete = in.readInt();
        this.IsManager = in.readInt();
        this.IsWhite = in.readInt();
        this.FilePath = in.readString();
        this.Imgheight = in.readInt();
        this.Imgwidth = in.readInt();
        this.Sessionkey = in.readString();
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks this up to recreate IsMember instances. newArray returns an array of
     * nulls of the given size.
     */
    public static final Parcelable.Creator<IsMember> CREATOR = new Parcelable.Creator<IsMember>() {
        @Override
        public IsMember createFromParcel(Parcel source) {
            return new IsMember(source);
        }

        @Override
        public IsMember[] newArray(int size) {
            return new IsMember[size];
        }
    };
}

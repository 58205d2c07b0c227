/*
 * Holds one group member record as a flat set of fields, and lets it pass between Android
 * components as a Parcelable. Getters and setters read and write the fields. Three int flags are
 * read back as booleans, and manager status can be switched with setManager and cancelManager.
 * writeToParcel writes every field into a Parcel in a fixed order, and the protected Parcel
 * constructor reads them back in that same order. CREATOR hands that constructor to the platform,
 * so any field that is added or moved must change in both methods the same way.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupMember implements Parcelable {

    /**
     * Fields start at 0, null or false, because the no-argument constructor assigns nothing.
     */
    private int ID;
    private int CreatedAt;
    private String GroupDNA;
    private String MemberAddress;
    private int TxStatus;
    private int IsDelete;
    private String Address;
    private String Name;
    private String Extra;
    private String Signature;
    private String Balance;
    private int TokenBurned;
    private String FilePath;
    private int Imgheight;
    private int Imgwidth;
    private String Phoneid;
    private int Agent;
    private String PhoneidU;
    private String AuthcodeU;
    /**
     * IsMember, IsManager and IsWhite are stored as ints but read back as booleans, and any
     * nonzero value counts as true.
     */
    private int IsMember;
    private int IsManager;
    private int IsWhite;
    /**
     * IsOwner is the only boolean field. In a Parcel it travels as one byte: 1 for true, 0 for
     * false.
     */
    private boolean IsOwner;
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

    public void setBalance(String Balance) {
        this.Balance = Balance;
    }

    public int getTokenBurned() {
        return TokenBurned;
    }

    public void setTokenBurned(int TokenBurned) {
        this.TokenBurned = TokenBurned;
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

    public void setPhoneid(String Phoneid) {
        this.Phoneid = Phoneid;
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

    /**
     * Converts the stored int, so 2 or -1 read as true just like 1. Only 0 reads as false.
     */
    public boolean getIsMember() {
        return IsMember != 0;
    }

    /**
     * Takes the raw int, so setter and getter do not mirror each other: setIsMember(3) then
     * getIsMember() yields true, not 3.
     */
    public void setIsMember(int IsMember) {
        this.IsMember = IsMember;
    }

    public boolean getIsManager() {
        return IsManager != 0;
    }

    public void setIsManager(int IsManager) {
        this.IsManager = IsManager;
    }

    /**
     * Shorthand that stores 1, which getIsManager then reports as true.
     */
    public void setManager() {
        setIsManager(1);
    }

    /**
     * Stores 0, the only value getIsManager reports as false.
     */
    public void cancelManager() {
        setIsManager(0);
    }

    public boolean getIsWhite() {
        return IsWhite != 0;
    }

    public void setIsWhite(int IsWhite) {
        this.IsWhite = IsWhite;
    }

    public boolean isOwner() {
        return IsOwner;
    }

    public void setOwner(boolean IsOwner) {
        this.IsOwner = IsOwner;
    }

    public String getSessionkey() {
        return Sessionkey;
    }

    public void setSessionkey(String Sessionkey) {
        this.Sessionkey = Sessionkey;
    }

    /**
     * Leaves every field at its default for setters to fill in. The Parcel path uses the separate
     * protected constructor.
     */
    public GroupMember() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. The Parcel constructor must read each value back at
        // the same position and with the same type, or every later field is read from the wrong
        // bytes.
        dest.writeInt(this.ID);
        dest.writeInt(this.CreatedAt);
        dest.writeString(this.GroupDNA);
        dest.writeString(this.MemberAddress);
        dest.writeInt(this.TxStatus);
        dest.writeInt(this.IsDelete);
        dest.writeString(this.Address);
        dest.writeString(this.Name);
        dest.writeString(this.Extra);
        dest.writeString(this.Signature);
        dest.writeString(this.Balance);
        dest.writeInt(this.TokenBurned);
        dest.writeString(this.FilePath);
        dest.writeInt(this.Imgheight);
        dest.writeInt(this.Imgwidth);
        dest.writeString(this.Phoneid);
        dest.writeInt(this.Agent);
        dest.writeString(this.PhoneidU);
        dest.writeString(this.AuthcodeU);
        dest.writeInt(this.IsMember);
        dest.writeInt(this.IsManager);
        dest.writeInt(this.IsWhite);
        // The flag is packed as a byte, 1 or 0, and unpacked with a nonzero test.
        dest.writeByte(this.IsOwner ? (byte) 1 : (byte) 0);
        dest.writeString(this.Sessionkey);
    }

    /**
     * Rebuilds a member by reading values in exactly the order writeToParcel wrote them. It is
     * protected and reached through CREATOR.
     */
    protected GroupMember(Parcel in) {
        this.ID = in.readInt();
        this.CreatedAt = in.readInt();
        this.GroupDNA = in.readString();
        this.MemberAddress = in.readString();
        this.TxStatus = in.readInt();
        this.IsDelete = in.readInt();
        this.Address = in.readString();
        this.Name = in.readString();
        this.Extra = in.readString();
        this.Signature = in.readString();
        this.Balance = in.readString();
        this.TokenBurned = in.readInt();
        this.FilePath = in.readString();
        this.Imgheight = in.readInt();
        this.Imgwidth = in.readInt();
        this.Phoneid = in.readString();
        this.Agent = in.readInt();
        this.PhoneidU = in.readString();
        this.AuthcodeU = in.readString();
        this.IsMember = in.readInt();
        this.IsManager = in.readInt();
        this.IsWhite = in.readInt();
        // Any nonzero byte becomes true, matching the 1 written for an owner.
        this.IsOwner = in.readByte() != 0;
        this.Sessionkey = in.readString();
    }

    /**
     * Returns 0 because no field is a file descriptor that needs special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up this static field to rebuild GroupMember objects from a Parcel.
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<GroupMember> CREATOR = new Parcelable.Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel source) {
            return new GroupMember(source);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };
}

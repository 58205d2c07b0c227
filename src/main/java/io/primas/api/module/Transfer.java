/*
 * Carries one record of eighteen fields (ints, strings and one boolean) through plain getters and
 * setters and through Android's Parcel mechanism. writeToParcel flattens the fields in a fixed
 * order, and the protected Parcel constructor reads them back in that same order when CREATOR is
 * asked to rebuild an instance. Fields that were never set stay at Java defaults of 0, false or
 * null. Null strings survive the round trip because writeString and readString both carry null.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

public class Transfer implements Parcelable {

    private int ID;
    private int CreatedAt;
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
    private int IsMember;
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

    /**
     * Android finds this static field by the exact name CREATOR when it rebuilds a Transfer from a
     * Parcel, so renaming it or making it non-static breaks unparceling at run time.
     */
    public static final Creator<Transfer> CREATOR = new Creator<Transfer>() {
        @Override
        public Transfer createFromParcel(Parcel source) {
            return new Transfer(source);
        }

        @Override
        public Transfer[] newArray(int size) {
            // Every slot of the returned array starts as null.
            return new Transfer[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, and that is the only special content
        // this bitmask reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ID);
        dest.writeInt(this.CreatedAt);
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
        // The boolean is stored as 1 for true and 0 for false, and the constructor turns it back
        // into a boolean with a nonzero test.
        dest.writeByte(this.IsOwner ? (byte) 1 : (byte) 0);
        dest.writeString(this.Sessionkey);
    }

    /**
     * Leaves every field at its Java default, for code that fills a Transfer through the setters.
     */
    public Transfer() {
    }

    /**
     * Reached through CREATOR. It reads from the parcel's current position, so it must consume
     * exactly the values writeToParcel wrote, for example an int for ID and then an int for
     * CreatedAt before the first string.
     */
    protected Transfer(Parcel in) {
        this.ID = in.readInt();
        this.CreatedAt = in.readInt();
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
        this.IsOwner = in.readByte() != 0;
        this.Sessionkey = in.readString();
    }
}

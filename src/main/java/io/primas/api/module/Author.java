/*
 * Holds one author's profile values as plain fields with getters and setters, and makes an Author
 * passable between Android components as a Parcelable. writeToParcel flattens the eighteen fields
 * in a fixed order, and the protected Parcel constructor, reached through CREATOR, reads them back
 * in that same order. The two methods form one contract and must change together. No field is
 * validated or derived here, so each getter returns whatever was last set or read from the parcel.
 */
package io.primas.api.module;

import android.os.Parcel;
import android.os.Parcelable;

public class Author implements Parcelable {

    private int ID;
    private int CreatedAt;
    private String Address;
    private String Name;
    private String Extra;
    private String Signature;
    /**
     * Balance is held as a String rather than a number, so this class does no arithmetic or range
     * check on it.
     */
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
     * IsMember is an int while IsOwner below is a boolean, so the two flags are parcelled
     * differently: one with writeInt, the other as a single byte.
     */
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

    /**
     * The accessor reads isIsOwner because the field name itself starts with Is.
     */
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
     * Fields are written in the exact order the Parcel constructor reads them. Adding, removing or
     * reordering a write without the matching read shifts every later value, for instance making a
     * String be read where an int was written. Null Strings are allowed, since Parcel.writeString
     * records null and readString returns it. The flags argument is not used.
     */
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
        // The boolean goes out as one byte, 1 for true and 0 for false, matching the readByte in
        // the constructor.
        dest.writeByte(this.IsOwner ? (byte) 1 : (byte) 0);
        dest.writeString(this.Sessionkey);
    }

    /**
     * Leaves every int at 0, IsOwner false and every String null.
     */
    public Author() {
    }

    /**
     * Must read the same types in the same sequence as writeToParcel. Being protected, it is
     * reached from unrelated classes through CREATOR.
     */
    protected Author(Parcel in) {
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
        // Any nonzero byte reads back as true, not only 1.
        this.IsOwner = in.readByte() != 0;
        this.Sessionkey = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild Author objects and
     * arrays from a Parcel. newArray only allocates, leaving each slot null.
     */
    public static final Parcelable.Creator<Author> CREATOR = new Parcelable.Creator<Author>() {
        @Override
        public Author createFromParcel(Parcel source) {
            return new Author(source);
        }

        @Override
        public Author[] newArray(int size) {
            return new Author[size];
        }
    };
}

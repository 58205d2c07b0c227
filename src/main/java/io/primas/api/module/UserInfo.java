/*
 * Holds a user's account and profile fields for plain getter and setter access, with no parcel
 * support. ID and CreatedAt are longs here, so the full 64-bit range the source supplies is kept.
 * Hp, TotalHp and Score are stored raw and read through getters that turn null or empty into "0",
 * while every other getter returns exactly what was set, or null, 0 or false if nothing was.
 */
package io.primas.api.module;

import android.text.TextUtils;

public class UserInfo {

    private long ID;
    private long CreatedAt;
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
    private int IsMember;
    private boolean IsOwner;
    private String Sessionkey;
    private String Hp;
    private String TotalHp;
    private String Score;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long CreatedAt) {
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

    public int getIsMember() {
        return IsMember;
    }

    public void setIsMember(int IsMember) {
        this.IsMember = IsMember;
    }

    /**
     * The accessor pair for IsOwner is named isOwner and setOwner, not after the field, so code
     * that looks up accessors from field names will not match this pair.
     */
    public boolean isOwner() {
        return IsOwner;
    }

    public void setOwner(boolean owner) {
        IsOwner = owner;
    }

    public String getSessionkey() {
        return Sessionkey;
    }

    public void setSessionkey(String Sessionkey) {
        this.Sessionkey = Sessionkey;
    }

    public String getHp() {
        // TextUtils.isEmpty covers both null and "", so either gives "0". A non-empty value such
        // as "5" is returned unchanged, and the setter stores whatever it is given, including
        // null.
        if (TextUtils.isEmpty(Hp)) {
            return "0";
        }
        return Hp;
    }

    public void setHp(String hp) {
        Hp = hp;
    }

    public String getTotalHp() {
        if (TextUtils.isEmpty(TotalHp)) {
            return "0";
        }
        return TotalHp;
    }

    public void setTotalHp(String totalHp) {
        TotalHp = totalHp;
    }

    public String getScore() {
        // Same default as getHp. The raw field keeps null or "" and only this read turns it into
        // "0".
        if (TextUtils.isEmpty(Score)) {
            return "0";
        }
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }
}

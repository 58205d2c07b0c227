/*
 * Holds a user's profile fields together with a list of ArticleInfo under UserArticles, all read
 * and written through plain accessors with no defaults or checks. Unlike UserDetail, it is not
 * Parcelable and has no Hp, TotalHp or Score, so every getter returns exactly what was set, or
 * null or 0 if nothing was.
 */
package io.primas.api.module;

import java.util.List;

public class UserArticleInfo {

    private String Address;
    private String Name;
    private String Signature;
    private String Balance;
    private int TokenBurned;
    private String FilePath;
    private int Imgheight;
    private int Imgwidth;
    /**
     * The setter stores the list it is given and the getter returns that same reference, so
     * changes through either show in the other. The field is null until it is set.
     */
    private List<ArticleInfo> UserArticles;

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

    public List<ArticleInfo> getUserArticles() {
        return UserArticles;
    }

    public void setUserArticles(List<ArticleInfo> UserArticles) {
        this.UserArticles = UserArticles;
    }
}

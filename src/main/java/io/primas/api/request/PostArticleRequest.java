/*
 * Holds the fields sent to publish an article, given either one by one or taken from a GraftsInfo
 * draft. Both static factories only forward to the matching constructor. Every field also has a
 * public getter and setter, so any value can still be changed after building.
 */
package io.primas.api.request;

import com.google.common.base.Joiner;

import io.primas.api.module.GraftsInfo;

public class  PostArticleRequest {
    public String Title;
    public String Content;
    public String License;
    public String Extra;
    public String UserAddress;
    public String images;
    public String lang;
    public String Atype;
    public String Sessionkey;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getLicense() {
        return License;
    }

    public void setLicense(String license) {
        License = license;
    }

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String extra) {
        Extra = extra;
    }

    public String getUserAddress() {
        return UserAddress;
    }

    public void setUserAddress(String userAddress) {
        UserAddress = userAddress;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getAtype() {
        return Atype;
    }

    public void setAtype(String atype) {
        Atype = atype;
    }

    public String getSessionkey() {
        return Sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        Sessionkey = sessionkey;
    }

    /**
     * Copies title, content, extra, user address and language from the draft, but fixes License to
     * "{}" and Atype to "3" whatever the draft holds.
     */
    public PostArticleRequest(GraftsInfo info, String sessionkey) {
        Title = info.getTitle();
        Content = info.getContent();
        License = "{}";
        Extra = info.getExtra();
        UserAddress = info.getUseraddress();
        // Joins the image list with commas, so [a.png, b.png] gives "a.png,b.png"; a null or empty
        // list gives an empty string, and a null element makes Guava's Joiner throw
        // NullPointerException.
        images = info.getImages() != null && info.getImages().size() != 0 ? Joiner.on(",").join(info.getImages()) : "";
        lang = info.getLang();
        Atype = "3";
        Sessionkey = sessionkey;
    }

    /**
     * Takes every value as given, including images as an already joined string, with no checks or
     * defaults.
     */
    public PostArticleRequest(String title, String content, String license, String extra, String userAddress, String images, String lang, String atype, String sessionkey) {
        Title = title;
        Content = content;
        License = license;
        Extra = extra;
        UserAddress = userAddress;
        this.images = images;
        this.lang = lang;
        Atype = atype;
        Sessionkey = sessionkey;
    }

    public static PostArticleRequest create(String title, String content, String license, String extra, String userAddress, String images, String lang, String atype, String sessionkey) {
        return new PostArticleRequest(title, content, license, extra, userAddress, images, lang, atype, sessionkey);
    }

    /**
     * Same as new PostArticleRequest(info, sessionkey); a null info throws NullPointerException at
     * the first getter call.
     */
    public static PostArticleRequest createFromGrafts(GraftsInfo info, String sessionkey) {
        return new PostArticleRequest(info, sessionkey);
    }
}

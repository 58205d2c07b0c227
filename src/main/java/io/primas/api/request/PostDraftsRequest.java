/*
 * Carries the publishing user's address, the article DNA and a language code; create is a plain
 * forward to the constructor.
 */
package io.primas.api.request;

public class PostDraftsRequest {

    public String useraddress; // 当前发布文章的用户地址
    public String articledna; // 文章dna
    public String Lang;

    public PostDraftsRequest(String useraddress, String articledna, String lang) {
        this.useraddress = useraddress;
        this.articledna = articledna;
        Lang = lang;
    }

    public static PostDraftsRequest create(String useraddress, String articledna, String lang) {
        return new PostDraftsRequest(useraddress, articledna, lang);
    }
}

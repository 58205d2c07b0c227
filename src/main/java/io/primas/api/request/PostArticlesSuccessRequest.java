/*
 * Pairs a user address with an article DNA. The create factory forwards to the constructor, and
 * the setters let either value be replaced afterwards.
 */
package io.primas.api.request;

public class PostArticlesSuccessRequest {

    private String useraddress;
    /**
     * Stored exactly as the caller passed it; no format check is made.
     */
    private String articledna;

    public String getUseraddress() {
        return useraddress;
    }

    public void setUseraddress(String useraddress) {
        this.useraddress = useraddress;
    }

    public String getArticledna() {
        return articledna;
    }

    public void setArticledna(String articledna) {
        this.articledna = articledna;
    }

    public PostArticlesSuccessRequest(String useraddress, String articledna) {
        this.useraddress = useraddress;
        this.articledna = articledna;
    }

    public static PostArticlesSuccessRequest create(String useraddress, String articledna) {
        return new PostArticlesSuccessRequest(useraddress, articledna);
    }
}

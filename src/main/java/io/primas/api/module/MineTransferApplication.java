/*
 * Holds one of the current user's applications linking an article to a group: titles, identifiers
 * and image paths for both, a raw status code and a creation time. getApplicationStatus turns the
 * code into an enum when asked.
 */
package io.primas.api.module;

public class MineTransferApplication {

    private String GroupTitle;
    private String ArticleTitle;
    private String GroupDNA;
    private String ArticleDNA;
    /**
     * Stored as a raw int; setStatus accepts any value, and the enum mapping only happens in
     * getApplicationStatus.
     */
    private int Status;
    /**
     * An int timestamp, unlike the long CreatedAt in MessageInfo.
     */
    private int CreatedAt;
    private String GroupFilePath;
    private String ArticleFilePath;

    public String getGroupTitle() {
        return GroupTitle;
    }

    public void setGroupTitle(String GroupTitle) {
        this.GroupTitle = GroupTitle;
    }

    public String getArticleTitle() {
        return ArticleTitle;
    }

    public void setArticleTitle(String ArticleTitle) {
        this.ArticleTitle = ArticleTitle;
    }

    public String getGroupDNA() {
        return GroupDNA;
    }

    public void setGroupDNA(String GroupDNA) {
        this.GroupDNA = GroupDNA;
    }

    public String getArticleDNA() {
        return ArticleDNA;
    }

    public void setArticleDNA(String ArticleDNA) {
        this.ArticleDNA = ArticleDNA;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(int CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    public String getGroupFilePath() {
        return GroupFilePath;
    }

    public void setGroupFilePath(String GroupFilePath) {
        this.GroupFilePath = GroupFilePath;
    }

    public String getArticleFilePath() {
        return ArticleFilePath;
    }

    public void setArticleFilePath(String ArticleFilePath) {
        this.ArticleFilePath = ArticleFilePath;
    }

    /**
     * Converts the current Status code through ApplicationStatus.from on each call, so the enum is
     * never out of step with the stored int.
     */
    public ApplicationStatus getApplicationStatus() {
        return ApplicationStatus.from(Status);
    }
}

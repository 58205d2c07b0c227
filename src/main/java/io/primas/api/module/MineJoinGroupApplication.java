/*
 * Holds one of the current user's group-join applications; its raw status code is converted to an
 * ApplicationStatus when asked.
 */
package io.primas.api.module;

public class MineJoinGroupApplication {

    private String GroupTitle;
    private String GroupDNA;
    private int Status;
    /**
     * An int timestamp, unlike the long CreatedAt in MessageInfo.
     */
    private int CreatedAt;
    private String GroupFilePath;

    public String getGroupTitle() {
        return GroupTitle;
    }

    public void setGroupTitle(String GroupTitle) {
        this.GroupTitle = GroupTitle;
    }

    public String getGroupDNA() {
        return GroupDNA;
    }

    public void setGroupDNA(String GroupDNA) {
        this.GroupDNA = GroupDNA;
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

    /**
     * Converts on each call, so after setStatus the result follows the new code.
     */
    public ApplicationStatus getApplicationStatus () {
        return ApplicationStatus.from(Status);
    }
}

/*
 * Plain data holder for one approval entry's name, file path, member address and status, read and
 * written only through getters and setters that do no checks or conversion.
 */
package io.primas.api.module;

public class ApproveInfo {

    private String Name;
    private String FilePath;
    private String MemberAddress;
    /**
     * Kept as a raw int; this class maps it to no enum.
     */
    private int Status;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getMemberAddress() {
        return MemberAddress;
    }

    public void setMemberAddress(String memberAddress) {
        MemberAddress = memberAddress;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}

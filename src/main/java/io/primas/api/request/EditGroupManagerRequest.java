/*
 * Carries a group DNA, a member address, a session key and an integer status for editing a group
 * manager.
 */
package io.primas.api.request;

import io.primas.api.module.ManagerStatus;

/**
 * 编辑圈子管理员
 */
public class EditGroupManagerRequest {
    private String GroupDNA;
    private String MemberAddress;
    private String SessionKey;
    private int Status;

    public EditGroupManagerRequest(String groupDNA, String memberAddress, String sessionKey, int status) {
        GroupDNA = groupDNA;
        MemberAddress = memberAddress;
        SessionKey = sessionKey;
        Status = status;
    }

    /**
     * Converts the ManagerStatus to its int through getValue() before building; a null status
     * throws NullPointerException here.
     */
    public static EditGroupManagerRequest create(String groupDna, String memberAddress, String sessionKey, ManagerStatus status) {
        return new EditGroupManagerRequest(groupDna, memberAddress, sessionKey, status.getValue());
    }
}

/*
 * Plain data holder that pairs a group identifier with a status flag, a nested GroupInfo and an
 * int manage type. It has only getters and setters.
 */
package io.primas.api.module;

public class GroupShareItem {

    /**
     * GroupDNA string
     * Status boolean
     * Groups GroupInfoObject
     * ManageType int
     */

    private String GroupDNA;
    private boolean Status;
    /**
     * Holds a single GroupInfo despite the plural name, and stays null until setGroups is called.
     */
    private GroupInfo Groups;
    private int ManageType;

    public String getGroupDNA() {
        return GroupDNA;
    }

    public void setGroupDNA(String GroupDNA) {
        this.GroupDNA = GroupDNA;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public GroupInfo getGroups() {
        return Groups;
    }

    public void setGroups(GroupInfo Groups) {
        this.Groups = Groups;
    }

    public int getManageType() {
        return ManageType;
    }

    public void setManageType(int ManageType) {
        this.ManageType = ManageType;
    }
}

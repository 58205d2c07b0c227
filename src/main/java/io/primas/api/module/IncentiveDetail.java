/*
 * Describes one incentive entry: who received it, which article or group it concerns, the amount
 * and score as Strings, and nested IncentiveArticle and IncentiveGroup objects. The raw int type
 * code is stored in IncentiveType_2. getIncentiveType returns it unchanged, and getType translates
 * it into an IncentiveType constant.
 */
package io.primas.api.module;

public class IncentiveDetail {

    private int ID;
    /**
     * A long here, unlike the int CreatedAt fields of IncentiveArticle and IncentiveGroup.
     */
    private long CreatedAt;
    /**
     * Raw numeric type code. Its accessors are named getIncentiveType and setIncentiveType rather
     * than after the field.
     */
    private int IncentiveType_2;
    private String UserAddress;
    private String ArticleDNA;
    private String GroupDNA;
    private String Amount;
    private int Status;
    private String Score;
    private int IsDelete;
    private IncentiveArticle IncentiveArticle;
    private IncentiveGroup IncentiveGroup;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    public int getIncentiveType() {
        return IncentiveType_2;
    }

    public void setIncentiveType(int incentiveType_2) {
        // Assigned without this, because the parameter name differs from the field only in case.
        IncentiveType_2 = incentiveType_2;
    }

    public String getUserAddress() {
        return UserAddress;
    }

    public void setUserAddress(String UserAddress) {
        this.UserAddress = UserAddress;
    }

    public String getArticleDNA() {
        return ArticleDNA;
    }

    public void setArticleDNA(String ArticleDNA) {
        this.ArticleDNA = ArticleDNA;
    }

    public String getGroupDNA() {
        return GroupDNA;
    }

    public void setGroupDNA(String GroupDNA) {
        this.GroupDNA = GroupDNA;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String Score) {
        this.Score = Score;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public IncentiveArticle getIncentiveArticle() {
        return IncentiveArticle;
    }

    public void setIncentiveArticle(IncentiveArticle IncentiveArticle) {
        this.IncentiveArticle = IncentiveArticle;
    }

    public IncentiveGroup getIncentiveGroup() {
        return IncentiveGroup;
    }

    public void setIncentiveGroup(IncentiveGroup IncentiveGroup) {
        this.IncentiveGroup = IncentiveGroup;
    }

    /**
     * Maps codes 1 through 8 to the constants that carry the same number. Any other code, such as
     * 0, 9 or a negative value, yields UNKNOWN. For example, a stored 6 returns CYCLE2 and a
     * stored 2 returns CYCLE, and those two share the same description text.
     */
    public IncentiveType getType() {
        switch (IncentiveType_2) {
            case 1:
                return IncentiveType.ORIGINAL;
            case 2:
                return IncentiveType.CYCLE;
            case 3:
                return IncentiveType.LIKE;
            case 4:
                return IncentiveType.COMMENT;
            case 5:
                return IncentiveType.FORWARDING;
            case 6:
                return IncentiveType.CYCLE2;
            case 7:
                return IncentiveType.LEADER;
            case 8:
                return IncentiveType.ARTICLE;
            default:
                return IncentiveType.UNKNOWN;
        }
    }
}

/*
 * Labels each incentive kind with display text and a numeric code. getDesc returns the text, and
 * IncentiveDetail.getType picks the constant by code.
 */
package io.primas.api.module;

public enum IncentiveType {
    ORIGINAL("原创", 1),
    CYCLE("圈子", 2),
    LIKE("点赞", 3),
    COMMENT("评论", 4),
    FORWARDING("转发", 5),
    CYCLE2("圈子", 6),
    LEADER("圈主", 7),
    ARTICLE("文章", 8),
    UNKNOWN("圈子", 9);

    String Desc;
    int mType;

    private IncentiveType(String desc, int mType) {
        this.Desc = desc;
        this.mType = mType;
    }

    public String getDesc() {
        return Desc;
    }
}

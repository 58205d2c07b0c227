package io.primas.api.response;

/**
 * 是否是圈子成员
 */
public class GetCheckIsGroupMemberResponse extends Resp<Boolean> {
}

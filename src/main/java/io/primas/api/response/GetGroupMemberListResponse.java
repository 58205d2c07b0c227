package io.primas.api.response;

import io.primas.api.module.GroupMember;

import java.util.List;

/**
 * 圈子成员列表/ 圈子管理员
 */
public class GetGroupMemberListResponse extends Resp<List<GroupMember>> {
}

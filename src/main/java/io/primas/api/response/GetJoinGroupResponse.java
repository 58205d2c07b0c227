package io.primas.api.response;

import io.primas.api.module.JoinGroup;

/**
 * 加入圈子
 */
public class GetJoinGroupResponse extends Resp<JoinGroup> {
}

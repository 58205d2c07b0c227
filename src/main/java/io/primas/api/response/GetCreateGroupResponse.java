package io.primas.api.response;

import io.primas.api.module.Group;

/**
 * 创建圈子
 */
public class GetCreateGroupResponse extends Resp<Group> {
}

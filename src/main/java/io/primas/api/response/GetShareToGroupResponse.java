package io.primas.api.response;

import io.primas.api.module.GroupShareItem;

import java.util.List;

/**
 * 分享文章获取列表
 */
public class GetShareToGroupResponse extends Resp<List<GroupShareItem>> {
}

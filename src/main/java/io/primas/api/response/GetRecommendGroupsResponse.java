/*
 * Holds a list of Group with a long update time, not wrapped in Resp.
 */
package io.primas.api.response;

import io.primas.api.module.Group;

import java.util.List;

/**
 * 推荐专题列表
 */
public class GetRecommendGroupsResponse {
    public List<Group> GroupList;
    public long UpdateTime;
}

package io.primas.api.response;

import io.primas.api.module.RecommendUserList;

/**
 * 推荐用户列表
 */
public class GetRecommendUserListResponse extends Resp<RecommendUserList> {
}

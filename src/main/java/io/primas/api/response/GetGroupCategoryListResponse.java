package io.primas.api.response;

import io.primas.api.module.GroupCategory;

import java.util.List;

/**
 * 获取创建圈子是 的分类
 */
public class GetGroupCategoryListResponse extends Resp<List<GroupCategory>> {
}

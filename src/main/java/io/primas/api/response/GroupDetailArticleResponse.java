package io.primas.api.response;

import io.primas.api.module.GroupArticle;

import java.util.List;

/**
 * 专题的文章列表
 */
public class GroupDetailArticleResponse extends Resp<List<GroupArticle>> {
}

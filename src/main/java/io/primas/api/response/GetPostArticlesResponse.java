package io.primas.api.response;

import io.primas.api.module.Article;

/**
 * 发布草稿
 */
public class GetPostArticlesResponse extends Resp<Article> {
}

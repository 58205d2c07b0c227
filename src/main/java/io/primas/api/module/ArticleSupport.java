/*
 * Common view of a list entry: its layout type, the underlying Article, its image strings and its
 * groups.
 */
package io.primas.api.module;

import java.util.List;

/**
 * Article 公有方法
 */
public interface ArticleSupport {
    ArticleType getArticleType();

    Article getSupportArticle();

    List<String> getArticleImages();

    List<Group> getGroupInfos();
}

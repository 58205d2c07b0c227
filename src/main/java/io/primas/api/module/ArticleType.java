package io.primas.api.module;

/**
 * 文章列表容器类型
 */
public enum ArticleType {
    /**
     * The mapping from image count to each constant lives in ArticleInfo.getArticleType.
     */
    PURELY, // 没有图片或两张图片
    COVER,  // 一张图片且 Atype 为 2
    BRIEF,  // 一张图片
    TILE;   // 文章大于等于三张图
}

/*
 * Binds Resp's type parameter to Article and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.Article;

public class GetArticleDetailResponse extends Resp<Article> {
}

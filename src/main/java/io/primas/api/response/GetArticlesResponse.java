/*
 * Binds Resp's type parameter to a list of ArticleInfo, adding nothing.
 */
package io.primas.api.response;

import io.primas.api.module.ArticleInfo;

import java.util.List;

public class GetArticlesResponse extends Resp<List<ArticleInfo>> {
}

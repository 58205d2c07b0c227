/*
 * Binds Resp's type parameter to a list of UserArticle, adding nothing.
 */
package io.primas.api.response;

import io.primas.api.module.UserArticle;

import java.util.List;

public class GetUserArticleResponse extends Resp<List<UserArticle>> {
}

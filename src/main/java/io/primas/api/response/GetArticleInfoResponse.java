/*
 * Binds Resp's type parameter to UserArticleInfo and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.UserArticleInfo;

public class GetArticleInfoResponse extends Resp<UserArticleInfo> {
}

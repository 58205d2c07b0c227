/*
 * Binds Resp's type parameter to ReportArticle and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.ReportArticle;

public class GetReportArticleResponse extends Resp<ReportArticle> {
}

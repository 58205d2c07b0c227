/*
 * Binds Resp's type parameter to ReportArticleDetail and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.ReportArticleDetail;

public class GetReportArticleDetailResponse extends Resp<ReportArticleDetail> {
}

/*
 * Binds Resp's type parameter to ReportCheck and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.ReportCheck;

public class GetReportCheckResponse extends Resp<ReportCheck> {
}

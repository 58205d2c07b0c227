/*
 * Binds Resp's type parameter to a list of ReportType, adding nothing.
 */
package io.primas.api.response;

import io.primas.api.module.ReportType;

import java.util.List;

public class GetReportTypeResponse extends Resp<List<ReportType>> {
}

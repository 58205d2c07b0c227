/*
 * Binds Resp's type parameter to a list of ReportState, adding nothing.
 */
package io.primas.api.response;

import io.primas.api.module.ReportState;

import java.util.List;

public class GetMineReportsResponse extends Resp<List<ReportState>> {
}

/*
 * Binds Resp's type parameter to a list of IncentiveDetail, adding nothing.
 */
package io.primas.api.response;

import io.primas.api.module.IncentiveDetail;

import java.util.List;

public class GetIncentiveDetailsResponse extends Resp<List<IncentiveDetail>> {
}

/*
 * Binds Resp's type parameter to a list of IncentiveValue, adding nothing.
 */
package io.primas.api.response;

import io.primas.api.module.IncentiveValue;

import java.util.List;

public class GetIncentiveValueResponse extends Resp<List<IncentiveValue>> {
}

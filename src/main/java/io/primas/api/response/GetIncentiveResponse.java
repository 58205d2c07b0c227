/*
 * Binds Resp's type parameter to Incentive and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.Incentive;

public class GetIncentiveResponse extends Resp<Incentive> {
}

/*
 * Binds Resp's type parameter to GraftList and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.GraftList;

public class GetGraftListResponse extends Resp<GraftList> {
}

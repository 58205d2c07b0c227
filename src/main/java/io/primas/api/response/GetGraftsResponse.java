/*
 * Binds Resp's type parameter to GraftsInfo and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.GraftsInfo;

public class GetGraftsResponse extends Resp<GraftsInfo> {
}

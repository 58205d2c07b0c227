/*
 * Binds Resp's type parameter to HPInfo and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.HPInfo;

public class GetHpInfoResponse extends Resp<HPInfo> {
}

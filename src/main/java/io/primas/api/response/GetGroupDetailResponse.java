/*
 * Binds Resp's type parameter to GroupInfo and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.GroupInfo;

public class GetGroupDetailResponse extends Resp<GroupInfo> {
}

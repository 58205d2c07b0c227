/*
 * Binds Resp's type parameter to UserInfo and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.UserInfo;

public class GetUserInfoResponse extends Resp<UserInfo> {
}

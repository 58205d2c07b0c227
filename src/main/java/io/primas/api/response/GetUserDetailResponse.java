/*
 * Binds Resp's type parameter to UserDetail and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.UserDetail;

public class GetUserDetailResponse extends Resp<UserDetail> {
}

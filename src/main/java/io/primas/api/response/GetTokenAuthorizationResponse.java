/*
 * Binds Resp's type parameter to TokenAuthorization and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.TokenAuthorization;

public class GetTokenAuthorizationResponse extends Resp<TokenAuthorization> {
}

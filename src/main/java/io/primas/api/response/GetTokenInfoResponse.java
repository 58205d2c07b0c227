/*
 * Binds Resp's type parameter to TokenInfo and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.TokenInfo;

public class GetTokenInfoResponse extends Resp<TokenInfo> {
}

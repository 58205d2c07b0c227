/*
 * Binds Resp's type parameter to SessionData and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.SessionData;

public class GetSessionResponse extends Resp<SessionData> {
}

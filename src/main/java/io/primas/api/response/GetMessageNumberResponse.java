/*
 * Binds Resp's type parameter to MessageNumber and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.MessageNumber;

public class GetMessageNumberResponse extends Resp<MessageNumber> {
}

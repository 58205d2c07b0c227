/*
 * Binds Resp's type parameter to MessageList and declares nothing else.
 */
package io.primas.api.response;

import io.primas.api.module.MessageList;

public class GetMessageListResponse extends Resp<MessageList> {
}

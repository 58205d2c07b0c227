/*
 * Common read-only view that every message kind exposes to list code. getNotificationType may
 * return null.
 */
package io.primas.api.module;

public interface MessageSupport {

    public MessageType getMessageType();
    public MessageStatus getMessageStatus();
	public NotificationType getNotificationType();
    public OperationType getOperationType();
    public ApplicationStatus getApplicationStatus();
	public MessageInfo getMessageInfo();

}

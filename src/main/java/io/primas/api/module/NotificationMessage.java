/*
 * Group-notification message built on MessageInfo; it answers each MessageSupport query by mapping
 * a raw field through its enum.
 */
package io.primas.api.module;

public class NotificationMessage extends MessageInfo implements MessageSupport {

	@Override
	public MessageType getMessageType() {
		return MessageType.NOTIFICATION;
	}

	@Override
	public MessageStatus getMessageStatus() {
		return MessageStatus.from(getMstatus());
	}

	@Override
	public NotificationType getNotificationType() {
		// Unlike LikeMessage, this reads Mtype, so the notification type can be non-null here.
		return NotificationType.from(getMtype());
	}

	@Override
	public OperationType getOperationType() {
		return OperationType.from(getOptype());
	}

	@Override
	public ApplicationStatus getApplicationStatus() {
		return ApplicationStatus.from(getApplyStatus());
	}

	@Override
	public MessageInfo getMessageInfo() {
		return this;
	}
}

/*
 * Presents an approval message through MessageSupport by turning the raw integer fields inherited
 * from MessageInfo into enums on each call, with the message type fixed at APPROVE.
 */
package io.primas.api.module;

public class ApproveMessage extends MessageInfo implements MessageSupport {

    @Override
    public MessageType getMessageType() {
        return MessageType.APPROVE;
    }

    @Override
    public MessageStatus getMessageStatus() {
        return MessageStatus.from(getMstatus());
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.from(getMtype());
    }

    @Override
    public OperationType getOperationType() {
        return OperationType.from(getOptype());
    }

    @Override
    public ApplicationStatus getApplicationStatus() {
        // An apply status outside 1 to 5 reads as OPERABLE, following ApplicationStatus.from.
        return ApplicationStatus.from(getApplyStatus());
    }

    @Override
    public MessageInfo getMessageInfo() {
        // Returns itself, because the message data lives in the inherited fields.
        return this;
    }
}

/*
 * Presents an inherited MessageInfo as a comment message: the type is fixed to COMMENT and each
 * status enum is built from its raw inherited field through that enum's from method.
 */
package io.primas.api.module;

public class CommentMassage extends MessageInfo implements MessageSupport {
    @Override
    public MessageType getMessageType() {
        return MessageType.COMMENT;
    }

    @Override
    public MessageStatus getMessageStatus() {
        return MessageStatus.from(getMstatus());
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

    @Override
    public NotificationType getNotificationType() {
        // No notification type applies, so this returns null and callers must check before using
        // it.
        return null;
    }
}

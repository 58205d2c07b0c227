/*
 * Like-type message that reuses every field of MessageInfo and answers the MessageSupport queries
 * by mapping its raw integer codes through the matching enums.
 */
package io.primas.api.module;

public class LikeMessage extends MessageInfo implements MessageSupport {


    @Override
    public MessageType getMessageType() {
        // Fixed, not read from Mtype, so the type stays LIKE whatever the payload holds.
        return MessageType.LIKE;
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
        // Likes carry no notification type, so any code calling MessageSupport must handle a null
        // result.
        return null;
    }
}

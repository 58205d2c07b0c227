/*
 * Lifecycle state of a message, with integer codes converted both ways.
 */
package io.primas.api.module;

public enum MessageStatus {

	OPERABLE (0),	// 可操作的
	READ (1),		// 已读
	DELETE (2);		// 删除

	private int mValue;

	MessageStatus (int value) {
		mValue = value;
	}

	public int getValue () {
		return mValue;
	}

	public static MessageStatus from (int value) {
		switch (value) {
			case 0:
				return OPERABLE;
			case 1:
				return READ;
			case 2:
				return DELETE;
			// Unknown codes, negative ones included, map to OPERABLE.
			default:
				return OPERABLE;
		}
	}
}

/*
 * Message categories, each with an int code and a short text key, and each resolvable from either
 * one.
 */
package io.primas.api.module;

public enum MessageType {

	NOTIFICATION (0, "mgro"),			// 通知 (json 返回的数据是 Groups)
	LIKE (1, "mlike"),			// 点赞 (json 返回的数据是 ArticleLikeInfos)
	COMMENT (2, "mcomment"),			// 评论 (json 返回的数据是 ArticleCommentInfos)
	EARNINGS (3, "minc"),		// 收益 (json 返回的数据是 Userincomes)
	APPROVE (4, "mapply");		// 审核 (json 返回的数据是 Applys)

	private int mValue;

	private String mType;

	MessageType (int value, String type) {
		mValue = value;
		mType = type;
	}

	public int getValue () {
		return mValue;
	}

	public String getType () {
		return mType;
	}

	/**
	 * Matches the exact text key; any other string, "MLIKE" included, falls back to NOTIFICATION,
	 * and a null string throws NullPointerException from the switch.
	 */
	public static MessageType from (String type) {
		switch (type) {
			case "mgro":
				return NOTIFICATION;
			case "mlike":
				return LIKE;
			case "mcomment":
				return COMMENT;
			case "minc":
				return EARNINGS;
			case "mapply":
				return APPROVE;
			default:
				return NOTIFICATION;
		}
	}

	/**
	 * Any code outside 0 to 4 also falls back to NOTIFICATION.
	 */
	public static MessageType from (int value) {
		switch (value) {
			case 0:
				return NOTIFICATION;
			case 1:
				return LIKE;
			case 2:
				return COMMENT;
			case 3:
				return EARNINGS;
			case 4:
				return APPROVE;
			default:
				return NOTIFICATION;
		}
	}
}

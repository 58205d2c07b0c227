/*
 * Maps integer notification codes to named constants and back: getValue returns the code fixed at
 * construction, and from turns a received code into its constant.
 */
package io.primas.api.module;

public enum NotificationType {
  UNKNOWN(-1),
  APPLICATION_TRANSFER_ARTICLE(7),
  APPLICATION_ARTICLE_WHITELIST(8),
  APPLICATION_JOIN_GROUP(9),
  FEEDBACK_ARTICLE_WHITELIST(10),
  FEEDBACK_JOIN_GROUP(11),
  FEEDBACK_TRANSFER_ARTICLE(12),
  GROUP_KICK_OUT(13),
  ARTICLE_REMOVED(14),
  ARTICLE_REPORTED(15),
  GROUP_DISSOLVE(16),
  GROUP_MANAGER(17);

  private int mValue;

  NotificationType(int i) {
    mValue = i;
  }

  public int getValue() {
    return mValue;
  }

  /**
   * Each code from 7 through 17 selects its own constant, and any other int falls to the default;
   * for example from(13) gives GROUP_KICK_OUT and from(3) gives UNKNOWN.
   */
  public static NotificationType from(int i) {
    NotificationType type;
    switch (i) {
      case 7:
        type = APPLICATION_TRANSFER_ARTICLE;
        break;

      case 8:
        type = APPLICATION_ARTICLE_WHITELIST;
        break;

      case 9:
        type = APPLICATION_JOIN_GROUP;
        break;

      case 10:
        type = FEEDBACK_ARTICLE_WHITELIST;
        break;

      case 11:
        type = FEEDBACK_JOIN_GROUP;
        break;

      case 12:
        type = FEEDBACK_TRANSFER_ARTICLE;
        break;

      case 13:
        type = GROUP_KICK_OUT;
        break;

      case 14:
        type = ARTICLE_REMOVED;
        break;

      case 15:
        type = ARTICLE_REPORTED;
        break;

      case 16:
        type = GROUP_DISSOLVE;
        break;

      case 17:
        type = GROUP_MANAGER;
        break;

      // UNKNOWN carries -1, which no case matches, so from(UNKNOWN.getValue()) still returns
      // UNKNOWN.
      default:
        type = UNKNOWN;
        break;

    }
    return type;
  }

}

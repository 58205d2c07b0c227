/*
 * Report review states keyed by the ints 0 to 2.
 */
package io.primas.api.module;

public enum ReportStatus {

  PROCESSING(0),
  AGREED(1),
  REFUSED(2);

  private int mValue;

  ReportStatus(int i) {
    mValue = i;
  }

  public int getValue() {
    return mValue;
  }

  /**
   * Unknown codes such as -1 or 3 fall to PROCESSING, the same as 0, so from never returns null.
   */
  public static ReportStatus from(int i) {
    ReportStatus result;
    switch (i) {
      case 0:
        result = PROCESSING;
        break;
      case 1:
        result = AGREED;
        break;
      case 2:
        result = REFUSED;
        break;
      default:
        result = PROCESSING;
        break;

    }

    return result;
  }
}

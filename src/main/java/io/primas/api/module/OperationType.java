/*
 * Operation outcomes keyed by the ints 0 to 4, with from as the reverse of getValue.
 */
package io.primas.api.module;

public enum OperationType {
  UNKNOWN(0),
  AGREED(1),
  ALREADY(2),
  REFUSED(3),
  EXECUTE(4);
  
  OperationType(int i) {
    mValue = i;
  }

  private int mValue;
  
  public int getValue() {
    return mValue;
  }

  public static OperationType from(int i) {
    // Codes outside 0 to 4, such as -1 or 5, keep this initial UNKNOWN, the same result as code 0.
    OperationType type = UNKNOWN;
    switch (i) {
      case 0:
        type = UNKNOWN;
        break;

      case 1:
        type = AGREED;
        break;

      case 2:
        type = ALREADY;
        break;

      case 3:
        type = REFUSED;
        break;

      case 4:
        type = EXECUTE;
        break;
    }
    return type;
  }
}

/*
 * Two-state status with an int code and a reverse lookup.
 */
package io.primas.api.module;

public enum OperationStatus {
  DONE(1),
  UNDO(2);

  OperationStatus(int i) {
    mValue = i;
  }

  private int mValue;

  public int getValue() {
    return mValue;
  }

  public static OperationStatus from(int i) {
    // Starts as UNDO, so any code other than 1, such as 0 or 5, reads as UNDO.
    OperationStatus status = UNDO;
    switch (i) {
      case 1:
        status = DONE;
        break;

      case 2:
        status = UNDO;
        break;
    }
    return status;
  }
}

/*
 * Maps the integer application status codes 1 to 5 to named constants, and turns them back into
 * codes through getValue and from.
 */
package io.primas.api.module;

public enum ApplicationStatus {

    OPERABLE(1), // 操作
    AGREED(2),  // 已同意
    REFUSED(3), // 已拒绝
    INVALID(4), // 已失效
    CANCELLED(5); // 已撤销

    private int mValue;

    ApplicationStatus(int value) {

        mValue = value;

    }

    public int getValue() {

        return mValue;

    }

    /**
     * Any code outside 1 to 5, such as 0 or 9, falls back to OPERABLE, so a caller cannot tell an
     * unknown code from a real 1.
     */
    public static ApplicationStatus from(int value) {

        switch (value) {

            case 1:

                return OPERABLE;

            case 2:

                return AGREED;

            case 3:

                return REFUSED;

            case 4:

                return INVALID;

            case 5:

                return CANCELLED;

        }

        return OPERABLE;

    }


}

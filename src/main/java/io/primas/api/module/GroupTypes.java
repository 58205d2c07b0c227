/*
 * Maps the two group kinds to the int codes 0 and 1, and back again.
 */
package io.primas.api.module;

public enum GroupTypes {
    FREE(0), APPLICATION(1);
    private int mValue;

    private GroupTypes(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Any code other than 1 falls back to FREE, so from(7) and from(-1) both give FREE.
     */
    public static GroupTypes from(int value) {
        switch (value) {
            case 0:
                return FREE;
            case 1:
                return APPLICATION;
            default:
                return FREE;
        }
    }
}

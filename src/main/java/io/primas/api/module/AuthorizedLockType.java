/*
 * Maps a lock-type int to one of two constants and has no UNKNOWN member.
 */
package io.primas.api.module;

public enum AuthorizedLockType {
    WITHDRAW(0),
    UNLOCK(1);

    private int mValue;

    AuthorizedLockType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Any code other than 1, including negative ones, decodes as WITHDRAW.
     */
    public static AuthorizedLockType from(int value) {
        switch (value) {
            case 0:
                return WITHDRAW;
            case 1:
                return UNLOCK;
            default:
                return WITHDRAW;
        }
    }
}

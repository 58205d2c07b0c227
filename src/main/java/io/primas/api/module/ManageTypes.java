/*
 * Three-state membership relation with integer codes, converted both ways.
 */
package io.primas.api.module;

public enum ManageTypes {

    FREE (0),       // 不包含
    APPLICATION (1),    // 在申请中
    OWNER (2);   // 是 owner

    private int mValue;

    ManageTypes (int value) {
        mValue = value;
    }

    public int getValue () {
        return mValue;
    }

    public static ManageTypes from (int value) {
        switch (value) {
            case 0:
                return FREE;
            case 1:
                return APPLICATION;
            case 2:
                return OWNER;
            // Any unknown code falls back to FREE, so from(7).getValue() returns 0, not 7.
            default:
                return FREE;
        }
    }
}

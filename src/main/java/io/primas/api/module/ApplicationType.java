/*
 * Maps the integer application type codes 0 to 3 to named constants, and turns them back into
 * codes through getValue and from.
 */
package io.primas.api.module;

/**
 * 申请状态
 */
public enum  ApplicationType {

    OPERABLE(0), // 操作

    APPLYING(1), // 申请中

    ALREADY(2), //已经加入

    REFUSED(3); //已经拒绝

    private int mValue;

    ApplicationType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Unknown codes such as -1 or 4 return OPERABLE, the same constant that code 0 gives.
     */
    public static ApplicationType from (int value) {
        switch (value) {
            case 0 : return OPERABLE;

            case 1 : return APPLYING;

            case 2 : return ALREADY;

            case 3 : return REFUSED;

        }
        return OPERABLE;
    }


}

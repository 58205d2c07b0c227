/*
 * Three develop levels stored as the ints 1, 2 and 4; fromValue maps a stored int back and treats
 * any unknown value as CONSUMER.
 */
package io.primas.ui.develop;

public enum DevelopDegree {
    CONSUMER(1),
    DEBUGGER(2),
    ENGINEER(4);

    private int value;

    DevelopDegree(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DevelopDegree fromValue(int value) {
        switch (value) {
            case 1:
                return CONSUMER;
            case 2:
                return DEBUGGER;
            case 4:
                return ENGINEER;
            // For example, a stored 0 or 3 reads back as CONSUMER.
            default:
                return CONSUMER;
        }
    }

}

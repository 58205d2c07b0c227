package io.primas.helper.rx;

/**
 * The value of an Observable whose only news is that it finished.
 */
public enum Ignores {
    /**
     * The only constant, so onNext always receives this same value.
     */
    INSTANCE
}

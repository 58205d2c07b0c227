/*
 * Kind of shared content; it selects which analytics event a successful share reports.
 */
package io.primas.share;

public enum ShareType {
    ARTICLE,
    GROUP
}

/*
 * Kinds of scanned code that ScanningCode.parse tells apart by prefix.
 */
package io.primas.util;

public enum ScanningType {
    NORMAL,
    LOGIN,
    PUBLISH
}

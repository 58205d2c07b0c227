/*
 * Splits a scanned string into a type taken from the text before the first colon and a payload.
 */
package io.primas.util;

public class ScanningCode {
    private String content;
    private ScanningType type;
    private String payload;

    public String getContent() {
        return content;
    }

    public ScanningType getType() {
        return type;
    }

    public String getPayload() {
        return payload;
    }

    public ScanningCode(String content, ScanningType type, String payload) {
        this.content = content;
        this.type = type;
        this.payload = payload;
    }

    public static ScanningType parseType(String str) {
        ScanningType st;

        switch (str) {
            case "primas":
                st = ScanningType.LOGIN;
                break;
            case "primaspublish":
                st = ScanningType.PUBLISH;
                break;
            default:
                st = ScanningType.NORMAL;
        }

        return st;
    }

    public static ScanningCode parse(String str) {
        // Only the first colon splits, so "primas:abc:def" gives LOGIN with payload "abc:def". The
        // prefix must match exactly, including case.
        String[] sp = str.split(":", 2);
        ScanningType st = parseType(sp[0]);

        if (st == ScanningType.NORMAL) {
            // Unrecognised codes keep the whole string as payload, colon included; for example
            // "foo:bar" stays "foo:bar".
            return new ScanningCode(str, ScanningType.NORMAL, str);
        } else {
            // A bare "primas" with no colon makes sp length 1, so the payload is empty.
            return new ScanningCode(str, st, sp.length > 1 ? sp[1] : "");
        }
    }
}

package io.primas.api.module;

/**
 * A user's HP: what is left and the most there can be, both as the server's decimal strings.
 */
public class HPInfo {
    /**
     * Gson sets a field to null when the reply omits it.
     */
    public String hp;
    public String total;
}

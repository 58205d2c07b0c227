package io.primas.util;

import java.util.regex.Pattern;

/**
 * Checks the format of text typed by the user.
 */
public class RegexUtil {

    /**
     * The domain must end in a dot and two or more letters.
     */
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * A phone or QQ number: digits, optionally after a "+" country code, spaces or dashes between.
     */
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9][0-9 -]{3,18}[0-9]$");

    /**
     * True for an e-mail address or a phone number.
     */
    public static boolean isValidContact(String contact) {
        if (contact == null) {
            return false;
        }
        // Surrounding spaces are ignored.
        String text = contact.trim();
        return EMAIL.matcher(text).matches() || PHONE.matcher(text).matches();
    }
}

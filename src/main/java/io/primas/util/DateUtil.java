package io.primas.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's timestamps (seconds) and local clock times (milliseconds) as text.
 */
public class DateUtil {

    private static final String PATTERN_DATE = "yyyy-MM-dd";
    private static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm";

    /**
     * Formats a time in milliseconds with the given SimpleDateFormat pattern.
     */
    public static String format(long millis, String pattern) {
        // A new formatter on every call, since SimpleDateFormat is not thread-safe and none is
        // shared. It uses the device's locale and time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatMillis(long millis, String pattern) {
        return format(millis, pattern);
    }

    /**
     * "yyyy-MM-dd HH:mm" of a time in milliseconds.
     */
    public static String formatMillisDateTime(long millis) {
        return format(millis, PATTERN_DATE_TIME);
    }

    /**
     * Formats a time in seconds (as the server sends it) with the given pattern.
     */
    public static String formatSeconds(long seconds, String pattern) {
        // Seconds to milliseconds, e.g. 1500000000 becomes 1500000000000.
        return format(seconds * 1000L, pattern);
    }

    /**
     * "yyyy-MM-dd" of a time in seconds.
     */
    public static String formatSecondsDate(long seconds) {
        return formatSeconds(seconds, PATTERN_DATE);
    }

    /**
     * "yyyy-MM-dd HH:mm" of a time in seconds.
     */
    public static String formatSecondsDateTime(long seconds) {
        return formatSeconds(seconds, PATTERN_DATE_TIME);
    }

    /**
     * "yyyy-MM-dd" of a server time in seconds.
     */
    public static String formatDate(long seconds) {
        return formatSecondsDate(seconds);
    }

    /**
     * The day of an update (time in seconds) written the way the given language writes dates;
     * the year is left out when it is the current one.
     */
    public static String formatSecondsUpdateDate(long seconds, LanguageType languageType) {
        long millis = seconds * 1000L;
        // The years are compared in the device's time zone, the same zone the formatter below
        // uses.
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        boolean sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR);

        String pattern;
        Locale locale;
        // A null language falls back to English.
        LanguageType type = languageType != null ? languageType : LanguageType.ENGLISH;
        switch (type) {
            case CHINESE:
                pattern = sameYear ? "M月d日" : "yyyy年M月d日";
                // The locale fixes the month names, so English "MMM" gives "Jan" whatever the
                // device language is.
                locale = Locale.CHINESE;
                break;
            case JAPANESE:
                pattern = sameYear ? "M月d日" : "yyyy年M月d日";
                locale = Locale.JAPANESE;
                break;
            case KOREAN:
                pattern = sameYear ? "M월 d일" : "yyyy년 M월 d일";
                locale = Locale.KOREAN;
                break;
            case ENGLISH:
            default:
                pattern = sameYear ? "MMM d" : "MMM d, yyyy";
                locale = Locale.ENGLISH;
                break;
        }
        return new SimpleDateFormat(pattern, locale).format(new Date(millis));
    }
}

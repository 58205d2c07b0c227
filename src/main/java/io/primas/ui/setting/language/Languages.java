/*
 * Fixed set of selectable languages, each pairing the label shown in the list with the Locale
 * applied when it is chosen; declaration order sets list order.
 */
package io.primas.ui.setting.language;

import java.util.Locale;

public enum Languages {

    CHINESE("中文", Locale.SIMPLIFIED_CHINESE),
    KOREAN("한국어", Locale.KOREA),
    ENGLISH("English", Locale.ENGLISH);


    Languages(String language, Locale locale) {
        this.label = language;
        this.locale = locale;
    }


    private String label;
    private Locale locale;

    public String getLabel() {
        return label;
    }

    public Locale getLocale() {
        return locale;
    }
}

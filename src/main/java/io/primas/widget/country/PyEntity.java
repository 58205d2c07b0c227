package io.primas.widget.country;

import android.support.annotation.NonNull;

/**
 * An entry of the country list that sorts and groups by the pinyin (or Latin) spelling of its
 * name; CountryAdapter takes its header letter from the first character.
 */
public interface PyEntity {
    /**
     * Never null; with an empty string there is no first character for the header letter.
     */
    @NonNull
    String getPinyin();
}

/*
 * Converts Chinese characters to pinyin with no separator, returning an empty string if conversion
 * throws.
 */
package io.primas.util;

import com.github.promeg.pinyinhelper.Pinyin;

public class PinyinUtil {
    public static String toPinyin(String s) {
        try {
            return Pinyin.toPinyin(s, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

/*
 * Maps each supported language to its two-letter ISO 639 code, read through getCode.
 */
package io.primas.util;

/**
 * 语言类型
 */
public enum LanguageType {
    ENGLISH("en"),
    CHINESE("zh"),
    KOREAN("ko"),
    JAPANESE("ja");

    String code;

    LanguageType(String s) {
        this.code = s;
    }

    public String getCode() {
        return code;
    }
}

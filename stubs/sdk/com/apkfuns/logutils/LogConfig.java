// Stand-in for the LogUtils library (not served): the console log settings.
package com.apkfuns.logutils;

public class LogConfig {

    private boolean allowLog = true;
    private String tagPrefix = "LogUtils";
    private boolean showBorders;
    private String formatTag;

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public LogConfig configTagPrefix(String tagPrefix) {
        if (tagPrefix != null && !tagPrefix.isEmpty()) {
            this.tagPrefix = tagPrefix;
        }
        return this;
    }

    public LogConfig configShowBorders(boolean showBorders) {
        this.showBorders = showBorders;
        return this;
    }

    public LogConfig configFormatTag(String formatTag) {
        this.formatTag = formatTag;
        return this;
    }

    boolean isAllowLog() {
        return allowLog;
    }

    String getTagPrefix() {
        return tagPrefix;
    }
}

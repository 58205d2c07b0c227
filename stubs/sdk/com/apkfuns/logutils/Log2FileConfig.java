// Stand-in for the LogUtils library (not served): the log-to-file settings. Writing to a file is
// off by default in the library and the app never enables it, so only the level is kept.
package com.apkfuns.logutils;

public class Log2FileConfig {

    private int level;

    public Log2FileConfig configLevel(int level) {
        this.level = level;
        return this;
    }
}

// Stand-in for PictureSelector 2.x (not served): one picked file. This stand-in neither crops nor
// compresses, so there is no cut or compressed copy and the picked file's path is the one to use.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return null;
    }

    public String getCompressPath() {
        return null;
    }

    public boolean isCut() {
        return false;
    }

    public boolean isCompressed() {
        return false;
    }
}

/*
 * Stand-in written from the app's calls (the 14 PictureSelector.create chains in fragment/ and GlideEngine); it
 * replaces PictureSelector 2.x (io.github.lucksiege:pictureselector, whose camera AARs are not served). There is no
 * picker screen: the images the user has put in the device's Pictures folder are picked, without crop or
 * compression.
 */
package com.luck.picture.lib.entity;

/**
 * A picked file. Nothing is cropped or compressed here, so every path is the file's own path.
 */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return path;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return path;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return path;
    }
}

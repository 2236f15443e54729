/*
 * Stand-in written from the app's calls (the 14 PictureSelector.create chains in fragment/ and GlideEngine); it
 * replaces PictureSelector 2.x (io.github.lucksiege:pictureselector, whose camera AARs are not served). There is no
 * picker screen: the images the user has put in the device's Pictures folder are picked, without crop or
 * compression.
 */
package com.luck.picture.lib.config;

/**
 * Selection modes.
 */
public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}

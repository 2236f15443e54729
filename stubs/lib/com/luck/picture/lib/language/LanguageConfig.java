/*
 * Stand-in written from the app's calls (the 14 PictureSelector.create chains in fragment/ and GlideEngine); it
 * replaces PictureSelector 2.x (io.github.lucksiege:pictureselector, whose camera AARs are not served). There is no
 * picker screen: the images the user has put in the device's Pictures folder are picked, without crop or
 * compression.
 */
package com.luck.picture.lib.language;

/**
 * Languages of the picker screen.
 */
public final class LanguageConfig {
    public static final int CHINESE = 0;

    private LanguageConfig() {
    }
}

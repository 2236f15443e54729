/*
 * Stand-in written from the app's calls (the 14 PictureSelector.create chains in fragment/ and GlideEngine); it
 * replaces PictureSelector 2.x (io.github.lucksiege:pictureselector, whose camera AARs are not served). There is no
 * picker screen: the images the user has put in the device's Pictures folder are picked, without crop or
 * compression.
 */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the pictures of a picker screen into image views (the app's GlideEngine implements it).
 */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadFolderImage(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);

    void loadAsGifImage(Context context, String url, ImageView imageView);
}

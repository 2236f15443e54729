/*
 * Stand-in written from the app's calls (the 14 PictureSelector.create chains in fragment/ and GlideEngine); it
 * replaces PictureSelector 2.x (io.github.lucksiege:pictureselector, whose camera AARs are not served). There is no
 * picker screen: the images the user has put in the device's Pictures folder are picked, without crop or
 * compression.
 */
package com.luck.picture.lib;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Entry point: PictureSelector.create(activity or fragment).openGallery(mimeType)... .forResult(listener).
 */
public final class PictureSelector {

    private PictureSelector() {
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector();
    }

    /**
     * @param mimeType PictureMimeType.ofImage() or ofAll()
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mimeType);
    }
}

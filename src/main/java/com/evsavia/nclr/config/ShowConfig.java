package com.evsavia.nclr.config;

import com.evsavia.nclr.application.MyApplication;

import java.io.File;

/**
 * Where the launch image is cached: the downloaded images in cache/launch_image/, the banner
 * list (BannerResult JSON) in files/launch_image.json, so clearing old images never removes the
 * list.
 */
public final class ShowConfig {

    private ShowConfig() {
    }

    public static String getLaunchImageCacheFolderPath() {
        return new File(MyApplication.getApplication().getCacheDir(), "launch_image").getPath();
    }

    public static String getLaunchImageCacheFilePath() {
        return new File(MyApplication.getApplication().getFilesDir(), "launch_image.json").getPath();
    }
}

/*
 * Stand-in written from the app's calls (the 14 PictureSelector.create chains in fragment/ and GlideEngine); it
 * replaces PictureSelector 2.x (io.github.lucksiege:pictureselector, whose camera AARs are not served). There is no
 * picker screen: the images the user has put in the device's Pictures folder are picked, without crop or
 * compression.
 */
package com.luck.picture.lib;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The picker's settings. forResult picks, in name order, the files of the chosen kind in the Pictures folder:
 * up to maxSelectNum (1 in SINGLE mode). Settings of the picker screen (style, camera button, grid, language,
 * image engine) and of crop and compression have nothing to act on here.
 */
public class PictureSelectionModel {
    private static final List<String> IMAGE_EXTENSIONS =
            Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif");
    private static final List<String> VIDEO_EXTENSIONS =
            Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");

    private final int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(int mimeType) {
        this.mimeType = mimeType;
    }

    public PictureSelectionModel isWeChatStyle(boolean weChatStyle) {
        return this;
    }

    public PictureSelectionModel isCameraAroundState(boolean frontCamera) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * The picker screen would not let fewer be confirmed; here whatever the folder holds (at least one) is
     * handed on.
     */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int spanCount) {
        return this;
    }

    /**
     * @param mode PictureConfig.SINGLE or MULTIPLE
     */
    public PictureSelectionModel selectionMode(int mode) {
        this.selectionMode = mode;
        return this;
    }

    public PictureSelectionModel isCamera(boolean showCamera) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel compressFocusAlpha(boolean focusAlpha) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel setLanguage(int language) {
        return this;
    }

    /**
     * Hands the picked files to listener.onResult on the main thread, or calls onCancel there when the Pictures
     * folder has none of the chosen kind (or cannot be read).
     */
    public void forResult(final OnResultCallbackListener<LocalMedia> listener) {
        final List<LocalMedia> picked = pick();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (picked.isEmpty()) {
                    listener.onCancel();
                } else {
                    listener.onResult(picked);
                }
            }
        });
    }

    private List<LocalMedia> pick() {
        List<LocalMedia> picked = new ArrayList<>();
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return picked;
        }
        List<File> candidates = new ArrayList<>();
        for (File file : files) {
            if (file.isFile() && accepts(file.getName())) {
                candidates.add(file);
            }
        }
        Collections.sort(candidates, (a, b) -> a.getName().compareTo(b.getName()));
        int limit = selectionMode == PictureConfig.SINGLE ? 1 : Math.max(1, maxSelectNum);
        for (File file : candidates) {
            if (picked.size() >= limit) {
                break;
            }
            picked.add(new LocalMedia(file.getAbsolutePath()));
        }
        return picked;
    }

    private boolean accepts(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        if (IMAGE_EXTENSIONS.contains(extension)) {
            return true;
        }
        return mimeType == PictureMimeType.ofAll() && VIDEO_EXTENSIONS.contains(extension);
    }
}

/*
 * Adapts Glide to the picture picker's ImageEngine interface. Each callback builds one Glide
 * request from the given context and url and loads it into the given view, and one lazily created
 * shared instance serves every caller.
 */
package com.evsavia.nclr.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Glide image loader for the picture picker (PictureSelector's loadImageEngine).
 */
public class GlideEngine implements ImageEngine {

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * object.
     */
    private static volatile GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Full-size image (preview).
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Album cover: a small centre-cropped bitmap.
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // sizeMultiplier scales the 180 x 180 override by 0.5, so the bitmap is decoded at about
        // 90 x 90 px before the centre crop.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().override(180, 180).centerCrop().sizeMultiplier(0.5f))
                .into(imageView);
    }

    /**
     * Grid cell: a 200 x 200 centre crop.
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().override(200, 200).centerCrop())
                .into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }
}

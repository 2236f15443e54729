/*
 * Picks the launch image from a locally cached JSON banner list and draws its cached file into an
 * ImageView. A single shared instance keeps the chosen BannerBean in mImageData between calls.
 * loadBackground first prunes the cache folder. It then resolves the entry and file path in the
 * first lambda given to TaskScheduler.execute, and the second lambda loads the file with Glide or
 * clears the view's tags.
 */
package com.evsavia.nclr.activity.splash;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.evsavia.nclr.R;
import com.evsavia.nclr.application.BaseApplication;
import com.evsavia.nclr.bean.BannerBean;
import com.evsavia.nclr.config.ShowConfig;
import com.evsavia.nclr.result.BannerResult;
import com.evsavia.nclr.task.TaskScheduler;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.utils.FileUtils;

import java.util.List;

public class SplashBackgroundHelper {

    private static SplashBackgroundHelper mSplashBackgroundHelper;
    BannerBean mImageData;
    private String filePath;

    public static SplashBackgroundHelper getInstance() {
        if (mSplashBackgroundHelper == null) {
            mSplashBackgroundHelper = new SplashBackgroundHelper();
        }
        return mSplashBackgroundHelper;
    }

    /**
     * Re-reads the cache on every call, overwriting mImageData, whereas loadBackground reuses a
     * non-null mImageData.
     */
    public boolean hasLaunchImageData() {
        mImageData = getShouldLaunchImageData();
        return mImageData != null;
    }

    public void loadBackground(ImageView view) {
        // 清除过期缓存
        clearOldImage();
        // 读取缓存
        TaskScheduler.execute(() -> {
            if (mImageData == null) {
                mImageData = getShouldLaunchImageData();
            }
            if (mImageData != null) {
                filePath = FileUtils.convertFileName(ShowConfig.getLaunchImageCacheFolderPath(),  mImageData.getImageUrl());
            }
        }, () -> {
            // The file is decoded at full screen size. The title and target URL are stored as view
            // tags only once the bitmap is ready. With no cached file both tags are reset to null
            // so an earlier entry's link does not linger.
            if (FileUtils.exists(filePath)) {
                Glide.with(BaseApplication.getApplication())
                        .asBitmap().load(filePath)
                        .apply(new RequestOptions().override(DisplayUtils.getWidthPixels(), DisplayUtils.getHeightPixels()))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                view.setTag(R.id.web_view_title, mImageData.getTitle());
                                view.setTag(R.id.web_view_url, mImageData.getTargetUrl());
                                view.setImageBitmap(resource);
                            }
                        });
            } else {
                view.setTag(R.id.web_view_title, null);
                view.setTag(R.id.web_view_url, null);
            }
        });
    }

    private void clearOldImage() {
        // Age limit of 30 days expressed in milliseconds: 30 × 24 × 60 × 60 × 1000 =
        // 2,592,000,000.
        FileUtils.clearFolder(ShowConfig.getLaunchImageCacheFolderPath(), 30 * 24 * 60 * 60 * 1000L);
    }

    /**
     * Returns the first entry with a non-empty image URL whose start and end times include now,
     * with both bounds inclusive. For example, start 100, end 200 and now 200 is chosen. An empty
     * cache, a null list, no matching entry or any parse exception all give null.
     */
    private BannerBean getShouldLaunchImageData() {
        try {
            String launchImageCache = FileUtils.load(ShowConfig.getLaunchImageCacheFilePath());
            List<BannerBean> launchImageDatas = null;
            if (!TextUtils.isEmpty(launchImageCache)) {
                launchImageDatas = (new Gson().fromJson(launchImageCache, BannerResult.class)).getDataList();
            }
            if (launchImageDatas != null) {
                long time = System.currentTimeMillis();
                for (BannerBean data : launchImageDatas) {
                    if (!TextUtils.isEmpty(data.getImageUrl())
                            && data.getStartTime() <= time && time <= data.getEndTime()) {
                        return data;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}

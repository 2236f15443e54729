/*
 * Shows a banner of slideshowLsit items, one page per position in mDatas. An item whose image
 * string contains ".mp4" plays as a looping video; any other item is loaded by Glide into a
 * tappable image. For video, onCreateItemView calls newMP4Play, whose prepared callback stores the
 * MediaPlayer in mPlayer. setVideoPause, setVideoStart and setVideoStop act on that player and on
 * canPlay, which decides whether a freshly prepared video keeps playing.
 */
package com.evsavia.nclr.widget.banner;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evsavia.nclr.R;
import com.evsavia.nclr.WebViewFragment;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.fragment.home.BannerDetailListFragment;
import com.evsavia.nclr.fragment.home.slideshowLsit;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.widget.DiyVideoView;

public class BannerView extends BaseIndicatorBanner<slideshowLsit, BannerView> {

    private Context mContext;
    /**
     * Resource id set on each new image page before a URL load or the default banner replaces it.
     */
    private int mColorDrawable;


    public BannerView(Context context) {
        this(context, null, 0);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mColorDrawable = R.mipmap.ic_launcher;
    }


    @Override
    public void onTitleSelect(TextView tv, int position) {

    }

    /**
     * One video view per banner, built in a field initializer that runs after the super
     * constructor, so getContext() already returns the context; every video position returns this
     * same instance.
     */
    private DiyVideoView vvBack = new DiyVideoView(getContext());
    /**
     * Each BannerView instance holds its own player; pause, start and stop act on it.
     */
    private MediaPlayer mPlayer;
    private int videoWidth;
    private int videoHeight;
    private boolean canPlay = true;     //是否允许播放视频，为false时准备完成后立即暂停

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public View onCreateItemView(final int position) {
        LogUtils.e("downloadVideo", "  position >>>>" + position);
        // Only the substring ".mp4", anywhere in the image string, decides between a video page
        // and an image page.
        if (!TextUtils.isEmpty(mDatas.get(position).getImage()) && mDatas.get(position).getImage().contains(".mp4")) {
            newMP4Play(mDatas.get(position).getImage());

            return vvBack;
        } else {
            ImageView imageView = new ImageView(mContext);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(mColorDrawable);

            if (position < mDatas.size()) {
                final slideshowLsit bean = mDatas.get(position);
                String imgUrl = bean.getImage();
                if (!TextUtils.isEmpty(imgUrl)) {
                    // banner_default serves as placeholder, error and fallback image;
                    // DiskCacheStrategy.ALL caches both source and transformed data.
                    RequestOptions options = new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.banner_default).dontAnimate().error(R.mipmap.banner_default)
                            .fallback(R.mipmap.banner_default);
                    Glide.with(getContext())
                            .load(imgUrl)
                            .apply(options)
                            .into(imageView);
                } else {
                    imageView.setImageResource(R.mipmap.banner_default);
                }


                // The detector consumes the down event on the image and turns a single tap into
                // navigation through BannerOnGestureListener.
                final GestureDetector detector = new GestureDetector(mContext, new BannerOnGestureListener(bean));
                imageView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));

            }
            return imageView;
        }


    }

    /**
     * Routes a tap on one image page by its item's link type: "0" opens a non-empty link in
     * WebViewFragment, "1" opens BannerDetailListFragment with the link, and any other or empty
     * type does nothing.
     */
    private class BannerOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        private slideshowLsit mData;
        private int x, y;

        BannerOnGestureListener(slideshowLsit bean) {
            mData = bean;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            x = (int) e.getX();
            y = (int) e.getY();
            // Returning true on down lets GestureDetector keep tracking the gesture, so
            // onSingleTapUp is reported.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (!TextUtils.isEmpty(mData.getLinkType())) {
                if (mData.getLinkType().equals("0")) {
                    //跳转到指定网页
                    String url = mData.getLink();
                    if (!TextUtils.isEmpty(url)) {
                        RouterFragmentActivity.start(getContext(), WebViewFragment.class, "", url);
                    }
                } else if (mData.getLinkType().equals("1")) {
                    //跳转到图文详情
                    RouterFragmentActivity.start(getContext(), BannerDetailListFragment.class
                            , 1, "关于我们", mData.getLink());
                }
            }
            return false;
        }
    }






    private void newMP4Play(String videoPath) {
        vvBack.setVideoPath(videoPath);
        vvBack.requestFocus();
        // Preparation is asynchronous. mPlayer stays null until this callback runs, so pause and
        // start calls made earlier only change canPlay.
        vvBack.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                LogUtils.d("downloadVideo", "  onPrepared >>>>canPlay+" + canPlay);
                mPlayer = mediaPlayer;
                mPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            // Colour 0 is fully transparent, so the background clears once the
                            // first video frame is drawn.
                            vvBack.setBackgroundColor(0);
                        }
                        return true;
                    }
                });

                mPlayer.start();
                mPlayer.setLooping(true);
                // Starting and then pausing means a setVideoPause(false) made before preparation
                // still leaves the video stopped.
                if (mPlayer != null && !canPlay) {
                    mPlayer.pause();
                }
            }
        });
    }

    /**
     * Sizes vvBack to cover the screen plus 100px each way, keeping the video's proportions. On a
     * 1080x1920 screen, a 720x1280 video fits, giving ceil(720*1920/1280)+100 = 1180 by 2020. A
     * 1920x1080 video is too wide, so ratio = min(1.78, 0.5625) = 0.5625, giving ceil(3413.3)+100
     * = 3514 by 2020.
     */
    private void updateVideoViewSize() {
        if (mPlayer == null) {
            return;
        }
        int vWidth = mPlayer.getVideoWidth();
        int vHeight = mPlayer.getVideoHeight();
        int width = DisplayUtils.getWidthPixels();
        int height = DisplayUtils.getHeightPixels();

        if (vWidth <= width && vHeight <= height) {
            // video未超出屏幕，按屏幕高度等比放大
            videoWidth = (int) Math.ceil(vWidth * ((float) height / vHeight)) + 100;
            videoHeight = height + 100;
        } else {
            // video的宽或者高超出了当前屏幕的大小，按较小的比例进行缩放
            float wRatio = (float) vWidth / (float) width;
            float hRatio = (float) vHeight / (float) height;
            float ratio = Math.min(wRatio, hRatio);
            videoWidth = (int) Math.ceil((float) vWidth / ratio) + 100;
            videoHeight = (int) Math.ceil((float) vHeight / ratio) + 100;
        }
        vvBack.setMeasure(videoWidth, videoHeight);
    }

    public void setVideoPause(boolean playType) {
        // The flag only affects the next onPrepared; an existing player is paused whatever value
        // is passed.
        canPlay = playType;
        // MediaPlayer throws IllegalStateException when paused or started in an invalid state; it
        // is printed here instead of propagating.
        try {
            if (mPlayer != null) {
                vvBack.pause();
                mPlayer.pause();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setVideoStart(boolean playType) {
        // Resumes only a player that has already prepared; before that, the flag alone decides
        // what onPrepared does.
        canPlay = playType;
        try {
            if (mPlayer != null) {
                LogUtils.d("downloadVideo","  setVideoStart >>>>");
                vvBack.start();
                mPlayer.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * After release this banner's reference is cleared, so later pause and start calls do nothing
     * until another video prepares.
     */
    public void setVideoStop() {
        if (mPlayer != null) {
            // A second call finds mPlayer null and does nothing.
            mPlayer.release();
            mPlayer = null;
        }

    }
}

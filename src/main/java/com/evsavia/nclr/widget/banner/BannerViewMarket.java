/*
 * Builds a banner of slideshowLsit pages in which each position in mDatas becomes either a looping
 * video or a rounded image. Image strings containing ".mp4" go through newMP4Play, and its
 * prepared callback keeps the MediaPlayer in mPlayer. Other items get a RoundImageView loaded by
 * Glide, whose taps navigate by link type. The pause, start and stop methods work on the stored
 * player, with canPlay deciding whether a video that has just prepared keeps playing.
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
import com.evsavia.nclr.widget.round.RoundImageView;

public class BannerViewMarket extends BaseIndicatorBanner<slideshowLsit, BannerViewMarket> {

    private Context mContext;
    /**
     * Image resource given to each new image page; the URL load or the default banner then
     * replaces it.
     */
    private int mColorDrawable;


    public BannerViewMarket(Context context) {
        this(context, null, 0);
    }

    public BannerViewMarket(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewMarket(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mColorDrawable = R.mipmap.ic_launcher;
    }


    @Override
    public void onTitleSelect(TextView tv, int position) {

    }

    /**
     * A single video view per banner. Its initializer runs after super(...) returns, so
     * getContext() is already set, and every ".mp4" position hands back this same view.
     */
    private DiyVideoView vvBack = new DiyVideoView(getContext());
    /**
     * Separate from BannerView's player; each BannerViewMarket instance holds its own.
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
        // The choice between video and image rests only on whether ".mp4" appears somewhere in the
        // image string.
        if (!TextUtils.isEmpty(mDatas.get(position).getImage()) && mDatas.get(position).getImage().contains(".mp4")) {
            newMP4Play(mDatas.get(position).getImage());

            return vvBack;
        } else {
            RoundImageView imageView = new RoundImageView(mContext);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(mColorDrawable);
            // Rounds the page corners by 5dp, converted to pixels by DisplayUtils.dp2px.
            imageView.setCornerRadius(DisplayUtils.dp2px(5));

            if (position < mDatas.size()) {
                final slideshowLsit bean = mDatas.get(position);
                String imgUrl = bean.getImage();
                if (!TextUtils.isEmpty(imgUrl)) {
                    // Glide scales with fitCenter, caches source and transformed data, and shows
                    // banner_default while loading, on error and for a null model.
                    RequestOptions options
                            = new RequestOptions().fitCenter().
                            diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.banner_default).
                                    dontAnimate().error(R.mipmap.banner_default)
                            .fallback(R.mipmap.banner_default);

                    Glide.with(getContext())
                            .load(imgUrl)
                            .apply(options)
                            .into(imageView);
                } else {
                    imageView.setImageResource(R.mipmap.banner_default);
                }


                // Touches on the image go to the detector, which consumes the down event and
                // reports single taps to BannerOnGestureListener.
                final GestureDetector detector = new GestureDetector(mContext, new BannerOnGestureListener(bean));
                imageView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));

            }
            return imageView;
        }


    }

    /**
     * Handles a tap for the item it was built with. Link type "0" opens a non-empty link in
     * WebViewFragment, "1" opens BannerDetailListFragment with the link, and anything else,
     * including an empty type, is ignored.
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
            // GestureDetector reports onSingleTapUp only when the down event was claimed, hence
            // true here.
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
        // The player is only reachable once this callback fires; until then mPlayer is null and
        // the control methods just record canPlay.
        vvBack.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                LogUtils.d("downloadVideo", "  onPrepared >>>>canPlay+" + canPlay);
                mPlayer = mediaPlayer;
                mPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            // Clearing to transparent once the first frame renders lets the video
                            // show through.
                            vvBack.setBackgroundColor(0);
                        }
                        return true;
                    }
                });

                mPlayer.start();
                mPlayer.setLooping(true);
                // If setVideoPause(false) ran before preparation finished, the video starts and is
                // paused at once, so it never keeps playing.
                if (mPlayer != null && !canPlay) {
                    mPlayer.pause();
                }
            }
        });
    }

    /**
     * Scales the video to cover the whole screen, then adds 100px to each side. Screen 1080x1920
     * with a 540x960 video: it fits, so width = ceil(540*2)+100 = 1180 and height = 2020. With a
     * 2160x3840 video, both ratios are 2, giving 1180 by 2020 as well.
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
        // Whatever value is passed only shapes the next onPrepared; a prepared player is paused
        // either way.
        canPlay = playType;
        // Pausing or starting a MediaPlayer in a state that forbids it throws
        // IllegalStateException, which is printed rather than thrown on.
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
        // Only a prepared player is restarted; otherwise the stored flag is all that changes.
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
     * Releasing clears this banner's player, turning later pause and start calls into no-ops.
     */
    public void setVideoStop() {
        // The null check makes repeated calls release at most once.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }

    }
}

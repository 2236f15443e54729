/*
 * Builds banner pages that are either looping videos or images, chosen per item by audit status.
 * Status 2 items get a new DiyVideoView set up by newMP4Play. Its prepared callback stores the
 * player in a field shared by every instance, sizes the view through updateVideoViewSize and
 * starts looping. Other items become Glide-loaded ImageViews with a gesture listener.
 * setVideoPause, setVideoStart and setVideoStop act on that shared player only between its
 * preparation and its release.
 */
package com.evsavia.nclr.widget;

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
import com.bumptech.glide.request.RequestOptions;
import com.evsavia.nclr.R;
import com.evsavia.nclr.fragment.home.BackgroundBean;
import com.evsavia.nclr.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 轮播图
 */
public class BackgroundBannerView extends BaseIndicatorBannerMB6<BackgroundBean, BackgroundBannerView> {
    private Context mContext;
    private DiyVideoView vvBack;
    private int videoHeight;
    private int videoWidth;
    /**
     * Static, so it holds the player of the video item prepared last across all banners; it is
     * null before that and after setVideoStop.
     */
    private static MediaPlayer  mPlayer;
    public BackgroundBannerView(Context context) {
        this(context,null);
    }

    public BackgroundBannerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BackgroundBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the parent on every event not to intercept touches, so an enclosing scrolling
        // container leaves the swipe to the banner.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void onTitleSelect(TextView tv, int position) {
    }

    @Override
    public View onCreateItemView(final int position) {
        // Status 2 selects a video page; vvBack is replaced by the view newMP4Play creates, so
        // only the newest video view stays referenced.
        if (mDatas.get(position).getAuditStatus()==2){
            newMP4Play(mDatas.get(position).getPhotoUrl());
            return  vvBack;
        }else{
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (position < mDatas.size()) {
                if (!TextUtils.isEmpty(mDatas.get(position).getPhotoUrl())) {
                    Glide.with(getContext()).load(mDatas.get(position).getPhotoUrl())
                            .apply(new RequestOptions()
                                    .fitCenter()
                                    .placeholder(R.mipmap.empty_img)
                                    .dontAnimate()
                                    .error(R.mipmap.empty_img)
                                    .fallback(R.mipmap.empty_img))
                            .into(imageView);
                }

                final GestureDetector gestureDetector = new GestureDetector(mContext, new BannerOnGestureListener(mDatas, position));
                // The listener returns the detector's result, which for a down event is onDown's
                // true, so the image keeps receiving the rest of the gesture.
                imageView.setOnTouchListener((View v, MotionEvent event) -> gestureDetector.onTouchEvent(event));

            }
            return imageView;
        }
    }
    private void newMP4Play(String mPlayUrl) {
        final DiyVideoView view = new DiyVideoView(getContext());
        vvBack = view;
        vvBack.setVideoPath(mPlayUrl);
        vvBack.requestFocus();
        vvBack.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mPlayer=player;
                vvBack = view;

                updateVideoViewSize();
                mPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            // Clears the view's background color to transparent once the first
                            // video frame renders.
                            view.setBackgroundColor(0);
                        }
                        return true;
                    }
                });
                mPlayer.start();
                mPlayer.setLooping(true);
            }
        });
    }
    /**
     * 设置视频大小
     */
    private void updateVideoViewSize() {
        // With no prepared player there is no video size to read, so the measure is left
        // unchanged.
        if (mPlayer == null) {
            return;
        }
        int videoWidth = mPlayer.getVideoWidth();
        int videoHeight = mPlayer.getVideoHeight();
        int widthPixels = DisplayUtils.getWidthPixels();
        int heightPixels = DisplayUtils.getHeightPixels();
        // 高和宽比原分辨率小的话，缩放处理
        if (videoWidth <= widthPixels && videoHeight <= heightPixels) {
            // A video no larger than the screen is scaled to the screen height with its aspect
            // kept. For example, 720x1280 on a 1080x1920 screen gives ceil(720 * 1.5) = 1080, then
            // 1180 x 2020 after the extra 100 pixels each way.
            this.videoWidth = (int) Math.ceil((float) videoWidth * ((float) heightPixels / (float) videoHeight));
            this.videoWidth = this.videoWidth + 100;
            this.videoHeight = heightPixels + 100;
        } else {
            // Dividing by the smaller ratio makes one side equal the screen and the other at least
            // as large. For example, 1920x1080 on 1080x1920 gives min(1.78, 0.5625) = 0.5625, so
            // 3414 x 1920, then 3514 x 2020.
            float min = Math.min((float) videoWidth / (float) widthPixels, (float) videoHeight / (float) heightPixels);
            this.videoWidth = (int) Math.ceil((float) videoWidth / min);
            this.videoHeight = (int) Math.ceil((float) videoHeight / min);
            this.videoWidth = this.videoWidth + 100;
            this.videoHeight = this.videoHeight + 100;
        }
        vvBack.setMeasure(this.videoWidth, this.videoHeight);
    }

    @Override
    public BackgroundBannerView  setSource(List<BackgroundBean> data) {
        // A single item hides the indicator; longer lists leave its visibility as it was, because
        // it is not turned back on here.
        if(data.size()==1){
            setIndicatorShow(false);
        }
        return super.setSource(data);
    }

    public void setVideoPause(){
    if(mPlayer!=null){
        if (vvBack != null) {
            vvBack.pause();
        }
        mPlayer.pause();

    }
    }
    public void setVideoStart(){
        if(mPlayer!=null){
            if (vvBack != null) {
                vvBack.start();
            }
            mPlayer.start();

        }
    }
    public void setVideoStop(){
        if(mPlayer!=null){
            // Releasing and clearing the shared player turns later pause and start calls into
            // no-ops until another video item is prepared.
            mPlayer.release();
            mPlayer = null;

        }
    }

    /**
     * 点击事件
     */
    private class BannerOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        private int x, y, position;
        private ArrayList<BackgroundBean> mData = new ArrayList<>();

        BannerOnGestureListener(List<BackgroundBean> mDatas, int position) {
            // The list is copied, so later changes to the banner's data do not reach this
            // listener.
            mData.addAll(mDatas);
            this.position = position;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // The down coordinates are kept, and returning true lets the detector go on to report
            // the later stages of the gesture.
            x = (int) e.getX();
            y = (int) e.getY();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
           return false;
        }
    }
}

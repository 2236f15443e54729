/*
 * Shows a circular head image with a white border, stacked under a second image that is hidden by
 * default, both centered in a frame. onMeasure enlarges the border image and the frame itself by a
 * fraction of the given width, while the head image keeps the exact given size. setScale, setSize
 * and setHeadImage change that fraction, the border width and the loaded picture.
 */
package com.evsavia.nclr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evsavia.nclr.R;
import com.evsavia.nclr.widget.round.RoundImageView;

/**
 * 带边框的头像
 */

public class BorderHeadImageView extends FrameLayout {
    private ImageView mBorderImage;
    private RoundImageView mHeadImage;
    /**
     * Fraction of the measured width added around the content; setScale changes it without
     * requesting a layout, so it applies on the next measure.
     */
    private float scale = 0.19f; // 边框大小相对图片大小比例
    private int sizes = 2;

    public BorderHeadImageView(Context context) {
        this(context, null);
    }

    public BorderHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clipping is off so children may draw past this frame's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
        LayoutParams lpFrame = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        lpFrame.gravity = Gravity.CENTER;//居中布局
        mHeadImage = new RoundImageView(context);
        mHeadImage.setImageResource(R.mipmap.ic_launcher);
        // Initial border width; setSize applies a new value later.
        mHeadImage.setBorderWidth(sizes);
        mHeadImage.setBorderColor(getResources().getColor(R.color.white));
        mHeadImage.setCircle(true);
        mHeadImage.setCornerRadius(999);
        addView(mHeadImage, lpFrame);
        mBorderImage = new ImageView(context);
        mBorderImage.setImageResource(R.mipmap.ic_launcher);
        mBorderImage.setVisibility(View.GONE);
        addView(mBorderImage, lpFrame);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The extra size comes from the width alone and is applied to both axes. For example,
        // scale 0.25 with 120x80 gives add 30: border image 150x110, head image 120x80, frame
        // 150x110.
        int add = (int) (width * scale);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int widthSpec = widthMeasureSpec;
            int heightSpec = heightMeasureSpec;

            //让边框大一些
            if (child.equals(mBorderImage)) {
                widthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec) + add, MeasureSpec.EXACTLY);
                heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightSpec) + add, MeasureSpec.EXACTLY);
            } else {
                // Parent measure modes are dropped: every child is measured EXACTLY at the given
                // size, plus add for the border image.
                widthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.EXACTLY);
                heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightSpec), MeasureSpec.EXACTLY);
            }
            child.measure(widthSpec, heightSpec);
        }
        setMeasuredDimension(width + add, height + add);
    }

    public void setHeadImage(String url) {
        setHeadImage(url, R.mipmap.ic_launcher);
    }

    public void setHeadImage(String url, int drawRsID) {
        // Glide center-crops the picture into the round head image and shows drawRsID until it
        // loads.
        Glide.with(getContext()).load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(drawRsID)
                        .dontAnimate())
                .into(mHeadImage);
    }
    public void setSize(int sizes) {
        this.sizes = sizes;
        mHeadImage.setBorderWidth(sizes);
    }
}

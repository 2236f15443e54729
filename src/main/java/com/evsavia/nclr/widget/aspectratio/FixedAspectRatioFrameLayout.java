/*
 * Forces a FrameLayout to a fixed width-to-height ratio. The constructor reads the ratio and which
 * side is fixed from XML attributes. onMeasure then derives the other side from the incoming spec,
 * and FrameLayout measures the children against both exact sizes.
 */
package com.evsavia.nclr.widget.aspectratio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evsavia.nclr.R;

/**
 * 按固定宽高比测量的FrameLayout，可固定宽度或固定高度
 */
public class FixedAspectRatioFrameLayout extends FrameLayout {

    private static final float DEFAULT_ASPECT_RATIO = 1.0f;
    private static final int FIX_WIDTH = 0;
    private static final int FIX_HEIGHT = 1;

    private float mAspectRatio = DEFAULT_ASPECT_RATIO;
    private int mOrientation = FIX_WIDTH;

    public FixedAspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatio);
        // 索引1：固定方向，索引0：宽高比
        mOrientation = typedArray.getInt(1, FIX_WIDTH);
        mAspectRatio = typedArray.getFloat(0, DEFAULT_ASPECT_RATIO);
        typedArray.recycle();
        // Skips this layout's own onDraw; children still draw.
        setWillNotDraw(true);
    }

    /**
     * Sets the desired ratio of width to height.
     * @param widthHeightRatio The ratio of width to height.
     */
    public void setAspectRatio(float widthHeightRatio) {
        // Takes effect the next time the view is measured.
        mAspectRatio = widthHeightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of zero or below leaves both specs untouched, so FrameLayout measures normally.
        if (mAspectRatio > 0) {
            float width = 0;
            float height = 0;
            switch (mOrientation) {
                case FIX_WIDTH:
                    width = View.MeasureSpec.getSize(widthMeasureSpec);
                    // With ratio 1.5 and a 300px width, height becomes 200px; the cast below
                    // truncates any fraction.
                    height = width / mAspectRatio;
                    break;
                case FIX_HEIGHT:
                    height = View.MeasureSpec.getSize(heightMeasureSpec);
                    width = height * mAspectRatio;
                    break;
            }
            // Both sides become EXACTLY; an orientation other than 0 or 1 leaves both at 0, so the
            // layout measures 0 by 0.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) width, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}

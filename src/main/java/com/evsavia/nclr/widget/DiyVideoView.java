package com.evsavia.nclr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that fills the space it is given instead of keeping the video's aspect ratio, or
 * takes the exact size set with {@link #setMeasure(int, int)} (used to cover the screen with a
 * video larger than it).
 */
public class DiyVideoView extends VideoView {

    private int measureWidth;
    private int measureHeight;

    public DiyVideoView(Context context) {
        super(context);
    }

    public DiyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Size in pixels for the next layout pass; 0 or less goes back to filling the parent.
     */
    public void setMeasure(int width, int height) {
        this.measureWidth = width;
        this.measureHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measureWidth > 0 && measureHeight > 0) {
            setMeasuredDimension(measureWidth, measureHeight);
        } else {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        }
    }
}

/*
 * Measures a pager whose height is not fixed by asking each attached page for its natural height,
 * then handing the largest one to the normal ViewPager measure as an exact height, capped by any
 * limit the parent sets.
 */
package com.evsavia.nclr.im.easyemoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that can wrap its content: unless its height is fixed, it takes the height of its
 * tallest page.
 */
public class MuiltsViewPager extends ViewPager {

    public MuiltsViewPager(Context context) {
        super(context);
    }

    public MuiltsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // With UNSPECIFIED each page reports its full height, while the pager's own width
                // spec is reused unchanged.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // With no pages, or only zero-height pages, the original spec is kept and the pager
            // measures like a plain ViewPager.
            if (height > 0) {
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                    // The parent's limit wins: a tallest page of 600 px under an AT_MOST 400 px
                    // gives 400.
                    height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

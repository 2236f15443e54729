package com.evsavia.nclr.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evsavia.nclr.widget.banner.BaseIndicatorBanner;

/**
 * The banner of {@link BaseIndicatorBanner} with its dot row 6dp above the bottom edge.
 */
public abstract class BaseIndicatorBannerMB6<E, T extends BaseIndicatorBannerMB6<E, T>> extends BaseIndicatorBanner<E, T> {

    public BaseIndicatorBannerMB6(Context context) {
        this(context, null, 0);
    }

    public BaseIndicatorBannerMB6(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorBannerMB6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndicatorBottomMargin(dp(6));
    }
}

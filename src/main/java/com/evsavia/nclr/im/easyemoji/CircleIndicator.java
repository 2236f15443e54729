/*
 * Shows one dot per page of a ViewPager and repaints the dots when the pager's selected page
 * changes. setViewPager builds the dots from the adapter's page count at the time of the call and
 * registers the shared listener, which calls select to repaint. Calling it again moves the
 * listener from the old pager to the new one. A later change in the page count does not change the
 * dots until setViewPager is called again.
 */
package com.evsavia.nclr.im.easyemoji;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager, the current page's dot darker.
 */
public class CircleIndicator extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#888888");
    private static final int COLOR_NORMAL = Color.parseColor("#D8D8D8");

    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Makes one dot per page of the pager's adapter (set it first) and follows the pager.
     */
    public void setViewPager(ViewPager pager) {
        // Unhooks the previous pager first so that its page changes no longer repaint these dots.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // Half a dot on each side leaves a gap of one dot width between neighbours; e.g. at
            // density 2, each dot is 12px and the gap is 12px.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
        pager.addOnPageChangeListener(pageChangeListener);
        // Paints the starting state, because the listener only fires on later page changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own oval drawable; a position outside 0..count-1 leaves every dot
            // in the normal colour.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            getChildAt(i).setBackground(shape);
        }
    }

    private int dp(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 6dp at density 2.75 is 16.5, which becomes 17.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

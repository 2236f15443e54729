package com.evsavia.nclr.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 轮播图基类: a ViewPager whose pages are made by {@link #onCreateItemView(int)} from
 * {@link #mDatas}, with a row of dots at the bottom marking the current page, and automatic
 * turning to the next page (back to the first after the last) every few seconds while attached
 * and not touched.
 * Use: setSource(list).startScroll().
 *
 * @param <E> item type
 * @param <T> the subclass itself, returned by the chained setters
 */
public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends RelativeLayout {

    private static final long SCROLL_PERIOD_MS = 5000;

    /**
     * The items; null until {@link #setSource(List)} is called.
     */
    protected List<E> mDatas;

    private final ViewPager viewPager;
    private final LinearLayout bottomBar;
    private final TextView titleView;
    private final LinearLayout indicatorContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean indicatorShow = true;
    private boolean scrolling;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            int count = getItemCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, SCROLL_PERIOD_MS);
        }
    };

    public BaseIndicatorBanner(Context context) {
        this(context, null, 0);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(dp(10), dp(4), dp(10), dp(4));
        LayoutParams barParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomBar, barParams);

        // The title slot is handed to onTitleSelect; it stays hidden unless a subclass shows it.
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setVisibility(GONE);
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        bottomBar.addView(indicatorContainer, indicatorParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTitleSelect(titleView, position);
                updateIndicator(position);
            }
        });
    }

    /**
     * The view of the page at position (an index into mDatas).
     */
    public abstract View onCreateItemView(int position);

    /**
     * Called when a page is selected, with the (hidden) title view of the bottom bar.
     */
    public abstract void onTitleSelect(TextView tv, int position);

    /**
     * Sets the items; nothing is shown until {@link #startScroll()}.
     */
    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        this.mDatas = list;
        return (T) this;
    }

    public List<E> getDatas() {
        return mDatas;
    }

    /**
     * Shows the dots (default) or hides them.
     */
    @SuppressWarnings("unchecked")
    public T setIndicatorShow(boolean indicatorShow) {
        this.indicatorShow = indicatorShow;
        indicatorContainer.setVisibility(indicatorShow ? VISIBLE : GONE);
        return (T) this;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    /**
     * Builds the pages and dots from mDatas, shows the first page, and starts turning pages when
     * there is more than one.
     */
    public void startScroll() {
        pauseScroll();
        viewPager.setAdapter(new InnerBannerAdapter());
        buildIndicator();
        int count = getItemCount();
        if (count > 0) {
            viewPager.setCurrentItem(0, false);
            onTitleSelect(titleView, 0);
            updateIndicator(0);
        }
        goOnScroll();
    }

    /**
     * Stops turning pages.
     */
    private void pauseScroll() {
        handler.removeCallbacks(scrollTask);
        scrolling = false;
    }

    /**
     * Starts turning pages again if there is more than one.
     */
    private void goOnScroll() {
        handler.removeCallbacks(scrollTask);
        scrolling = getItemCount() > 1;
        if (scrolling) {
            handler.postDelayed(scrollTask, SCROLL_PERIOD_MS);
        }
    }

    private int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    private void buildIndicator() {
        indicatorContainer.removeAllViews();
        int count = getItemCount();
        indicatorContainer.setVisibility(indicatorShow && count > 1 ? VISIBLE : GONE);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = i == 0 ? 0 : dp(6);
            indicatorContainer.addView(dot, params);
        }
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicatorContainer.getChildAt(i).setBackground(shape);
        }
    }

    /**
     * The dot row's distance from the bottom, in pixels.
     */
    protected void setIndicatorBottomMargin(int px) {
        bottomBar.setPadding(bottomBar.getPaddingLeft(), bottomBar.getPaddingTop(), bottomBar.getPaddingRight(), px);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No page turns by itself while a finger is down.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (scrolling) {
                    handler.removeCallbacks(scrollTask);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    goOnScroll();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            goOnScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps "scrolling" so that re-attaching resumes.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    protected int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class InnerBannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View itemView = onCreateItemView(position);
            // A subclass may hand out one view for several pages (the shared video view); it can
            // only sit in one page at a time.
            if (itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) itemView.getParent()).removeView(itemView);
            }
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            if (view.getParent() == container) {
                container.removeView(view);
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}

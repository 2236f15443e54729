/*
 * Serves a fixed list of page views, built elsewhere, to a ViewPager. Each page's key object is
 * the view itself, so isViewFromObject compares by identity. A null list gives zero pages.
 */
package com.evsavia.nclr.im.easyemoji;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the emoji panel, one view per page.
 */
public class EmoJiContainerAdapter extends PagerAdapter {

    private final List<View> pagers;

    public EmoJiContainerAdapter(List<View> pagers) {
        this.pagers = pagers;
    }

    @Override
    public int getCount() {
        return pagers == null ? 0 : pagers.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pagers.get(position);
        // A page can still be attached to an earlier container, and addView throws for a child
        // that already has a parent, so it is detached first.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only removes the view; it stays in the list so that instantiateItem can add it again.
        container.removeView((View) object);
    }
}

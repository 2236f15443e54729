/*
 * Connects a SwipeRefreshLayout found in a screen's view to an OnSwipeRefreshListener, and lets
 * the screen show or stop the spinner.
 */
package com.evsavia.nclr.base.list.delegate;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evsavia.nclr.R;

/**
 * Pull-to-refresh through the SwipeRefreshLayout with id swipe_refresh_layout in the attached
 * view. Without such a layout the screen simply has no pull-to-refresh.
 */
public class MaterialRefreshDelegate implements RefreshDelegateListener {

    private final OnSwipeRefreshListener mListener;
    private SwipeRefreshLayout mRefreshLayout;

    public MaterialRefreshDelegate(OnSwipeRefreshListener listener) {
        mListener = listener;
    }

    @Override
    public void attach(View view) {
        if (view == null) {
            return;
        }
        // A SwipeRefreshLayout passed in directly is used whatever its id; otherwise the layout is
        // looked up by id under view.
        if (view instanceof SwipeRefreshLayout) {
            mRefreshLayout = (SwipeRefreshLayout) view;
        } else {
            mRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A null listener is allowed; the pull then shows the spinner but loads
                    // nothing.
                    if (mListener != null) {
                        mListener.onSwipeRefresh();
                    }
                }
            });
        }
    }

    @Override
    public void setRefresh(boolean refreshing) {
        // Before attach() or without a layout, this does nothing.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refreshing);
        }
    }
}

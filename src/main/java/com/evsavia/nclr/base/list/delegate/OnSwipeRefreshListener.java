package com.evsavia.nclr.base.list.delegate;

/**
 * Told when the user pulls the list down to refresh.
 */
public interface OnSwipeRefreshListener {
    void onSwipeRefresh();
}

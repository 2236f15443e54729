package com.evsavia.nclr.base;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ListBasePresenterImpl;
import com.evsavia.nclr.base.list.ListBaseView;
import com.evsavia.nclr.widget.MultiStateView;

import java.util.List;

/**
 * Paged list screen. The adapter from createAdapter() is set on recycler_view before
 * initEventAndData() runs; the first page is asked for with loadData() once the view is up
 * (onEnterAnimationEnd). Pull-to-refresh sets clear and calls loadData(); scrolling to the end
 * clears clear and calls loadData() for the next page, unless the list is at its end or
 * onInterceptLoadMore() says no. updateList() replaces the rows when clear is set and appends
 * them otherwise.
 */
public abstract class MVPBaseListFragment<V extends ListBaseView, P extends ListBasePresenterImpl<V, T>, T>
        extends MVPBaseFragment<V, P> implements ListBaseView {

    /**
     * True: the next page loaded replaces the list (page 1). False: it is appended.
     */
    protected boolean clear = true;
    /**
     * Bound by MVPBaseListFragment_ViewBinding: recycler_view (required), multi_state_view and
     * swipe_refresh_layout (optional).
     */
    protected RecyclerView recyclerView;
    protected MultiStateView multiStateView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected BaseRecyclerListAdapter<T, ?> adapter;

    private boolean mEnd;
    private boolean mLoadingMore;
    private boolean mFirstLoadDone;

    public abstract BaseRecyclerListAdapter<T, ?> createAdapter();

    protected abstract void loadData();

    protected BaseRecyclerListAdapter.OnItemClickListener getOnItemClickListener() {
        return null;
    }

    /**
     * Return true to stop loading the next page when the list is scrolled to its end.
     */
    protected boolean onInterceptLoadMore() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mFirstLoadDone = false;
        clear = true;
        mEnd = false;
        mLoadingMore = false;
        setUpList();
        super.onViewCreated(view, savedInstanceState);
    }

    private void setUpList() {
        adapter = createAdapter();
        if (recyclerView != null) {
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !rv.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
        if (adapter != null) {
            adapter.setOnItemClickListener(getOnItemClickListener());
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    clear = true;
                    mEnd = false;
                    loadData();
                }
            });
        }
    }

    private void loadMore() {
        if (mEnd || mLoadingMore || adapter == null || adapter.getDataSize() == 0 || onInterceptLoadMore()) {
            return;
        }
        mLoadingMore = true;
        clear = false;
        loadData();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        if (!mFirstLoadDone) {
            mFirstLoadDone = true;
            loadData();
        }
    }

    /**
     * Replaces (clear) or extends the rows with list, then shows EMPTY or CONTENT. An empty page
     * appended to a list means the end has been reached.
     */
    public void updateList(List<T> list) {
        mLoadingMore = false;
        if (adapter == null) {
            return;
        }
        if (clear) {
            mEnd = false;
            adapter.setData(list);
        } else if (list == null || list.isEmpty()) {
            mEnd = true;
        } else {
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        }
        updateViewState();
    }

    public void clearList() {
        mLoadingMore = false;
        if (adapter != null) {
            adapter.clear();
        }
    }

    /**
     * EMPTY when there are no rows, otherwise CONTENT.
     */
    public void updateViewState() {
        if (adapter == null || adapter.getDataSize() == 0) {
            switchViewState(MultiStateView.ViewState.EMPTY);
        } else {
            switchViewState(MultiStateView.ViewState.CONTENT);
        }
    }

    public void switchViewState(MultiStateView.ViewState viewState) {
        if (multiStateView != null) {
            multiStateView.setViewState(viewState);
        }
    }

    public void smoothScrollToPosition(int position) {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    public void setSwipeToRefreshEnabled(boolean enabled) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enabled);
        }
    }

    @Override
    public void setRefresh(final boolean refresh) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (_mActivity != null) {
                _mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setRefresh(refresh);
                    }
                });
            }
            return;
        }
        if (!refresh) {
            mLoadingMore = false;
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refresh);
        }
    }

    /**
     * True: no further page will be asked for on scrolling; reset by a refresh.
     */
    @Override
    public void setEnd(boolean end) {
        mEnd = end;
        mLoadingMore = false;
    }

    @Override
    public void error() {
        mLoadingMore = false;
        setRefresh(false);
        switchViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void error(int code) {
        error();
    }

    @Override
    public void notifyLoadingStarted() {
    }

    @Override
    public void notifyLoadingFinished() {
        setRefresh(false);
    }
}

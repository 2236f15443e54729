/*
 * Shows a paged record list, one MyMenberListAdapter row per InverstListBean, fetched through the
 * presenter. loadData starts each request, and continueResultList or error ends it. These three
 * share canLoad and staleResponses, which keep one request in flight and drop replies to a request
 * made before a refresh.
 */
package com.evsavia.nclr.fragment.me.member;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.MVPBaseListFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.me.lists.GetNewNeedsEvent;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.widget.MultiStateView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyMenberListFragment extends MVPBaseListFragment<InverstListContract.View, InverstListPresenter, InverstListBean> implements InverstListContract.View {
    /**
     * Last page requested: reset to 0 on refresh and raised by one before each request, so the
     * first page asked for is 1.
     */
    private int page;
    /**
     * Set in initEventAndData so that the first loadData is treated as a refresh.
     */
    private boolean isFrist = false;
    private int limit = 10;
    boolean canLoad = true;
    private int staleResponses;

    public static MyMenberListFragment newInstance(int fromType, int type) {
        Bundle args = new Bundle();
        MyMenberListFragment fragment = new MyMenberListFragment();
        args.putInt("fromType", fromType);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setBarTitle("承接记录");
        recyclerView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        recyclerView.setPadding(0, DisplayUtils.dp2px(10), 0, 0);
        isFrist = true;
    }

    @Override
    protected void loadData() {
        if (isFrist) {
            isFrist = false;
            clear = true;
        }
        // Example: page 2 is in flight and the user refreshes. staleResponses becomes 1, canLoad
        // true and page 0, then page 1 is requested at once. The next callback to arrive is
        // swallowed.
        if (clear) {
            page = 0;
            if (!canLoad) {
                // The response to the earlier page request is dropped when it arrives.
                staleResponses++;
                canLoad = true;
            }
        }
        // canLoad blocks a second load-more request until continueResultList or error sets it
        // back. If neither is called, no further page is requested.
        if (canLoad) {
            canLoad = false;
            page++;
            presenter.continueList(page, 10);
        }
    }

    /**
     * Each stale count swallows one callback here before any state changes. On a real error the
     * list is emptied, the error view is shown and canLoad reopens, so the next loadData can
     * retry.
     */
    @Override
    public void error() {
        if (staleResponses > 0) {
            staleResponses--;
            return;
        }
        canLoad = true;
        hideProgressDialog();
        clearList();
        switchViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void notifyLoadingStarted() {
        super.notifyLoadingStarted();
        // runOnUiThread lets this state change run even when the callback comes from another
        // thread. Only a refresh shows the full loading view; load-more does not.
        if (clear)
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchViewState(MultiStateView.ViewState.LOADING);
                }
            });
    }

    @Override
    protected BaseRecyclerListAdapter.OnItemClickListener getOnItemClickListener() {
        return new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object o) {
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object o) {
                return false;
            }
        };
    }

    @Override
    public BaseRecyclerListAdapter<InverstListBean, ?> createAdapter() {
        return new MyMenberListAdapter(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * The list passed here is ignored; pages are taken in continueResultList.
     */
    @Override
    public void updateResultList(List<InverstListBean> beans) {

    }

    /**
     * A stale reply is dropped without touching canLoad, because a newer request is still pending.
     * Otherwise loading reopens, the dialog and refresh indicator stop, and the page goes to
     * updateList.
     */
    @Override
    public void continueResultList(List<InverstListBean> beans) {
        if (staleResponses > 0) {
            staleResponses--;
            return;
        }
        canLoad = true;
        hideProgressDialog();
        setRefresh(false);
        updateList(beans);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_concern_fragment;
    }

    @Subscribe
    public void onEvent(GetNewNeedsEvent event) {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected boolean onInterceptLoadMore() {
        return false;
    }
}

/*
 * A paged list fragment that asks InverstListPresenter for ten records at a time and shows them
 * through WAccountAdapter. The first load after initEventAndData is forced to act as a refresh, so
 * paging starts at page 1. Later loads either restart at page 1 when clear is set or move on by
 * one page. Results arrive in updateResultList. A failure empties the list and shows the error
 * state.
 */
package com.evsavia.nclr.fragment.me.wallet;

import android.os.Bundle;
import android.view.View;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.MVPBaseListFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.me.lists.GetNewNeedsEvent;
import com.evsavia.nclr.fragment.me.member.InverstListBean;
import com.evsavia.nclr.fragment.me.member.InverstListContract;
import com.evsavia.nclr.fragment.me.member.InverstListPresenter;
import com.evsavia.nclr.widget.MultiStateView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class WalletAccountFragment extends MVPBaseListFragment<InverstListContract.View, InverstListPresenter, InverstListBean> implements InverstListContract.View {

    /**
     * Set in initEventAndData and consumed by the first loadData call.
     */
    private boolean isFrist = false;


    /**
     * Packs fromType and type into the fragment's arguments bundle.
     */
    public static WalletAccountFragment newInstance(int fromType, int type) {
        Bundle args = new Bundle();
        WalletAccountFragment fragment = new WalletAccountFragment();
        args.putInt("fromType", fromType);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        isFrist = true;

    }

    /**
     * page counts from 1. The value 0 only appears briefly after a reset, before the increment
     * below.
     */
    private int page;
    private int limit = 10;

    @Override
    protected void loadData() {
        // 首次加载时按刷新处理，从第一页开始
        if (isFrist) {
            isFrist = false;
            // clear, from the base class, is set so the check below resets the page counter.
            clear = true;
        }

        // For example, a refresh sets page to 0 and then to 1, requesting page 1. A following load
        // with clear false moves page to 2.
        if (clear) {
            page = 0;
        }
        page++;
        presenter.getList(page, limit, "0");

    }

    @Override
    public void error() {
        // A failed load of any page empties the list, including rows already shown, and switches
        // to the error view.
        hideProgressDialog();
        clearList();
        switchViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void notifyLoadingStarted() {
        super.notifyLoadingStarted();
        // Only a refresh shows the loading state. The switch goes through runOnUiThread, so the
        // view change happens on the main thread wherever this is called from.
        if (clear) {
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchViewState(MultiStateView.ViewState.LOADING);
                }
            });
        }
    }

    @Override
    protected boolean onInterceptLoadMore() {
        return false;
    }

    @Override
    protected BaseRecyclerListAdapter.OnItemClickListener getOnItemClickListener() {
        return new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder viewHolder, Object itemData) {

            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder viewHolder, Object itemData) {

                return false;
            }
        };

    }

    @Override
    public BaseRecyclerListAdapter<InverstListBean, ?> createAdapter() {
        return new WAccountAdapter(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(GetNewNeedsEvent event) {
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_needs_child;
    }

    @Override
    public void updateResultList(List<InverstListBean> create) {
        // Closes the progress dialog and the refresh indicator before handing the page to
        // updateList.
        hideProgressDialog();
        setRefresh(false);
        updateList(create);

    }

    @Override
    public void continueResultList(List<InverstListBean> create) {


    }


}

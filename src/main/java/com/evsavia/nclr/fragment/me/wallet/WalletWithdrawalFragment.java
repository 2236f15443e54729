/*
 * Paged list screen built on the base list fragment: it asks the presenter for pages of
 * InverstListBean, ten at a time with the argument "1", and shows them through WWithdrawaldapter.
 * The first loadData forces a cleared reload from page 1, and later calls advance the page unless
 * the base sets clear. Results arrive in updateResultList, which hands them to updateList, and
 * error switches the MultiStateView to its error state after emptying the list.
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

/**
 * 钱包--提现
 *
 */
public class WalletWithdrawalFragment extends MVPBaseListFragment<InverstListContract.View, InverstListPresenter, InverstListBean>
        implements InverstListContract.View {

    /**
     * Last requested page number, counted from 1 after a reset.
     */
    private int page;
    /**
     * Set in initEventAndData so the first loadData always resets paging, whatever clear held
     * before.
     */
    private boolean isFrist = false;
    private int limit = 10;

    public static WalletWithdrawalFragment newInstance(int fromtype, int type) {
        Bundle args = new Bundle();
        WalletWithdrawalFragment fragment = new WalletWithdrawalFragment();
        args.putInt("fromType", fromtype);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_needs_child;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        isFrist = true;
    }

    /**
     * Example: the first call sees isFrist, sets clear, resets page to 0 and requests page 1. A
     * later call with clear false requests page 2, and so on.
     */
    @Override
    protected void loadData() {
        if (isFrist) {
            isFrist = false;
            clear = true;
        }
        if (clear) {
            page = 0;
        }
        page++;
        presenter.getList(page, limit, "1");
    }


    @Override
    public void error() {
        hideProgressDialog();
        clearList();
        switchViewState(MultiStateView.ViewState.ERROR);
    }


    private void noContent() {
        clearList();
        switchViewState(MultiStateView.ViewState.EMPTY);
    }

    @Override
    protected boolean onInterceptLoadMore() {
        return false;
    }

    @Override
    public void notifyLoadingStarted() {
        super.notifyLoadingStarted();
        if (clear) {
            // The state switch is posted to the UI thread so it runs there whichever thread
            // reports loading.
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchViewState(MultiStateView.ViewState.LOADING);
                }
            });
        }
    }

    private void clearResultList() {
        clearList();

        updateViewState();
    }

    @Override
    protected BaseRecyclerListAdapter.OnItemClickListener getOnItemClickListener() {
        return new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder viewHolder, Object data) {
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder viewHolder, Object data) {
                return false;
            }
        };
    }


    @Override
    public BaseRecyclerListAdapter<InverstListBean, ?> createAdapter() {
        return new WWithdrawaldapter(getActivity());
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


    @Subscribe
    public void onEvent(GetNewNeedsEvent event) {

    }


    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public void continueResultList(List<InverstListBean> data) {
    }

    /**
     * Hides the progress dialog and the refresh indicator before passing the rows to the base
     * list.
     */
    @Override
    public void updateResultList(List<InverstListBean> data) {

        hideProgressDialog();
        setRefresh(false);
        updateList(data);

    }

}

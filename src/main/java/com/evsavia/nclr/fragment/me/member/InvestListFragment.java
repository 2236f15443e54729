/*
 * Shows the paged top-up record list. loadData works out the next page and asks the presenter for
 * it with type "2". The result comes back through updateResultList, which ends the progress and
 * refresh indicators and hands the rows to the base list. On error the list is cleared and the
 * error state is shown. Rows are drawn by InvestListAdapter.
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

public class InvestListFragment extends MVPBaseListFragment<InverstListContract.View, InverstListPresenter, InverstListBean> implements InverstListContract.View {

    /**
     * Last page requested, counted from 1; it goes back to 0 before any clearing load.
     */
    private int page;
    /**
     * Set during setup and consumed by the first loadData to force a clearing load.
     */
    private boolean isFrist = false;
    private int limit = 10;


    /**
     * Stores fromType and type in the argument Bundle under keys of the same names.
     */
    public static InvestListFragment newInstance(int fromType,int type) {
        Bundle args = new Bundle();
        InvestListFragment fragment = new InvestListFragment();
        args.putInt("fromType",fromType);
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_concern_fragment;
    }


    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setBarTitle("充值记录");


        // Grey backdrop for the list, plus a 10 dp top padding converted to pixels for setPadding.
        recyclerView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        recyclerView.setPadding(0, DisplayUtils.dp2px(10),0,0);
        isFrist = true;
    }

    @Override
    protected void loadData() {
        // The first load always counts as a refresh: page is reset to 0 and then incremented, so
        // page 1 is requested. A later load with clear false continues from the last page, for
        // example page 1 becomes page 2.
        if (isFrist) {
            isFrist = false;
            clear = true;
        }
        if (clear) {
            page = 0;
        }
        page++;

        presenter.getList(page,10,"2");
    }


    @Override
    public void updateResultList(List<InverstListBean> needsList) {
        hideProgressDialog();
        setRefresh(false);
        updateList(needsList);
    }

    @Override
    public void continueResultList(List<InverstListBean> needsList) {

    }

    @Override
    public void error() {
        hideProgressDialog();
        // Drops any rows already shown before switching to the error state.
        clearList();
        switchViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void notifyLoadingStarted() {
        super.notifyLoadingStarted();
        // Only a clearing load shows the full loading state, so a load-more keeps the current rows
        // visible. The switch is posted with runOnUiThread because view changes must happen on the
        // main thread.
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
            public void onItemClick(View view, ViewHolder holder, Object item) {

            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object item) {
                return false;
            }
        };
    }

    @Override
    public BaseRecyclerListAdapter<InverstListBean, ?> createAdapter() {
        return new InvestListAdapter(getActivity());
    }

    /**
     * 设置 ToolBar, 返回该 ToolBar 对应的 layout 的 ID
     */
    @Override
    protected int setTitleBar() {
        return R.id.appbar;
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

    // --------------------------------↓ EventBus 回调 ↓--------------------------------

    @Subscribe
    public void onEvent(GetNewNeedsEvent event) {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}

/*
 * Shows a paged list of demand records for the id given to newInstance, fetched through
 * NeedPresenter and rendered with UserRecordAdapter. loadData sends one request at a time: canLoad
 * is cleared when a request goes out and is set again in updateResultList or error. The inherited
 * clear flag restarts paging from page 1. Tapping a row opens FindNeedDetailFragment for that
 * record's demand id.
 */
package com.evsavia.nclr.fragment.user;

import android.os.Bundle;
import android.view.View;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.LiveDialogManager;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.BaseActivity;
import com.evsavia.nclr.base.MVPBaseListFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.needs.FindNeedDetailFragment;
import com.evsavia.nclr.fragment.find.needs.NeedContract;
import com.evsavia.nclr.fragment.find.needs.NeedPresenter;
import com.evsavia.nclr.fragment.find.needs.NeedsBean;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.widget.MultiStateView;

import java.util.List;

public class UserRecordFragment extends MVPBaseListFragment<NeedContract.View, NeedPresenter, NeedsBean>
        implements NeedContract.View {

    /**
     * Set in initEventAndData so that the first loadData is treated as a refresh.
     */
    private boolean isFrist = false;
    private String ids;
    private int page;
    private int type;
    /**
     * Page size sent with every request.
     */
    private int limit = 10;
    private int fromType;

    /**
     * The id is stored under the argument key "id"; because of + "", a null id becomes the text
     * "null".
     */
    public static UserRecordFragment newInstance(String id) {
        Bundle args = new Bundle();
        UserRecordFragment fragment = new UserRecordFragment();
        args.putString("id", id + "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_record;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        LiveDialogManager.initInstance((BaseActivity) _mActivity);
        // ids is read back here and sent with every request made in loadData.
        ids = getArguments().getString("id");
        isFrist = true;
    }

    @Override
    protected void loadData() {
        LogUtils.e("wcg", "loadData=");
        if (isFrist) {
            isFrist = false;
            clear = true;
        }

        // A refresh resets page so that the increment below requests page 1.
        if (clear) {
            page = 0;
        }

        // For example, after page 2 has arrived and canLoad is true again, the next call requests
        // page 3. While a request is in flight, canLoad is false and calls without clear do
        // nothing.
        if (canLoad || clear) {
            canLoad = false;
            page = page + 1;
            // type is never assigned in this class, so it stays 0 and is sent as "0"; the other
            // literal arguments are the same on every call.
            presenter.getList(page, limit, ids, "", "0", "0", "0", "0", "0", type + "", "3");
        }
    }

    @Override
    public void error() {
        canLoad = true;
        hideProgressDialog();
        setRefresh(false);
        // Only a failed refresh wipes the list and shows the error state; a failed next page keeps
        // the rows already loaded.
        if (clear) {
            clearList();
            switchViewState(MultiStateView.ViewState.ERROR);
        }
    }

    private void noContent() {
        clearList();
        switchViewState(MultiStateView.ViewState.EMPTY);
    }

    @Override
    public void notifyLoadingStarted() {
        super.notifyLoadingStarted();
        if (clear) {
            // The state switch goes through runOnUiThread, so it runs on the main thread whichever
            // thread calls this method.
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
    public void articleSuccess(NeedsBean msg) {
    }

    @Override
    public void fragmentFinish() {
    }

    private void clearResultList() {
        clearList();
        updateViewState();
    }

    @Override
    protected BaseRecyclerListAdapter.OnItemClickListener getOnItemClickListener() {
        return new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object data) {
                // data is cast to NeedsBean, the item type of the adapter from createAdapter.
                NeedsBean msg = (NeedsBean) data;
                //点击进入这个需求的具体页面
                RouterFragmentActivity.start(_mActivity, true,
                        FindNeedDetailFragment.class, new Object[]{msg.getDemandId()});
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object data) {
                return false;
            }
        };
    }

    @Override
    public BaseRecyclerListAdapter<NeedsBean, ?> createAdapter() {
        return new UserRecordAdapter(getContext());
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
     * Starts true so the first page can be requested. In this class it is read in loadData and
     * reset to true in error and updateResultList.
     */
    boolean canLoad = true;

    @Override
    public void updateResultList(List<NeedsBean> data) {
        // Re-enables loading once a page arrives, then hands the rows to updateList.
        canLoad = true;
        hideProgressDialog();
        setRefresh(false);
        updateList(data);
    }

}

/*
 * Pages through platform messages, requested with type "2", in a recycler list. loadData asks
 * SystemMessagePresenter for a page. The answer comes back through getMessageLsitSuccess, which
 * hands the rows to the list base, or through error(), which empties the list and shows the error
 * state. isFrist, the inherited clear flag and canLoad decide whether a call restarts at page 1,
 * asks for the next page or is skipped.
 */
package com.evsavia.nclr.fragment.message;

import android.os.Bundle;
import android.view.View;

import com.evsavia.nclr.R;
import com.evsavia.nclr.WebViewFragment;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.MVPBaseListFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.message.chat.MessageReadBean;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.widget.MultiStateView;

import java.util.List;

public class MessagePTListFragment extends MVPBaseListFragment<SystemMessageContract.View, SystemMessagePresenter, MessageReadBean> implements SystemMessageContract.View {
    /**
     * Set in initEventAndData so that the first loadData is forced to act as a reset.
     */
    private boolean isFrist = false;
    /**
     * Holds the last page requested; 0 means none yet, because loadData increments it before
     * sending.
     */
    private int page;
    private int limit = 10;
    /**
     * Gates loadData to one request in flight. getMessageLsitSuccess and error set it back to true.
     */
    boolean canLoad = true;

    public static MessagePTListFragment newInstance() {
        Bundle args = new Bundle();
        MessagePTListFragment fragment = new MessagePTListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommended_user_list;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        recyclerView.setPadding(0, DisplayUtils.dp2px(10), 0, 0);

        setBarTitle("平台消息");

        isFrist = true;

    }

    @Override
    protected void loadData() {
        // Example: on the first call isFrist is true, so clear becomes true and page goes from 0
        // to 1 before the request. A later load-more with canLoad true sends page 2. One made
        // before that reply arrives is skipped.
        if(isFrist){
            isFrist = false;
            clear = true;
        }
        if(clear){
            page = 0;
        }
        if(canLoad || clear){
            canLoad = false;
            page++;
            presenter.getUserReadList(page,10,"2");
        }

    }


    @Override
    protected boolean onInterceptLoadMore() {
        return false;
    }

    @Override
    public BaseRecyclerListAdapter<MessageReadBean, ?> createAdapter() {
        return new MessagePTAdapter(getActivity());
    }

    @Override
    protected BaseRecyclerListAdapter.OnItemClickListener getOnItemClickListener() {
        return new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder viewHolder, Object data) {
                MessageReadBean bean = (MessageReadBean)data;
                // The web view screen gets an empty first argument and the bean's link as the
                // second.
                RouterFragmentActivity.start(_mActivity, true, WebViewFragment.class, new Object[]{"",bean.getLink()});

            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder viewHolder, Object data) {
                return false;
            }
        };
    }

    @Override
    public void getUnreadKefuMessageSuccess(String id) {

    }

    @Override
    public void error() {
        // Freeing canLoad here lets the next loadData send again after a failed page.
        canLoad = true;
        hideProgressDialog();
        // The current rows are dropped so that only the error state shows.
        clearList();
        switchViewState(MultiStateView.ViewState.ERROR);

    }

    private void noContent() {
        clearList();
        switchViewState(MultiStateView.ViewState.EMPTY);
    }

    @Override
    public void notifyLoadingStarted() {
        super.notifyLoadingStarted();
        // The loading state is shown only for a reset, so loading more pages keeps the rows
        // visible. runOnUiThread makes the switch run on the UI thread whichever thread calls
        // this.
        if (clear) {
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

    @Override
    public void getMessageLsitSuccess(List<MessageReadBean> data) {
        // Reopens loadData for the next page before the rows are applied.
        canLoad = true;
        hideProgressDialog();
        setRefresh(false);
        updateList(data);

    }
}

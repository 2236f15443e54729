/*
 * Uses the same paging flow as MessagePTListFragment, for system messages requested with type "1".
 * loadData calls SystemMessagePresenter.getUserReadList, and results come back through
 * getMessageLsitSuccess or error(). canLoad and the inherited clear flag keep load-more calls from
 * overlapping. MessageSystemAdapter draws the rows. A tap routes by message type and sends the
 * bean's demand id to a need detail screen or an article detail screen.
 */
package com.evsavia.nclr.fragment.message;

import android.os.Bundle;
import android.view.View;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.MVPBaseListFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.article.FindArticleDetailFragment;
import com.evsavia.nclr.fragment.find.needs.FindNeedDetailFragment;
import com.evsavia.nclr.fragment.message.chat.MessageReadBean;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.widget.MultiStateView;

import java.util.List;

public class MessageSystemListFragment extends MVPBaseListFragment<SystemMessageContract.View, SystemMessagePresenter, MessageReadBean> implements SystemMessageContract.View {
    /**
     * Set in initEventAndData so that the first loadData behaves as a reset.
     */
    private boolean isFrist = false;
    private int page;
    private int limit = 10;
    /**
     * Allows only one load-more request at a time; a reset is always sent. It becomes true again only in getMessageLsitSuccess.
     */
    boolean canLoad = true;

    public static MessageSystemListFragment newInstance() {
        Bundle args = new Bundle();
        MessageSystemListFragment fragment = new MessageSystemListFragment();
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

        setBarTitle("系统消息");

        isFrist = true;

    }

    @Override
    protected void loadData() {
        // Example: on the first call page goes from 0 to 1. After a reply, a load-more sends page
        // 2. A reset sends page 1 again even while a request is pending.
        if(isFrist){
            isFrist = false;
            clear = true;
        }
        if(clear){
            page = 0;
        }
        // When a request is pending a load-more call is skipped, so page is not advanced twice;
        // a reset is always sent so the list restarts from page 1.
        if(canLoad || clear){
            canLoad = false;
            page++;
            presenter.getUserReadList(page,10,"1");
        }

    }


    @Override
    protected boolean onInterceptLoadMore() {
        return false;
    }

    @Override
    public BaseRecyclerListAdapter<MessageReadBean, ?> createAdapter() {
        return new MessageSystemAdapter(getActivity());
    }

    @Override
    protected BaseRecyclerListAdapter.OnItemClickListener getOnItemClickListener() {
        return new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder viewHolder, Object data) {
                MessageReadBean bean = (MessageReadBean)data;
                // Types 1 and 2 open FindNeedDetailFragment and type 3 opens
                // FindArticleDetailFragment, each with getDemandId() as its single argument. Taps
                // on any other type do nothing.
                if(bean.getType() ==1 || bean.getType() ==2){
                    RouterFragmentActivity.start(_mActivity, true, FindNeedDetailFragment.class, new Object[]{bean.getDemandId()});
                }else if(bean.getType() ==3){
                    //文章
                    RouterFragmentActivity.start(_mActivity, true, FindArticleDetailFragment.class, new Object[]{bean.getDemandId()});
                }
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
        // error() also sets canLoad back, so after a failure the next load-more is sent.
        canLoad = true;
        hideProgressDialog();
        // Existing rows are removed so the error state does not show over stale data.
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
        // Only a reset shows the full loading state; loading further pages keeps the current rows
        // on screen. The switch is posted through runOnUiThread so it runs on the UI thread.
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
        // Cleared first so that the next load-more is allowed once this page is in.
        canLoad = true;
        hideProgressDialog();
        // setRefresh(false) ends the refresh state before the rows are handed to updateList.
        setRefresh(false);
        updateList(data);

    }
}

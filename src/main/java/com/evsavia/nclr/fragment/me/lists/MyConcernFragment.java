/*
 * Shows a paged list of UserInfo from MyConcernPresenter in a FindUserAdapter, with a grey
 * background and top padding on the list. loadData keeps a page counter that restarts at 1
 * whenever the inherited clear flag is set, which always happens on the first call. Each request
 * asks for 100 entries. Results and errors come back through updateResultList and error. Tapping a
 * user opens UserDetailFragment with that user's id, unless UserUtils.isAlreadyLoginByToken
 * returns true.
 */
package com.evsavia.nclr.fragment.me.lists;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.MVPBaseListFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.fragment.find.users.FindUserAdapter;
import com.evsavia.nclr.fragment.user.UserDetailFragment;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.utils.UserUtils;
import com.evsavia.nclr.widget.MultiStateView;

import java.util.List;

public class MyConcernFragment extends MVPBaseListFragment<MyConcernContract.View, MyConcernPresenter, UserInfo>
        implements MyConcernContract.View {
    /**
     * Last page requested. A fresh load resets it to 0 and then bumps it to 1.
     */
    private int page;
    /**
     * Set in initEventAndData so that the first loadData call starts a fresh load.
     */
    private boolean isFrist = false;
    private int limit = 10;

    /**
     * Stores both arguments, but this class never reads them.
     */
    public static MyConcernFragment newInstance(int fromType, int type) {
        Bundle args = new Bundle();
        MyConcernFragment fragment = new MyConcernFragment();
        args.putInt("fromType", fromType);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setBarTitle("我的关注");
        // Grey background and a DisplayUtils.dp2px(10) top padding on the inherited list.
        recyclerView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        recyclerView.setPadding(0, DisplayUtils.dp2px(10), 0, 0);
        isFrist = true;
    }


    @Override
    protected void loadData() {
        // Example: the first call sets clear, so page goes 0 to 1. A later call with clear false
        // asks for page 2.
        if (isFrist) {
            clear = true;
            isFrist = false;
        }
        if (clear) {
            page = 0;
        }
        page++;
        // Sends the page with a size of 100.
        presenter.getList(page, 100);
    }

    @Override
    public void updateResultList(List<UserInfo> artistbeanList) {
        hideProgressDialog();
        setRefresh(false);
        updateList(artistbeanList);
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
    public void notifyLoadingStarted() {
        super.notifyLoadingStarted();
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
    protected BaseRecyclerListAdapter.OnItemClickListener getOnItemClickListener() {
        return new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder viewHolder, Object item) {
                if (UserUtils.isAlreadyLoginByToken()) {
                    return;
                }
                UserInfo bean = (UserInfo) item;
                // Opens the user's detail page through RouterFragmentActivity, with the user id as
                // the only parameter.
                RouterFragmentActivity.start(_mActivity, true, UserDetailFragment.class, new Object[]{bean.getUserId()});
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder viewHolder, Object item) {
                return false;
            }
        };
    }


    @Override
    public BaseRecyclerListAdapter<UserInfo, ?> createAdapter() {
        // Builds the adapter with the host activity as its context.
        return new FindUserAdapter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_concern_fragment;
    }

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
    protected boolean onInterceptLoadMore() {
        return false;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }
}

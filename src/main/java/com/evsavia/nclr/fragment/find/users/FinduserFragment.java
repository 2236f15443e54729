/*
 * Shows a paged list of users matching a search string, loaded through
 * MyConcernPresenter.getUserList and drawn by FindUserAdapter. loadData asks for pages of 10.
 * isFrist or the base class's clear flag resets page to 0, so a fresh load always asks for page 1.
 * canLoad lets only one request run at a time: loadData clears it, and updateResultList or error
 * sets it again. A SearchInputEvent whose type equals this instance's typeFrom replaces the search
 * string and reloads from page 1. A LoginOkEvent of type 2 also reloads from page 1.
 */
package com.evsavia.nclr.fragment.find.users;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.activity.login.LoginOkEvent;
import com.evsavia.nclr.activity.login.SearchInputEvent;
import com.evsavia.nclr.base.MVPBaseListFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.fragment.me.lists.MyConcernContract;
import com.evsavia.nclr.fragment.me.lists.MyConcernPresenter;
import com.evsavia.nclr.fragment.user.UserDetailFragment;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.UserUtils;
import com.evsavia.nclr.widget.MultiStateView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FinduserFragment extends MVPBaseListFragment<MyConcernContract.View, MyConcernPresenter, UserInfo> implements MyConcernContract.View {
    /**
     * True when the next loadData must start again from the first page; it is consumed by
     * loadData.
     */
    private boolean isFrist = false;
    private String mSearchStr;
    private int limit = 10;
    /**
     * Number of the last page requested, counting from 1 after the increment in loadData.
     */
    private int page;

    /**
     * False while a request is running, so scroll-triggered loads do not stack.
     */
    boolean canLoad = true;
    private int typeFrom;

    /**
     * type becomes typeFrom, which decides which SearchInputEvents this instance answers.
     */
    public static FinduserFragment newInstance(int type, String mSearch) {
        Bundle args = new Bundle();
        FinduserFragment fragment = new FinduserFragment();
        args.putInt("typeFrom", type);
        args.putString("str", mSearch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Needs the arguments bundle that newInstance sets.
        typeFrom = getArguments().getInt("typeFrom");
        mSearchStr = getArguments().getString("str");
        isFrist = true;
        recyclerView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        recyclerView.setPadding(0, DisplayUtils.dp2px(10), 0, 0);
    }

    @Override
    protected void loadData() {
        // Nothing is requested while UserUtils.isAlreadyLoginByToken() returns true.
        if (UserUtils.isAlreadyLoginByToken()) return;

        if (isFrist) {
            isFrist = false;
            // Turns the first load into a fresh one, so the page reset below applies. For example,
            // the first call sends page 1 and a following load-more sends page 2, both with limit
            // 10.
            clear = true;
        }
        if (clear) {
            page = 0;
        }
        // canLoad blocks further requests until updateResultList or error() sets it again; a fresh
        // load (clear) always goes.
        if (canLoad || clear) {
            canLoad = false;
            page++;
            presenter.getUserList(page, limit, mSearchStr);
        }
    }


    @Override
    public void error() {
        canLoad = true;
        hideProgressDialog();
        clearList();
        switchViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_view_null;
    }

    @Override
    protected BaseRecyclerListAdapter.OnItemClickListener getOnItemClickListener() {
        return new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ViewHolder holder, Object o) {
                if (UserUtils.isAlreadyLoginByToken()) return;
                UserInfo data = (UserInfo) o;
                RouterFragmentActivity.start(FinduserFragment.this._mActivity, true,
                        UserDetailFragment.class, (Object) (data.getUserId())
                );
            }

            @Override
            public boolean onItemLongClick(View v, ViewHolder holder, Object o) {
                return false;
            }
        };
    }

    @Override
    protected boolean onInterceptLoadMore() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        // Needed for the @Subscribe handlers below to receive events.
        return true;
    }

    @Override
    public BaseRecyclerListAdapter<UserInfo, ?> createAdapter() {
        return new FindUserAdapter(getActivity());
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
    public void updateResultList(List<UserInfo> list) {
        // Re-enables loading before the rows are added, so the next load-more can request the
        // following page.
        canLoad = true;
        hideProgressDialog();
        setRefresh(false);
        updateList(list);
    }

    @Subscribe
    public void onEvent(SearchInputEvent event) {
        if (event == null) return;
        LogUtils.e("wcg", "names=" + event.getName() + "/type=" + event.getType() + (event.getType() == 1 ? "发现-" : "搜索-"));
        // Events for another typeFrom are ignored, so two instances with different types each keep
        // their own search.
        if (event.getType() == typeFrom) {
            mSearchStr = event.getName();
            // Both flags are set so loadData sends page 1 even if a request is still running.
            isFrist = true;
            canLoad = true;
            loadData();
        }
    }

    @Subscribe
    public void onEvent(LoginOkEvent event) {
        if (event == null) return;
        if (event.getType() == 2) {
            LogUtils.e("wcg", "发现页面-用户");
            isFrist = true;
            canLoad = true;
            loadData();
        }
    }
}

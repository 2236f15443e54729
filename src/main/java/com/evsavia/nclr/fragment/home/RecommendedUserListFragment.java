/*
 * Shows a paged list of UserInfo rows whose category is chosen by keywords in a screen title
 * passed in as a parameter. loadData maps the title to a type code and asks MyConcernPresenter for
 * ten users per page. canLoad holds back further load-more requests until the pending one answers:
 * it is cleared when a request is sent and restored by updateResultList or error. When
 * isAlreadyLoginByToken is false, tapping a row opens that user's detail screen.
 */
package com.evsavia.nclr.fragment.home;

import android.os.Bundle;
import android.view.View;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.MVPBaseListFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.fragment.find.users.FindUserAdapter;
import com.evsavia.nclr.fragment.me.lists.MyConcernContract;
import com.evsavia.nclr.fragment.me.lists.MyConcernPresenter;
import com.evsavia.nclr.fragment.user.UserDetailFragment;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.utils.UserUtils;
import com.evsavia.nclr.widget.MultiStateView;

import java.util.List;

public class RecommendedUserListFragment extends MVPBaseListFragment<MyConcernContract.View, MyConcernPresenter, UserInfo> implements MyConcernContract.View {


    private int page;
    private int type;
    private boolean isFrist = false;
    private int limit = 10;
    private String tt;
    boolean canLoad = true;

    public static RecommendedUserListFragment newInstance() {
        Bundle args = new Bundle();
        RecommendedUserListFragment fragment = new RecommendedUserListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommended_user_list;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Adds 10 dp of top padding above the first row, converted to pixels.
        recyclerView.setPadding(0, DisplayUtils.dp2px(10), 0, 0);
        if (mParameters != null) {
            // Only a two-element parameter array is read: an int type and the title string, which
            // also becomes the bar title. loadData relies on tt being set here.
            if (mParameters.length == 2) {
                type = (int) mParameters[0];
                tt = (String) mParameters[1];
                setBarTitle(tt);
            }
        }
        isFrist = true;
    }

    @Override
    protected void loadData() {
        if (isFrist) {
            isFrist = false;
            clear = true;
        }
        if (clear) {
            page = 0;
        }
        // A fresh load goes through even while a request is pending; a load-more goes through only
        // once the previous page has answered. Trace: the first call sets clear, page becomes 1
        // and canLoad false. A load-more before the reply does nothing. After updateResultList
        // restores canLoad, the next load-more asks for page 2.
        if (canLoad || clear){
            canLoad=false;
            page++;
            // Keywords are checked in this order, and the first one found in the title picks the
            // type code "1" to "4". A title with none of them sends no request, although page has
            // already advanced and canLoad stays false.
            if (tt.contains("需求")) {
                presenter.getUserListByType(page, 10, "1");
            } else if (tt.contains("服务")) {
                presenter.getUserListByType(page, 10, "2");
            } else if (tt.contains("创作")) {
                presenter.getUserListByType(page, 10, "3");
            } else if (tt.contains("设计师")) {
                presenter.getUserListByType(page, 10, "4");
            }
        }

    }


    @Override
    protected boolean onInterceptLoadMore() {
        return false;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    public void error() {
        // Restoring canLoad lets a later load-more try again after a failure.
        canLoad = true;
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
            public void onItemClick(View view, ViewHolder holder, Object item) {
                if (UserUtils.isAlreadyLoginByToken()) {
                    return;
                }
                UserInfo bean = (UserInfo) item;
                RouterFragmentActivity.start(_mActivity, true, UserDetailFragment.class, bean.getUserId());


            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object item) {
                return false;
            }
        };
    }

    @Override
    public BaseRecyclerListAdapter<UserInfo, ?> createAdapter() {
        // Rows are drawn by FindUserAdapter, so items arrive as UserInfo.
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
    public void onSupportVisible() {
        super.onSupportVisible();
    }


    @Override
    public void updateResultList(List<UserInfo> user) {
        // The reply reopens the gate for the next page before the rows are handed to updateList.
        canLoad=true;
        hideProgressDialog();
        setRefresh(false);
        updateList(user);
    }

}

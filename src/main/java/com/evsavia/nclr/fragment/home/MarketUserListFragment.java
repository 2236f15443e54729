/*
 * Shows a paged, searchable list of companyUser rows, and tapping a row can open that user's
 * detail screen. The fragment keeps the page counter and the current query, asks
 * MarketUserPresenter for ten rows per page, and receives them through updateResultList, which
 * hands them to the inherited list machinery. The search box shows a clear icon while it holds
 * text. Searching or clearing restarts from page one with the new query.
 */
package com.evsavia.nclr.fragment.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.MVPBaseListFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.user.UserDetailFragment;
import com.evsavia.nclr.utils.UserUtils;
import com.evsavia.nclr.widget.MultiStateView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class MarketUserListFragment extends MVPBaseListFragment<MarketUserContract.View, MarketUserPresenter, companyUser> implements MarketUserContract.View {


    @BindView(R.id.img_x)
    ImageView img_x;
    @BindView(R.id.img_bcak)
    ImageView img_bcak;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;

    private int page;
    private String strSearch;
    /**
     * Set by init and by the search and clear buttons, it forces the next loadData into a fresh
     * load.
     */
    private boolean isFrist = false;
    private String mSearchStr;
    private int limit = 10;


    public static MarketUserListFragment newInstance() {
        Bundle args = new Bundle();
        MarketUserListFragment fragment = new MarketUserListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_user_list;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The watcher only toggles the clear icon. Typing alone does not reload; a search needs a
        // tap on tv_search.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    img_x.setVisibility(View.VISIBLE);
                } else {
                    img_x.setVisibility(View.GONE);

                }

            }
        });
        isFrist = true;

    }

    @Override
    protected void loadData() {
        // isFrist turns into the inherited clear flag once and is reset, so a pending restart is
        // consumed by exactly one call.
        if (isFrist) {
            isFrist = false;
            clear = true;
        }
        if (clear) {
            page = 0;
            strSearch = et_search.getText().toString().trim();
        }
        // Pages are 1-based. A fresh load goes from 0 to 1, then each load-more without clear asks
        // for page 2, 3 and so on, always with the same strSearch.
        page++;
        // The query is read from the box, trimmed, on a fresh load and kept for later load-more pages.
        presenter.getUserList(page, 10, strSearch);
    }

    @OnClick({R.id.img_bcak, R.id.img_x, R.id.tv_search})
    public void btnClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // loadData rereads and trims the box anyway because isFrist forces clear, so this
                // assignment is overwritten with the same value.
                strSearch = et_search.getText().toString().trim();
                isFrist = true;
                loadData();
                break;
            case R.id.img_x:
                // Emptying the box hides img_x through the watcher, and the reload then runs with
                // an empty query.
                et_search.setText("");
                isFrist = true;
                loadData();
                break;
            case R.id.img_bcak:
                getActivity().finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected int setTitleBar() {
        return R.id.title_layout;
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
        // Only a fresh load switches the whole view to LOADING; load-more pages leave the view
        // state alone. The switch is posted to the UI thread.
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
    protected boolean onInterceptLoadMore() {
        return false;
    }

    @Override
    protected BaseRecyclerListAdapter.OnItemClickListener getOnItemClickListener() {
        return new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object item) {
                // Taps do nothing when isAlreadyLoginByToken returns true. Otherwise the user id
                // of the tapped row opens UserDetailFragment.
                if (UserUtils.isAlreadyLoginByToken()) {
                    return;
                }
                companyUser bean = (companyUser) item;
                RouterFragmentActivity.start(_mActivity, true, UserDetailFragment.class, bean.getUserId());
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object item) {
                return false;
            }
        };
    }

    @Override
    public BaseRecyclerListAdapter<companyUser, ?> createAdapter() {
        // Rows use the same MarketUserItemAdapter as the home section.
        return new MarketUserItemAdapter(getActivity());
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
    public void updateResultList(List<companyUser> user) {
        // This is the success path from the presenter: it hides the progress dialog, ends the
        // refresh indicator, then passes the page to updateList.
        hideProgressDialog();
        setRefresh(false);
        updateList(user);
    }
}

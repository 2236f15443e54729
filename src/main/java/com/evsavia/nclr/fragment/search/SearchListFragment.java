/*
 * Search screen that combines an input box, a flex-wrapped history area, a two-column hot-word
 * grid, and three tabbed child fragments (needs, articles, users) created or restored in
 * initEventAndData. A search starts when the keyboard search action fires, the search button is
 * pressed, or a history or hot item is tapped. Each of these goes through getHotSearch, which
 * swaps the panels, shows progress, calls presenter.doSearch and posts a SearchInputEvent. The
 * presenter answers through the View callbacks, and updateResultList and error both close the
 * progress dialog. The launch mode in tyes, read from mParameters, decides tab visibility and
 * whether a search runs when the screen opens.
 */
package com.evsavia.nclr.fragment.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.login.SearchInputEvent;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.MVPBaseListFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.article.FindArticleFragment;
import com.evsavia.nclr.fragment.find.needs.FindNeedsFragment;
import com.evsavia.nclr.fragment.find.users.FinduserFragment;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.InputMethodUtils;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.widget.CenterTipDialog;
import com.evsavia.nclr.widget.MultiStateView;

import fragmentation.ISupportFragment;
import fragmentation.SupportFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索
 */
public class SearchListFragment extends MVPBaseListFragment<SearchListContract.View, SearchListPresenter, String> implements SearchListContract.View {

    /**
     * Indices into mFragments; they match the order in which the tabs are added below.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;

    /**
     * ll_lists and llSearch are switched in opposite directions: a search shows ll_lists, and
     * history browsing shows llSearch.
     */
    LinearLayout llSearch, ll_lists;
    RelativeLayout searchHeadView;
    ImageView img_x;
    EditText mSearchInput;
    TextView mSearchButton;
    RecyclerView rvSearchHistory, rvSearchHot;
    SearchHistoryListAdapter searchHistoryListAdapter;
    SearchHotListAdapter searchHotListAdapter;
    /**
     * One list instance that indexSearchHot refills with at most 10 words and then hands to the
     * hot adapter.
     */
    List<String> hotlist = new ArrayList<>();
    /**
     * Holds the hot-word request so onDestroy can cancel it.
     */
    private Disposable mHotDisposable;

    /**
     * Trimmed input text, refreshed by the text watcher on every edit; it is the query given to
     * doSearch.
     */
    private String mSearchStr = "";
    private boolean isHotResult = false;
    private boolean isClickSearching = false;

    TabLayout tab;
    private String[] mTitles = {"need", "article", "users"};
    /**
     * Child fragments indexed by FIRST, SECOND and THIRD; setPage shows one and hides another.
     */
    private SupportFragment[] mFragments = new SupportFragment[mTitles.length];
    static final String LAST_SELECTED_TAB = "last_selected_tab";
    /**
     * Index of the child fragment on screen; it is saved in onSaveInstanceState and read back when
     * the fragment is restored.
     */
    private int lastSelectedPosition = 0;

    /**
     * Parsed with Integer.valueOf for the tab named by tyesTab, so when given it must be a numeric
     * string.
     */
    private String tyesLy = "0";//cityType
    private String tyesLx = "0";//产业所属Id
    private String nameLx;//'产业所属'
    private String nameLy;
    private String str;

    /**
     * Launch mode. 1 hides the tabs and opens the article tab, 3 prefills str and shows results,
     * and 0 returns to history when the input is cleared. With any other value, clearing the input
     * runs a search.
     */
    private int tyes;
    /**
     * Tab to select at start; 0 keeps the default first tab.
     */
    private int tyesTab;

    public static SearchListFragment newInstance() {
        Bundle args = new Bundle();
        SearchListFragment fragment = new SearchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected int setTitleBar() {
        return R.id.ll_top;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Accepted parameter shapes: one value (mode only) or seven values in a fixed order. Any
        // other length keeps the defaults. The tab comes as a number or as the text of one (a
        // section's or icon's type); any other wrong element type throws ClassCastException.
        if (mParameters != null && mParameters.length == 1) {
            // Unboxing cast; the value must be an Integer.
            tyes = (int) mParameters[0];
        }
        LogUtils.e("wcg", "search mParameters.length=" + (mParameters == null ? 0 : mParameters.length));
        if (mParameters != null && mParameters.length == 7) {
            tyes = (int) mParameters[0];
            // Going through String.valueOf accepts either 1 or "1".
            tyesTab = Integer.parseInt(String.valueOf(mParameters[1]));
            tyesLx = (String) mParameters[2];
            nameLx = (String) mParameters[3];
            tyesLy = (String) mParameters[4];
            nameLy = (String) mParameters[5];
            str = (String) mParameters[6];
        }
        LogUtils.e("wcg", "search tyes=" + tyes);
        LogUtils.e("wcg", "search tyesTab=" + tyesTab);

        //搜索历史
        searchHistoryListAdapter = new SearchHistoryListAdapter();
        // Setting the input text fires the text watcher, which overwrites mSearchStr with the
        // trimmed text. The search and the cache entry therefore use the trimmed value.
        searchHistoryListAdapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object data) {
                mSearchStr = (String) data;
                if (!TextUtils.isEmpty(mSearchStr)) {
                    mSearchInput.setText(mSearchStr);
                    mSearchInput.setSelection(mSearchStr.length());
                    isHotResult = false;
                    getHotSearch();
                    Cache.addSearchStringToList(mSearchStr);
                }
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object data) {
                return false;
            }
        });
        // Asks for confirmation first. On confirm it wipes the cached history and the adapter,
        // hides the header, and shows ll_lists.
        searchHeadView.findViewById(R.id.img_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CenterTipDialog.getDefault().showTipDialog(_mActivity, "友情提示", "是否清除搜索历史~", "取消", "确认", new CenterTipDialog.OnClickListener() {
                    @Override
                    public void onRightBtnClick() {
                        Cache.clearSearchList();
                        searchHeadView.setVisibility(View.GONE);
                        searchHistoryListAdapter.clear();
                        ll_lists.setVisibility(View.VISIBLE);
                        llSearch.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLeftBtnClick() {
                    }

                });
            }
        });
        // History chips run left to right and wrap onto new lines.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        //主轴为水平方向，起点在左端
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //按正常方向换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //主轴方向从起点开始排列
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvSearchHistory.setLayoutManager(flexboxLayoutManager);
        rvSearchHistory.setAdapter(searchHistoryListAdapter);

        //热点
        searchHotListAdapter = new SearchHotListAdapter();
        searchHotListAdapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object data) {
                mSearchStr = (String) data;
                if (!TextUtils.isEmpty(mSearchStr)) {
                    mSearchInput.setText(mSearchStr);
                    mSearchInput.setSelection(mSearchStr.length());
                    isHotResult = false;
                    getHotSearch();
                    Cache.addSearchStringToList(mSearchStr);
                }
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object data) {
                return false;
            }
        });
        // Two columns, so ranks 1 and 2 sit side by side on the first row.
        rvSearchHot.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvSearchHot.setAdapter(searchHotListAdapter);
        hideSoftInput();

        // Fresh start. Only the fragment whose index equals tyesTab gets the parsed type ids and
        // names; the others get 0 and "". For example, tyesTab=1 passes Integer.valueOf(tyesLx) to
        // the article fragment and 0 to the needs fragment. Index 0 is shown first.
        if (savedInstanceState == null) {
            mFragments[FIRST] = FindNeedsFragment.newInstance(2, tyes, tyesTab == FIRST ? Integer.valueOf(tyesLx) : 0, tyesTab == FIRST ? nameLx : "", tyesTab == FIRST ? Integer.valueOf(tyesLy) : 0, tyesTab == FIRST ? nameLy : "", str);
            mFragments[SECOND] = FindArticleFragment.newInstance(2, tyes, tyesTab == SECOND ? Integer.valueOf(tyesLx) : 0, tyesTab == SECOND ? nameLx : "", tyesTab == SECOND ? Integer.valueOf(tyesLy) : 0, tyesTab == SECOND ? nameLy : "", str);
            mFragments[THIRD] = FinduserFragment.newInstance(2, str);
            loadMultipleRootFragment(R.id.fl_container, 0, new ISupportFragment[]{mFragments[FIRST], mFragments[SECOND], mFragments[THIRD]});
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            // 这里我们需要拿到mFragments的引用
            mFragments[FIRST] = findChildFragment(FindNeedsFragment.class);
            // After a restore, the library has already re-created the children, so the code only
            // looks up their references by class.
            mFragments[SECOND] = findChildFragment(FindArticleFragment.class);
            mFragments[THIRD] = findChildFragment(FinduserFragment.class);

            lastSelectedPosition = savedInstanceState.getInt(LAST_SELECTED_TAB, 0);
        }

        // The tabs are added before the listener is attached, so TabLayout's automatic selection
        // of the first tab does not reach setPage. The selected style for tab 0 is applied by hand
        // further down.
        tab.addTab(tab.newTab().setText("需求"));
        tab.addTab(tab.newTab().setText("文章"));
        tab.addTab(tab.newTab().setText("用户"));
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //设置选中
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_text_layout);
                }
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                tabTextView.setTextAppearance(getActivity(), R.style.TabLayoutTextSelected);
                // Swaps the visible child fragment to match the tab.
                setPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_text_layout);
                }
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                // Restores the unselected style on the tab being left.
                tabTextView.setTextAppearance(getActivity(), R.style.TabLayoutTextUnSelected);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Styles tab 0 as selected, because its automatic selection happened before the listener
        // existed.
        TabLayout.Tab tabAt = tab.getTabAt(0);
        if (tabAt.getCustomView() == null) {
            tabAt.setCustomView(R.layout.tab_text_layout);
        }
        TextView tabTextView = (TextView) tabAt.getCustomView().findViewById(android.R.id.text1);
        tabTextView.setTextAppearance(getActivity(), R.style.TabLayoutTextSelected);
        // Selecting another tab fires the listener and so calls setPage. An index out of range,
        // such as 5, makes getTabAt return null, and then nothing changes.
        if (tyesTab != 0) {
            TabLayout.Tab tabAt1 = tab.getTabAt(tyesTab);
            if (tabAt1 != null) {
                tabAt1.select();
            }
        }

        // The hot-word request starts before initEdit, which may itself start a search for mode 3.
        indexSearchHot();
        initEdit();

    }

    /**
     * lastSelectedPosition must name the fragment currently shown, or the wrong one stays visible.
     * Reselecting the same tab does not reach here, because onTabReselected is empty.
     */
    private void setPage(int tap) {
        showHideFragment(mFragments[tap], mFragments[lastSelectedPosition]);
        lastSelectedPosition = tap;
    }

    private void initEdit() {
        // Both branches open the history panel; only the first one fills it from the cache.
        if (Cache.getSearchList() != null && Cache.getSearchList().size() > 0) {
            ll_lists.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
            searchHeadView.setVisibility(View.VISIBLE);
            searchHistoryListAdapter.setInputString("");
            searchHistoryListAdapter.setData(Cache.getSearchList());
        } else {
            ll_lists.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
            searchHeadView.setVisibility(View.VISIBLE);
        }
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mSearchInput != null) {
                    // Trimming turns "  shoes " into "shoes", and a query of only spaces into an
                    // empty one.
                    mSearchStr = mSearchInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(mSearchStr)) {
                        img_x.setVisibility(View.VISIBLE);
                    } else {
                        img_x.setVisibility(View.GONE);
                        // An empty input brings back the history panel in mode 0. In other modes
                        // it runs doSearch with an empty query.
                        if (tyes == 0) {
                            ll_lists.setVisibility(View.GONE);
                            llSearch.setVisibility(View.VISIBLE);
                            searchHeadView.setVisibility(View.VISIBLE);
                        } else {
                            getHotSearch();
                        }
                    }
                }
            }
        });
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handled for the search action, or for IME_NULL when a KeyEvent accompanies it.
                // Returning false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_NULL && event != null)) {
                    // An empty query is not cached, but the search still runs.
                    if (!TextUtils.isEmpty(mSearchStr)) {
                        Cache.addSearchStringToList(mSearchStr);
                        isHotResult = false;
                    }
                    getHotSearch();
                    // getHotSearch resets isClickSearching to false, so setting it afterwards
                    // leaves it true after a submitted search.
                    isClickSearching = true;
                }
                return false;
            }
        });
        // This runs after tabs and fragments exist, so selecting tab 1 here goes through the
        // listener to setPage.
        if (tyes == 1) {
            tab.setVisibility(View.GONE);
            TabLayout.Tab tabAt1 = tab.getTabAt(1);
            if (tabAt1 != null) {
                tabAt1.select();
            }
        } else if (tyes == 3) {
            tab.setVisibility(View.VISIBLE);
            // setText fires the watcher, which copies the trimmed text into mSearchStr.
            mSearchInput.setText(str + "");
            ll_lists.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
            searchHeadView.setVisibility(View.VISIBLE);
            // clear is read by notifyLoadingStarted to switch to the loading state.
            clear = true;
            loadData();
        }
    }

    /**
     * Shows the result panel, shows the progress dialog, and starts the search with the current
     * mSearchStr. It also posts the query on the default EventBus for subscribers elsewhere, and
     * hides the keyboard.
     */
    public void getHotSearch() {
        ll_lists.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.GONE);
        showProgressDialog();
        presenter.doSearch(mSearchStr);
        EventBus.getDefault().post(new SearchInputEvent(2, mSearchStr + ""));
        InputMethodUtils.hideSoftInput(mSearchInput);
        isClickSearching = false;
    }

    public void getSearchHistory() {
    }

    public void btnClickListener(View view) {
        hideSoftInput();
        switch (view.getId()) {
            case R.id.img_bcak:
                _mActivity.onBackPressed();
                break;
            // Clearing the text fires the watcher, which applies the empty-input rule for the
            // current mode.
            case R.id.img_x:
                mSearchStr = "";
                mSearchInput.setText("");
                break;
            // Same path as the keyboard search action.
            case R.id.id_search_btn:
                if (!TextUtils.isEmpty(mSearchStr)) {
                    Cache.addSearchStringToList(mSearchStr);
                    isHotResult = false;
                }
                getHotSearch();
                isClickSearching = true;
                break;
        }

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected boolean onInterceptLoadMore() {
        return false;
    }

    @Override
    protected BaseRecyclerListAdapter.OnItemClickListener getOnItemClickListener() {
        return new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object data) {
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object data) {
                return false;
            }
        };
    }

    @Override
    public BaseRecyclerListAdapter<String, ?> createAdapter() {
        return new SearchListAdapter();
    }

    @Override
    public void updateResultList(List<String> searchResultList) {//搜索结果
        hideProgressDialog();
        // A non-empty result scrolls to the top before replacing the list. An empty one shows the
        // EMPTY state instead.
        if (searchResultList.size() > 0) {
            smoothScrollToPosition(0);
            updateList(searchResultList);
        } else {
            noContent();
        }
    }

    @Override
    public void updateHistory(List<String> history) {
        if (history != null) {
            history.size();
        }
    }

    @Override
    public void clearLiveHistorySuccess() {
        // Switches from the history panel to the result panel.
        ll_lists.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.GONE);
    }

    @Override
    public void setSearchProposalList(List<String> searchProposalList) {
        List<String> list1 = new ArrayList<>();
        if (searchProposalList != null && searchProposalList.size() > 0) {
            for (int i = 0; i < searchProposalList.size(); i++) {
            }
        }
        // When there is input, the history area shows list1, highlighted with the input. When the
        // input is empty, it falls back to the cached history, or hides the header if there is
        // none.
        if (!TextUtils.isEmpty(mSearchInput.getText())) {
            searchHeadView.setVisibility(View.GONE);
            searchHistoryListAdapter.clear();
            searchHistoryListAdapter.setInputString(mSearchInput.getText().toString());
            searchHistoryListAdapter.setData(list1);
        } else {
            if (Cache.getSearchList() != null && Cache.getSearchList().size() > 0) {
                searchHeadView.setVisibility(View.VISIBLE);
                searchHistoryListAdapter.setInputString("");
                searchHistoryListAdapter.setData(Cache.getSearchList());
            } else {
                searchHeadView.setVisibility(View.GONE);
                searchHistoryListAdapter.setInputString("");
                searchHistoryListAdapter.clear();
            }
        }

    }

    @Override
    public void error() {
        // The progress dialog is closed here and in updateResultList, so every presenter reply
        // closes it.
        hideProgressDialog();
        clearList();
        switchViewState(MultiStateView.ViewState.ERROR);
    }

    private void noContent() {
        // Called after updateResultList has already closed the dialog.
        clearList();
        switchViewState(MultiStateView.ViewState.EMPTY);
    }

    @Override
    public void notifyLoadingStarted() {
        super.notifyLoadingStarted();
        if (clear) {
            // runOnUiThread runs the switch at once when already on the UI thread, and posts it
            // otherwise.
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchViewState(MultiStateView.ViewState.LOADING);
                }
            });
        }
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Pull-to-refresh is turned off once the enter animation ends, after the base setup.
        setSwipeToRefreshEnabled(false);
    }

    private void clearResultList() {
        // Empties the list and lets the base class choose the matching view state.
        clearList();
        updateViewState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the keyboard each time the screen resumes; onSupportInvisible closes it.
        showSoftInput(mSearchInput);
    }

    @Override
    public void onDestroy() {
        // Pending presenter subscriptions and the hot-word request are disposed before the base
        // teardown.
        presenter.clearmCompositeDisposable();
        if (mHotDisposable != null) {
            mHotDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in the restore branch of initEventAndData.
        outState.putInt(LAST_SELECTED_TAB, lastSelectedPosition);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        InputMethodUtils.hideSoftInput(mSearchInput);
    }


    /**
     * Fetches hot words, delivers them on the main thread, and refills hotlist with the first ten
     * at most; with 15 words, only the first 10 are kept. A null list leaves the previous words on
     * screen.
     */
    public void indexSearchHot() {
        DefaultRetrofitAPI.api().indexSearchHot()
            .compose(SwitchSchedulers.toMainThread())
            .subscribe(new BaseObserver<DataResult<SearchotBean>>() {
                Disposable disposable;

                @Override
                public void onSuccess(DataResult<SearchotBean> result) {
                    if (result.getData().getList() != null) {
                        // Removing all of its own elements empties the list while keeping the same
                        // instance the adapter holds.
                        hotlist.removeAll(hotlist);
                        // Keep at most 10 hot words
                        for (int i = 0; i < result.getData().getList().size(); i++) {
                            hotlist.add(result.getData().getList().get(i));
                            if (hotlist.size() == 10) {
                                break;
                            }
                        }
                        searchHotListAdapter.setData(hotlist);
                    }

                }

                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                    // A later call replaces this reference, so onDestroy cancels only the most
                    // recent request.
                    mHotDisposable = d;
                }


            });
    }

}

/*
 * Shows a single paged list of type 3 articles from ArticlePresenter, with its own search box
 * above the list. Unlike MyArticlesChildFragment, searching calls loadData directly. The search
 * action, or the box becoming empty, sets the inherited clear flag and reloads from page 1 with
 * the current mSearchStr. Results and failures come back through updateResultList and error.
 * Tapping an item opens FindArticleDetailFragment with its id unless
 * UserUtils.isAlreadyLoginByToken returns true.
 */
package com.evsavia.nclr.fragment.me.lists;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.MVPBaseListFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.article.ArticleBean;
import com.evsavia.nclr.fragment.find.article.ArticleContract;
import com.evsavia.nclr.fragment.find.article.ArticlePresenter;
import com.evsavia.nclr.fragment.find.article.ArticleTyeResBean;
import com.evsavia.nclr.fragment.find.article.FindArticleAdapter;
import com.evsavia.nclr.fragment.find.article.FindArticleDetailFragment;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.utils.UserUtils;
import com.evsavia.nclr.widget.MultiStateView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyArticlesLikesFragment extends MVPBaseListFragment<ArticleContract.View, ArticlePresenter, ArticleBean>
        implements ArticleContract.View {
    /**
     * Last page requested. A fresh load resets it to 0 and then bumps it to 1.
     */
    private int page;
    /**
     * Filled by MyArticlesLikesFragment_ViewBinding and set to null on unbind.
     */
    EditText mSearchInput;
    ImageView img_clean;
    /**
     * Trimmed text of the box, updated on every edit and sent with each page request. It is null
     * before the first edit.
     */
    private String mSearchStr;
    /**
     * Set in initEventAndData so that the first loadData call starts from page 1.
     */
    private boolean isFrist = false;
    private int limit = 10;

    /**
     * Stores both arguments, but this class never reads them.
     */
    public static MyArticlesLikesFragment newInstance(int fromType, int type) {
        Bundle args = new Bundle();
        MyArticlesLikesFragment fragment = new MyArticlesLikesFragment();
        args.putInt("fromType", fromType);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setBarTitle("点赞的文章");
        // Gives the inherited list a grey background and a top padding of DisplayUtils.dp2px(10).
        recyclerView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        recyclerView.setPadding(0, DisplayUtils.dp2px(10), 0, 0);
        // initEdit uses the bound views, so they must already be set at this point.
        initEdit();
        isFrist = true;
    }


    @Override
    protected void loadData() {
        // Example: the first call sets clear, so page goes 0 to 1. A later call with clear false
        // moves page from 1 to 2.
        if (isFrist) {
            clear = true;
            isFrist = false;
        }
        if (clear) {
            page = 0;
        }
        page++;
        // The type is always 3 and the page size 10. Only the page and the search text vary.
        presenter.getarticleTypeList(page, 10, 3+"", mSearchStr);
    }

    @Override
    public void updateResultList(List<ArticleBean> articlebeanList) {
        hideProgressDialog();
        setRefresh(false);
        updateList(articlebeanList);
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
                ArticleBean bean = (ArticleBean) item;
                // Opens the detail page through RouterFragmentActivity, with the article id as the
                // only parameter.
                RouterFragmentActivity.start(_mActivity, true, FindArticleDetailFragment.class, new Object[]{bean.getArticleId()});
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder viewHolder, Object item) {
                return false;
            }
        };
    }


    @Override
    public BaseRecyclerListAdapter<ArticleBean, ?> createAdapter() {
        return new FindArticleAdapter(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_aritcleslike_child;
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
    public boolean useEventBus() {
        return true;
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

    /**
     * Required by ArticleContract.View. This list ignores single-article and type results.
     */
    @Override
    public void articleSuccess(ArticleBean bean) {

    }

    @Override
    public void typeSuccess(ArticleTyeResBean bean) {

    }

    private void initEdit() {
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
                    mSearchStr = mSearchInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(mSearchStr)) {
                        img_clean.setVisibility(View.VISIBLE);
                    } else {
                        img_clean.setVisibility(View.GONE);
                        // clear has to be set before loadData, so that page restarts at 1 and the
                        // loading view shows.
                        clear = true;
                        loadData();
                    }
                }
            }

        });
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for the search action, or for IME_NULL when a KeyEvent comes with it.
                // Non-empty text is added to the search history through Cache. Empty text still
                // reloads from page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_NULL && event != null)) {
                    if (!TextUtils.isEmpty(mSearchStr)) {
                        Cache.addSearchStringToList(mSearchStr);
                    }
                    clear = true;
                    loadData();
                }
                return false;
            }
        });
        img_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires afterTextChanged with empty text, which hides this icon and reloads the
                // list.
                mSearchInput.setText("");
            }
        });
    }
}

/*
 * Shows one paged list of articles for the type given in the arguments. It loads pages through
 * ArticlePresenter and shows them in a FindArticleAdapter. loadData keeps a page counter that
 * restarts at 1 whenever the inherited clear flag is set; that happens on the first load and on
 * each ArticlesSearchEvent. Otherwise each call asks for the next page of 10. Results and failures
 * come back through updateResultList and error. Tapping an item opens FindArticleDetailFragment
 * with the article id, unless UserUtils.isAlreadyLoginByToken returns true.
 */
package com.evsavia.nclr.fragment.me.lists;

import android.os.Bundle;
import android.view.View;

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
import com.evsavia.nclr.utils.UserUtils;
import com.evsavia.nclr.widget.MultiStateView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyArticlesChildFragment extends MVPBaseListFragment<ArticleContract.View, ArticlePresenter, ArticleBean>
        implements ArticleContract.View {

    /**
     * Last page number requested. A fresh load resets it to 0 and then bumps it to 1.
     */
    private int page;
    /**
     * Search text from the latest ArticlesSearchEvent, sent with every page request. It is null
     * until the first event arrives.
     */
    private String mSearchStr;
    /**
     * Set in initEventAndData so that the first loadData call is treated as a fresh load.
     */
    private boolean isFrist = false;
    private int limit = 10;
    /**
     * Article type read from the "type" argument and sent to the presenter as text.
     */
    private int type;



    /**
     * Stores fromType and type in the arguments; this class reads back only type.
     */
    public static MyArticlesChildFragment newInstance(int fromType, int type) {
        Bundle args = new Bundle();
        MyArticlesChildFragment fragment = new MyArticlesChildFragment();
        args.putInt("fromType", fromType);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // getArguments returns null unless arguments were set, so the fragment has to be built
        // through newInstance.
        type = getArguments().getInt("type");
        isFrist = true;
    }

    @Override
    protected void loadData() {
        // Turns the first call into a fresh load, so the first request is for page 1.
        if (isFrist) {
            clear = true;
            isFrist = false;
        }
        // Example: after a search event clear is true, so page goes 0 to 1. A later call with
        // clear false moves page from 1 to 2.
        if (clear) {
            page = 0;
        }
        page++;
        // Both branches send the same request: the page, a size of 10, the type as text and the
        // current search string.
        if (type == 1) {
            presenter.getarticleTypeList(page, 10, type + "", mSearchStr);
        } else {
            presenter.getarticleTypeList(page, 10, type + "", mSearchStr);
        }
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
                // single parameter.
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
        return R.layout.fragment_my_needs_child;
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


    /**
     * Replaces the search text and reloads from page 1. Both tabs of the parent subscribe, so one
     * posted event reloads both. The parent posts an empty name when its box is cleared.
     */
    @Subscribe
    public void onEvent(final ArticlesSearchEvent event) {
        if (event != null) {
            mSearchStr = event.getName();
            clear = true;
            loadData();
        }
    }


    @Override
    public void articleSuccess(ArticleBean bean) {

    }

    @Override
    public void typeSuccess(ArticleTyeResBean bean) {

    }
}

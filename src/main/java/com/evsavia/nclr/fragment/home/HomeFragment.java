/*
 * Shows the home screen as one RecyclerView of stacked vlayout blocks, and reloads it whenever the
 * presenter delivers new data. initEventAndData creates the refresh delegate and asks the
 * presenter for the home data through loadData. The presenter answers with setHome or error.
 * setHome rebuilds the whole list: a banner, a message marquee, a five-icon row and five article
 * sections, in that order. A reload can come from a swipe refresh, from becoming visible while in
 * the ERROR or EMPTY state, from tapping the error or empty view, or from a login event of type 2.
 * Message events add text to the existing marquee.
 */
package com.evsavia.nclr.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.activity.login.LoginOkEvent;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.base.list.delegate.MaterialRefreshDelegate;
import com.evsavia.nclr.base.list.delegate.OnSwipeRefreshListener;
import com.evsavia.nclr.base.list.delegate.RefreshDelegateListener;
import com.evsavia.nclr.bean.BannerBean;
import com.evsavia.nclr.fragment.search.SearchListFragment;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.widget.MultiStateView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */
public class HomeFragment extends MVPBaseFragment<HomeContract.View, HomePresenter> implements HomeContract.View, OnSwipeRefreshListener {

    /**
     * Bound as optional, so it can be null; every use in this class checks it first.
     */
    protected MultiStateView multiStateView;
    RecyclerView listView;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    public List<BannerBean> bannerData = new ArrayList<>();
    /**
     * Gate for loadData: a request is sent only while this is true, and loadData clears it. Each
     * reload path sets it to true just before calling loadData.
     */
    private boolean isfirst = false;
    private boolean hasLoadMore;//是否包含加载更多功能
    private RefreshDelegateListener refreshDelegate;

    private HomeBannerAdapter mBannerAdapter;
    private HomeMessageAdapter mHomeMessageAdapter;
    private HomeIconAdapter mHomeIconAdapter;
    private HomeArticleAdapter mHomeArticleAdapter1, mHomeArticleAdapter2, mHomeArticleAdapter3, mHomeArticleAdapter4, mHomeArticleAdapter5;

    public static HomeFragment newInstance() {

        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_new_view;
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // refreshDelegate must already exist here. It is created in initEventAndData, so that
        // method has to have run before this line.
        refreshDelegate.attach(view);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        LogUtils.d("downloadVideo", "  onSupportInvisible >>>>");
        if (mBannerAdapter != null) {
            // Pauses the banner's video while the fragment is hidden. onSupportVisible resumes it.
            mBannerAdapter.setVideoPause(false);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (mBannerAdapter != null) {
            mBannerAdapter.setVideoStart(true);
        }
        // The flag is set on every show, but data is only requested again when the last load ended
        // in ERROR or EMPTY. A screen that shows content keeps its data.
        isfirst = true;
        if (multiStateView != null && (multiStateView.getViewState() == MultiStateView.ViewState.ERROR || multiStateView
                .getViewState() == MultiStateView.ViewState.EMPTY)) {
            loadData();
        }
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        listView.setPadding(0, DisplayUtils.dp2px(0), 0, 0);
        // Created before the first loadData, because both setHome and error call setRefresh on it.
        refreshDelegate = new MaterialRefreshDelegate(this);
        isfirst = true;
        loadData();
    }

    private void loadData() {
        if (isfirst) {
            isfirst = false;
            presenter.getHome();
        }
    }

    @Override
    public void error(int code) {
    }

    @Override
    public void error() {
        // Stops the refresh spinner before showing the error state. Otherwise a failed swipe
        // refresh would leave the spinner running.
        refreshDelegate.setRefresh(false);
        switchViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void setEnd(boolean isEnd) {

    }

    @Override
    public void setRefresh(boolean isRefresh) {

    }

    @Override
    public void notifyLoadingStarted() {
    }

    @Override
    public void notifyLoadingFinished() {
    }

    @Override
    protected int setTitleBar() {
        return R.id.title_layout;
    }

    /**
     * Bound to rl_title by the view binding. A tap on the title opens SearchListFragment with the
     * single argument 0.
     */
    public void btnClickListener(View view) {
        switch (view.getId()) {
            case R.id.rl_title:
                RouterFragmentActivity.start(getActivity(), true, SearchListFragment.class, new Object[]{0});
                break;
        }
    }

    /**
     * The order of adapters.add calls sets the vertical order of the blocks on screen. This method
     * runs only from setLayouts, which has just replaced adapters with an empty list.
     */
    private void initAdapters(HomeBean bean) {
        //轮播图
        mBannerAdapter = new HomeBannerAdapter();
        adapters.add(mBannerAdapter);
        mBannerAdapter.setBannerData(bean.getSlideshow());

        //系统消息
        mHomeMessageAdapter = new HomeMessageAdapter(getActivity());
        adapters.add(mHomeMessageAdapter);
        if (bean.getNews() != null && bean.getNews().size() > 0) {
            // HomeMessageAdapter.setData puts each entry at the head of its list. News [a, b, c]
            // therefore ends up shown as c, b, a. With no news, one empty string is stored, so the
            // marquee starts blank.
            for (int i = 0; i < bean.getNews().size(); i++) {
                mHomeMessageAdapter.setData("" + bean.getNews().get(i).getMsg());
            }
        } else {
            mHomeMessageAdapter.setData("");
        }
        //五宫格
        mHomeIconAdapter = new HomeIconAdapter(getActivity());
        mHomeIconAdapter.setData(bean);
        adapters.add(mHomeIconAdapter);

        // Each of the five article sections is read with getName() directly, so the bean must
        // carry all of them.
        mHomeArticleAdapter1 = new HomeArticleAdapter(getActivity());
        adapters.add(mHomeArticleAdapter1);
        mHomeArticleAdapter1.setData(2, bean.getDesignCase().getName(), bean.getDesignCase());
        mHomeArticleAdapter2 = new HomeArticleAdapter(getActivity());
        adapters.add(mHomeArticleAdapter2);
        mHomeArticleAdapter2.setData(2, bean.getDesignSubject().getName(), bean.getDesignSubject());
        mHomeArticleAdapter3 = new HomeArticleAdapter(getActivity());
        adapters.add(mHomeArticleAdapter3);
        mHomeArticleAdapter3.setData(3, bean.getDemandMember().getName(), bean.getDemandMember());
        mHomeArticleAdapter4 = new HomeArticleAdapter(getActivity());
        adapters.add(mHomeArticleAdapter4);
        mHomeArticleAdapter4.setData(3, bean.getAcceptMember().getName(), bean.getAcceptMember());
        mHomeArticleAdapter5 = new HomeArticleAdapter(getActivity());
        adapters.add(mHomeArticleAdapter5);
        mHomeArticleAdapter5.setData(3, bean.getCreateMember().getName(), bean.getCreateMember());
    }

    private void switchViewState(MultiStateView.ViewState viewState) {
        if (multiStateView != null) {
            multiStateView.setViewState(viewState);
        }
    }

    @Override
    public void onSwipeRefresh() {
        isfirst = true;
        loadData();
    }

    @Override
    public void setHome(HomeBean bean) {
        // Order matters here. The list is rebuilt first, then the presenter's follow-up call is
        // made, then the spinner stops and the content state is shown.
        LogUtils.e("wcggg", "bean=" + bean.toString());
        setLayouts(bean);
        presenter.getHomeNewIn();
        refreshDelegate.setRefresh(false);
        switchViewState(MultiStateView.ViewState.CONTENT);
    }

    private void setLayouts(HomeBean bean) {
        // Every successful load replaces the view pool, layout manager, delegate adapter and all
        // block adapters. Nothing from the previous load is reused.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        listView.setRecycledViewPool(viewPool);
        layoutManager = new VirtualLayoutManager(_mActivity);
        listView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        adapters = new LinkedList<>();
        initAdapters(bean);
        delegateAdapter.setAdapters(adapters);
        listView.setAdapter(delegateAdapter);
        // The retry handlers on the error and empty views are set here. They therefore only exist
        // after the first successful load has reached setLayouts.
        if (multiStateView != null) {
            View vError = multiStateView.getView(MultiStateView.ViewState.ERROR);
            View emptyError = multiStateView.getView(MultiStateView.ViewState.EMPTY);
            if (vError != null) {
                vError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches to LOADING before the request, so the user sees progress
                        // instead of the old error or empty view.
                        switchViewState(MultiStateView.ViewState.LOADING);
                        isfirst = true;
                        loadData();
                    }
                });
            }
            if (emptyError != null) {
                emptyError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchViewState(MultiStateView.ViewState.LOADING);
                        isfirst = true;
                        loadData();
                    }
                });
            }
        }
    }

    @Subscribe
    public void onEvent(LoginOkEvent event) {
        // Only login events of type 2 trigger a reload. Other types and null events are ignored.
        if (null != event && event.getType() == 2) {
            LogUtils.e("wcg", "首页");
            isfirst = true;
            loadData();
        }
    }


    @Subscribe
    public void onEvent(HomeMessageEvent event) {
        // Empty messages are skipped. Messages that arrive before the first setHome are dropped,
        // because the adapter does not exist yet.
        if (null != event && !TextUtils.isEmpty(event.getMessage())) {
            if (mHomeMessageAdapter != null) {
                mHomeMessageAdapter.setData("" + event.getMessage());
            }
        }
    }
}

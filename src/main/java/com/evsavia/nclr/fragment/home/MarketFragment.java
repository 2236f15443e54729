/*
 * Shows a market screen built from one getHomeIndexSupply response as stacked vlayout sections:
 * banner, two icon sections and a company list. Every load goes through loadData, which runs only
 * while isfirst is set and clears it. Each caller (setup, becoming visible in an error or empty
 * state, swipe refresh, tapping the error or empty view) sets isfirst first. On success getHome
 * calls setLayouts, which rebuilds the layout manager, delegate adapter and all section adapters,
 * then stops the refresh indicator and shows content. Visibility changes pause or resume the
 * banner video.
 */
package com.evsavia.nclr.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evsavia.nclr.R;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.base.list.delegate.MaterialRefreshDelegate;
import com.evsavia.nclr.base.list.delegate.OnSwipeRefreshListener;
import com.evsavia.nclr.base.list.delegate.RefreshDelegateListener;
import com.evsavia.nclr.bean.BannerBean;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.widget.MultiStateView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MarketFragment extends MVPBaseFragment<HomeContract.View,
        HomePresenter> implements HomeContract.View, OnSwipeRefreshListener {

    /**
     * The bundle is empty; the fragment reads no arguments.
     */
    public static MarketFragment newInstance() {
        Bundle bundle = new Bundle();
        MarketFragment fragment = new MarketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_view;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /*********************************/
    protected MultiStateView multiStateView;

    RecyclerView listView;
    ImageView img_bcak;

    public List<BannerBean> bannerData = new ArrayList<>();

    private MarketBannerAdapter mBannerAdapter;
    private MarketIconAdapter mHomeIconAdapter;
    private boolean hasLoadMore;
    /**
     * Held by this instance. Each successful load replaces both.
     */
    private DelegateAdapter delegateAdapter;
    private RefreshDelegateListener refreshDelegate;
    /**
     * 对Fragment里面的所有布局进行布局管理
     */
    private VirtualLayoutManager layoutManager;

    /**
     * 定义投放到RecyclerView中布局的适配器整体集合
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Holds the latest getHome subscription for disposal in onDestroyView; each new getHome call
     * overwrites it.
     */
    private Disposable homeDisposable;
    private MarketIcon2Adapter mMarketIcon2Adapter;
    private MarketUserAdapter mMarketUserAdapter;
    /**
     * Gate for loadData: true lets the next loadData call fetch, and loadData resets it to false.
     */
    private boolean isfirst = false;  // 是否第一次 可见

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // refreshDelegate is created in initEventAndData, so that must have run before this point
        // or attach throws NullPointerException.
        refreshDelegate.attach(view);

    }

    @Override
    public void onDestroyView() {
        // Disposing stops a pending response from calling setLayouts and switchViewState after the
        // view is gone.
        if (homeDisposable != null)
            homeDisposable.dispose();
        super.onDestroyView();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Passing false sets the shared canPay to false, so the banner pauses whatever page it
        // shows.
        if (mBannerAdapter != null)
            mBannerAdapter.setVideoPause(false);


    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Passing true re-enables playback, but the video starts only if the banner last settled
        // on page 0.
        if (mBannerAdapter != null)
            mBannerAdapter.setVideoStart(true);

        // isfirst is re-armed on every show, but a fetch happens only from the ERROR or EMPTY
        // state. Otherwise the flag stays true for the next loadData caller.
        isfirst = true;
        if (null != multiStateView &&
                (multiStateView.getViewState() == MultiStateView.ViewState.ERROR ||
                        multiStateView.getViewState() == MultiStateView.ViewState.EMPTY)) {
            loadData();
        }
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // dp2px(0) gives a zero top padding, so the list starts flush with the top.
        listView.setPadding(0, DisplayUtils.dp2px(0), 0, 0);
        refreshDelegate = new MaterialRefreshDelegate(this);
        setBarTitle("供需市场");
        isfirst = true;
        loadData();
        img_bcak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * For example, initEventAndData sets isfirst true, so loadData clears it and calls getHome. A
     * second loadData without re-arming the flag then does nothing.
     */
    private void loadData() {
        if (isfirst) {
            isfirst = false;
            getHome();
        }
    }

    /**
     * Adapters are appended in display order: banner, icons, second icons, then companies.
     * adapters must already be created, which setLayouts does just before calling this method.
     */
    private void initAdapters(MarkeHomeBean bean) {
        /***************************************轮播图*******************************************/
        mBannerAdapter = new MarketBannerAdapter();
        adapters.add(mBannerAdapter);
        mBannerAdapter.setBannerData(bean.getSlideshow());
        /*************************************** icon*******************************************/
        mHomeIconAdapter = new MarketIconAdapter(getActivity());
        adapters.add(mHomeIconAdapter);
        mHomeIconAdapter.setData(bean.getDesignCase());
        /****************************************icon*2********************************************/
        mMarketIcon2Adapter = new MarketIcon2Adapter(getActivity());
        adapters.add(mMarketIcon2Adapter);
        mMarketIcon2Adapter.setData(bean.getArticleList());
        /****************************************icon*3********************************************/
        mMarketUserAdapter = new MarketUserAdapter(getActivity());
        adapters.add(mMarketUserAdapter);
        // The company list is copied into a fresh list; a null getCompanyList makes addAll throw
        // NullPointerException.
        List<companyUser> list = new ArrayList<>();
        list.addAll(bean.getCompanyList());
        mMarketUserAdapter.setData(3, "推荐企业", list);
    }

    private void switchViewState(MultiStateView.ViewState viewState) {
        // multiStateView is bound as optional and may be null, so every state change goes through
        // this check.
        if (null != multiStateView)
            multiStateView.setViewState(viewState);
    }

    /**
     * The HomeContract.View callbacks below are left empty; this screen loads through getHome
     * directly rather than through the presenter's view calls.
     */
    @Override
    public void notifyLoadingStarted() {

    }

    @Override
    public void notifyLoadingFinished() {

    }

    @Override
    public void error() {

    }

    @Override
    public void error(int code) {

    }


    @Override
    public void setRefresh(boolean aBoolean) {

    }

    @Override
    public void setHome(HomeBean homeBean) {

    }

    @Override
    public void setEnd(boolean isEnd) {

    }

    @Override
    public void onSwipeRefresh() {
        // Re-arms the gate so the refresh always fetches, even if an earlier load already cleared
        // isfirst.
        isfirst = true;
        loadData();
    }


    /**
     * 布局
     *
     * @param home
     */
    private void setLayouts(MarkeHomeBean home) {
        // Every call builds a new view pool, layout manager, delegate adapter and adapter list, so
        // each load replaces all sections instead of appending to them.
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        listView.setRecycledViewPool(viewPool);
        layoutManager = new VirtualLayoutManager(_mActivity);
        //将上面的layoutManager设置给RecyclerView
        listView.setLayoutManager(layoutManager);
        // 第二步，设置委托适配器
        delegateAdapter = new DelegateAdapter(layoutManager);
        //定义投放到RecyclerView中布局的适配器整体集合
        adapters = new LinkedList<>();
        // 初始化各种适配器
        initAdapters(home);
        // 得设置给委托者setAdapters
        delegateAdapter.setAdapters(adapters);
        listView.setAdapter(delegateAdapter);

        // The retry listeners are set again on each successful load. A tap shows LOADING, re-arms
        // isfirst and fetches.
        if (multiStateView != null) {
            View errorView = multiStateView.getView(MultiStateView.ViewState.ERROR);
            View emptyView = multiStateView.getView(MultiStateView.ViewState.EMPTY);

            if (errorView != null) {
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchViewState(MultiStateView.ViewState.LOADING);
                        isfirst = true;
                        loadData();
                    }
                });
            }

            if (emptyView != null) {
                emptyView.setOnClickListener(new View.OnClickListener() {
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


    /**
     * On success this rebuilds the list, stops the refresh indicator and shows content. Failure
     * goes to BaseObserver's default handling, then stops the indicator and shows the error state.
     */
    public void getHome() {
        DefaultRetrofitAPI.api().getHomeIndexSupply()
                .compose(SwitchSchedulers.<DataResult<MarkeHomeBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<MarkeHomeBean>>() {
                    // Only stored here; onDestroyView disposes the copy kept in homeDisposable.
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<MarkeHomeBean> data) {
                        // data.getData() must be non-null, since setLayouts passes it straight to
                        // initAdapters, which reads its lists.
                        setLayouts(data.getData());//赋值
                        refreshDelegate.setRefresh(false);
                        switchViewState(MultiStateView.ViewState.CONTENT);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        refreshDelegate.setRefresh(false);
                        switchViewState(MultiStateView.ViewState.ERROR);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        homeDisposable = d;
                    }

                });
    }
}

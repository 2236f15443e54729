/*
 * Shows a home screen as one vertical list of sections, all built from a single getHome response.
 * Startup and every reload path (swipe, becoming visible in an error or empty state, tapping the
 * error or empty view, a login event) set isfirst and call loadData. loadData lets one request
 * through and clears the flag. A successful response goes to setLayouts, which rebuilds the layout
 * manager, the DelegateAdapter and every section adapter. Success or failure then stops the
 * refresh indicator and switches the MultiStateView, while the HomeContract.View callbacks stay
 * empty and change nothing.
 */
package com.evsavia.nclr.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.LiveDialogManager;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.activity.login.LoginOkEvent;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.BaseActivity;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.base.list.delegate.MaterialRefreshDelegate;
import com.evsavia.nclr.base.list.delegate.OnSwipeRefreshListener;
import com.evsavia.nclr.base.list.delegate.RefreshDelegateListener;
import com.evsavia.nclr.bean.BannerBean;
import com.evsavia.nclr.fragment.find.article.ArticleBean;
import com.evsavia.nclr.fragment.find.article.AttestationStatusBean;
import com.evsavia.nclr.fragment.find.article.PublishArticleFragment;
import com.evsavia.nclr.fragment.search.SearchListFragment;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.UserUtils;
import com.evsavia.nclr.widget.MultiStateView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CollegeFragment extends MVPBaseFragment<HomeContract.View, HomePresenter> implements HomeContract.View,
        OnSwipeRefreshListener {

    protected MultiStateView multiStateView;
    public List<BannerBean> bannerData = new ArrayList<>();
    RecyclerView listView;
    private CollegeIconAdapter mHomeIconAdapter;
    private CollegeMessageAdapter mHomeMessageAdapter;
    private CollegeArticleAdapter mCollegeArticleAdapter5;
    private CollegeUserAdapter mCollegeUserAdapter;
    private HomeBannerAdapter mBannerAdapter;
    /**
     * Held per instance. Each successful load in setLayouts replaces it.
     */
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Subscription of the latest getHome request, captured in its onSubscribe so onDestroyView can
     * dispose it; a newer request overwrites the reference without disposing the older one.
     */
    private Disposable homeDisposable;
    private VirtualLayoutManager layoutManager;
    private boolean hasLoadMore;
    private RefreshDelegateListener refreshDelegate;
    /**
     * Latch read by loadData: when true, the next loadData call fires getHome and loadData sets it
     * back to false before requesting, so a second call without re-arming does nothing.
     */
    private boolean isfirst = false;
    ImageView img_send_wz;
    ImageView img_bcak;

    public static CollegeFragment newInstance() {
        Bundle args = new Bundle();
        CollegeFragment fragment = new CollegeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setTitleBar() {
        return R.id.title_layout;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // refreshDelegate is created in initEventAndData, so attach needs that to have run already
        // or it dereferences null.
        refreshDelegate.attach(view);

    }

    @Override
    public void onDestroyView() {
        // Cancelling the pending home request keeps a late response from reaching setLayouts and
        // touching listView after the views are released (unbind sets listView to null).
        if (homeDisposable != null) {
            homeDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_college_view;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The banner adapter exists only after the first successful load, hence the null check;
        // onSupportVisible resumes what is paused here.
        if (mBannerAdapter != null) {
            mBannerAdapter.setVideoPause(false);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        if (mBannerAdapter != null) {
            mBannerAdapter.setVideoStart(true);
        }

        // Re-arming happens before the state check, but a fetch happens only when the last attempt
        // ended in ERROR or EMPTY; with CONTENT shown, nothing is requested.
        isfirst = true;
        if (multiStateView == null) {
            return;
        }
        if (multiStateView.getViewState() == MultiStateView.ViewState.ERROR || multiStateView.getViewState() == MultiStateView.ViewState.EMPTY) {
            loadData();
        }
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The cast requires the host activity to be a BaseActivity; attestationStatus later shows
        // its dialog only if this initialisation took place.
        LiveDialogManager.initInstance((BaseActivity) getActivity());
        listView.setPadding(0, DisplayUtils.dp2px( 0), 0, 0);
        // Created before loadData because getHome's callbacks call refreshDelegate.setRefresh; it
        // receives this fragment, which implements OnSwipeRefreshListener.
        refreshDelegate = new MaterialRefreshDelegate(this);
        isfirst = true;
        loadData();
        img_bcak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        img_send_wz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When isAlreadyLoginByToken returns true the tap does nothing; otherwise the
                // attestation check runs.
                if (UserUtils.isAlreadyLoginByToken()) {
                    return;
                }

                attestationStatus();
            }
        });

    }


    private void loadData() {
        if (isfirst) {
            isfirst = false;
            //首页获取最新数据
            getHome();
        }
    }

    public void btnClickListener(View view) {

        switch (view.getId()) {
            case R.id.rl_title:
                // Opens SearchListFragment with fixed arguments; the view binding routes taps on
                // the title row here through a debounced listener.
                RouterFragmentActivity.start(getActivity(),
                        true,
                        SearchListFragment.class,
                        1,
                        1,
                        "0",
                        "",
                        "0",
                        "",
                        ""
                );
                break;
        }


    }

    private void initAdapters(CollegeHomeBean bean) {
        // Sections appear in the order they are added: banner, news messages, icons, creators,
        // articles; each adapter is filled right after it is created.
        mBannerAdapter = new HomeBannerAdapter();
        adapters.add(mBannerAdapter);
        mBannerAdapter.setBannerData(bean.getSlideshow());
        mHomeMessageAdapter = new CollegeMessageAdapter(getActivity());
        adapters.add(mHomeMessageAdapter);
        if (bean.getNews() != null && bean.getNews().size() > 0) {
            // Each news message is passed to setData in turn, and with no news an empty string is
            // passed once; the "" + turns a null message into the text "null".
            for (int i = 0; i < bean.getNews().size(); i++) {
                mHomeMessageAdapter.setData("" + bean.getNews().get(i).getMsg());
            }
        } else {
            mHomeMessageAdapter.setData("");
        }
        mHomeIconAdapter = new CollegeIconAdapter(getActivity());
        adapters.add(mHomeIconAdapter);
        mHomeIconAdapter.setData(bean);
        mCollegeUserAdapter = new CollegeUserAdapter(getActivity());
        adapters.add(mCollegeUserAdapter);
        mCollegeUserAdapter.setData(2, "创作堂", bean.getCreator());
        mCollegeArticleAdapter5 = new CollegeArticleAdapter(getActivity());
        adapters.add(mCollegeArticleAdapter5);
        // The article list is copied into a fresh ArrayList before the adapter gets it.
        List<ArticleBean> list = new ArrayList<>();
        list.addAll(bean.getArticleList());
        mCollegeArticleAdapter5.setData(3, "文章", list);
    }



    private void switchViewState(MultiStateView.ViewState viewState) {
        // multiStateView is bound as optional, so it can be null, and state changes are then
        // skipped.
        if (multiStateView != null) {
            multiStateView.setViewState(viewState);
        }
    }

    /**
     * These contract callbacks are empty; loading results and view states are handled by the
     * observers in getHome instead.
     */
    @Override
    public void setHome(HomeBean bean) {
    }

    @Override
    public void setRefresh(boolean isSuccess) {
    }

    @Override
    public void setEnd(boolean isSuccess) {

    }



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
    public void error(int type) {
    }



    /**
     * 刷新
     */
    @Override
    public void onSwipeRefresh() {
        // A pull-to-refresh always fetches, because it re-arms the latch before calling loadData.
        isfirst = true;
        loadData();
    }

    private void setLayouts(CollegeHomeBean bean) {

        // Everything is rebuilt on each successful load (view pool, layout manager,
        // DelegateAdapter and adapter list), so a refresh replaces all sections rather than
        // updating them.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        listView.setRecycledViewPool(recycledViewPool);
        layoutManager = new VirtualLayoutManager(_mActivity);
        listView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        adapters = new LinkedList<>();

        // Must run after adapters is reset and before setAdapters, since it fills the new list in
        // place.
        initAdapters(bean);

        delegateAdapter.setAdapters(adapters);
        listView.setAdapter(delegateAdapter);

        // Retry taps switch to LOADING, re-arm the latch and reload; these listeners are attached
        // again on every successful load.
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
     * 认证检查
     */
    public void attestationStatus() {
        // personal == 1 opens PublishArticleFragment; any other value shows the LiveDialogManager
        // dialog, if initialised. The subscription stays inside the observer, so onDestroyView
        // does not cancel this request.
        DefaultRetrofitAPI.api().attestationStatus()
                .compose(SwitchSchedulers.<DataResult<AttestationStatusBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<AttestationStatusBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<AttestationStatusBean> t) {
                        if (t.getData().getPersonal() == 1) {//个人认证
                            RouterFragmentActivity.start(_mActivity, true, PublishArticleFragment.class);
                        } else {
                            if (LiveDialogManager.isInit())
                                LiveDialogManager.getInstance().showAuthenticationOrVipDialog(1, 1, 3);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        this.disposable = disposable;
                    }
                });
    }

    public void getHome() {
        DefaultRetrofitAPI.api().getHomeIndexCommunity()
                .compose(SwitchSchedulers.<DataResult<CollegeHomeBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<CollegeHomeBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<CollegeHomeBean> t) {
                        // The new sections are attached before CONTENT is shown; on both success
                        // and failure the refresh indicator is stopped.
                        setLayouts(t.getData());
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
                    public void onSubscribe(Disposable disposable) {
                        this.disposable = disposable;
                        homeDisposable = disposable;
                    }
                });
    }

    @Subscribe
    public void onEvent(HomeMessageEvent event) {
        // Null or empty messages are ignored, and so are events arriving before the first
        // successful load, when the message adapter does not exist yet.
        if (event != null && !TextUtils.isEmpty(event.getMessage())) {
            if (mHomeMessageAdapter != null) {
                mHomeMessageAdapter.setData("" + event.getMessage());
            }
        }
    }

    @Subscribe
    public void onEvent(LoginOkEvent event) {
        if (event != null) {
            // Only type 2 re-arms and reloads; other types are ignored.
            if (event.getType() == 2) {//登录成功
                isfirst = true;
                loadData();
            }
        }
    }
}

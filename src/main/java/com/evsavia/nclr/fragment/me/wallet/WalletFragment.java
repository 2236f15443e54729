/*
 * A wallet screen with three header figures and two tabbed lists, WalletAccountFragment and
 * WalletWithdrawalFragment, paged in a ViewPager under a SlidingTabLayout. Each time the fragment
 * becomes visible with a cached access token that is present and not isNull, getLoak requests
 * VersionLock data. It writes the gold number, income and withdraw values into the header.
 * Requests are held in a CompositeDisposable that is cleared when the view is destroyed. The
 * toolbar's right text opens WalletInvestFragment, and the withdraw figure opens
 * WithdrawalFragment.
 */
package com.evsavia.nclr.fragment.me.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.BaseFragment;
import com.evsavia.nclr.bean.AccessToken;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.fragment.me.VersionLock;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.widget.tablayout.SlidingTabLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */

public class WalletFragment extends BaseFragment {


    TextView tv_ye_count;
    TextView tv_zsr_count;

    TextView tv_tx_count;

    TextView toolbar_right_text;

    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;



    private InnerPagerAdapter mViewPageAdapter;

    /**
     * Taken from the first routed parameter, when one was passed.
     */
    private UserInfo mUserInfo;

    /**
     * This list lives as long as the fragment instance, not the view, so the two child fragments
     * are created once even if the view is rebuilt.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();

    /**
     * Only cleared and never disposed, so it keeps accepting new requests after the view is
     * rebuilt.
     */
    private final CompositeDisposable mLockDisposables = new CompositeDisposable();

    @Override
    public void onDestroyView() {
        // Cancels any header request still running, because its callback writes into the header
        // TextViews.
        mLockDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        AccessToken token = Cache.getAccessToken();
        // Without a usable token no request is made, and the header keeps the values it already
        // shows.
        if (token != null && !token.isNull()) {

            getLoak();


        }
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.mipmap.img_back_white);
            toolbar.setNavigationOnClickListener(view -> onNavigationClick());
        }
        setBarTitle("金币明细");

        toolbar_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty array passes no parameters to the routed fragment.
                RouterFragmentActivity.start(getActivity(), true, WalletInvestFragment.class, new Object[0]);

            }
        });

        tv_tx_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterFragmentActivity.start(getActivity(), true, WithdrawalFragment.class, new Object[0]);

            }
        });
        initVp();
    }

    protected int getLayoutId() {
        return R.layout.fragment_wallet_layout;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    private void initVp() {
        // When present, mParameters[0] must be a UserInfo, or the cast throws ClassCastException.
        if (mParameters != null && mParameters.length > 0) {
            mUserInfo = (UserInfo) mParameters[0];
        }
        String mTitle[] = new String[]{"收支明细", "提现记录"};
        mTabLayout.setVisibility(View.VISIBLE);

        // The size check stops a view rebuild from adding a second pair. Index 0 is the account
        // list and index 1 the withdrawal list, matching the order of mTitle.
        if (mFragmentList.size() == 0) {
            mFragmentList.add(WalletAccountFragment.newInstance(0, 0));
            mFragmentList.add(WalletWithdrawalFragment.newInstance(0, 1));
        }

        if (mViewPageAdapter == null) {
            mViewPageAdapter = new InnerPagerAdapter(getChildFragmentManager(), mFragmentList, mTitle);
        }
        mViewPager.setAdapter(mViewPageAdapter);
        if (mTabLayout != null) {
            mTabLayout.setViewPager(mViewPager);
        }
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // A limit of 2 covers more than the two pages, so neither list is rebuilt when switching
        // tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
    }

    class InnerPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;
        private String titles[];

        InnerPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, String titles[]) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;

        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles must have at least as many entries as fragments, or this index throws
            // ArrayIndexOutOfBoundsException.
            return titles[position];
        }

        @Override
        public BaseFragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Overrides without calling super, so FragmentPagerAdapter never detaches a page's
         * fragment when that page leaves the window.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every item as removed whenever
            // notifyDataSetChanged runs.
            return POSITION_NONE;
        }
    }

    public void getLoak() {


        DefaultRetrofitAPI.api().versionLock()
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<VersionLock>>() {

                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<VersionLock> result) {
                        // A response without data leaves the header unchanged. The numbers are
                        // shown as plain String conversions.
                        if (result.getData() == null) {
                            return;
                        }
                        tv_ye_count.setText(result.getData().getGoldNumber()+"");

                        tv_zsr_count.setText(result.getData().getIncome()+"");

                        tv_tx_count.setText(result.getData().getWithdraw()+"");

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the Disposable when the subscription starts lets onDestroyView
                        // cancel this request along with any others still running.
                        this.disposable = d;
                        mLockDisposables.add(d);

                    }
                });
    }
}

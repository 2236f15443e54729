/*
 * Supplies a single banner row to a vlayout DelegateAdapter and starts or pauses the banner's
 * video based on the page shown. setBannerData copies slides into an owned list and triggers a
 * rebind. onBindViewHolder feeds the slides to the BannerViewMarket and attaches one page listener
 * per view instance. canPay and positions are static, so every instance shares them. The listener
 * records the settled page, while setVideoPause and setVideoStart set canPay, and video starts
 * only when page 0 is settled and canPay is true.
 */
package com.evsavia.nclr.fragment.home;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.widget.banner.BannerViewMarket;

import java.util.ArrayList;
import java.util.List;

public class MarketBannerAdapter extends DelegateAdapter.Adapter<ViewHolder> {


    private static boolean canPay = true;     //控制border当跳转到下一个页面  是否允许播放视频
    /**
     * Updated only when a scroll has fully settled (positionOffset exactly 0); read by
     * setVideoPause and setVideoStart.
     */
    private static int positions;     //ViewPager 当前位置
    private BannerViewMarket mBannerView;
    private BannerViewMarket mListenedBannerView;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper mLayoutHelper = new LinearLayoutHelper(1);
        return mLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_banner_market, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mBannerView = (BannerViewMarket) holder.getView(R.id.id_banner_view);
        // With no slides, the view is hidden only if the banner holds no data of its own, so a
        // source set by an earlier bind stays visible.
        if (bannerData != null && !bannerData.isEmpty()) {
            mBannerView.setSource(bannerData).startScroll();
            mBannerView.setVisibility(View.VISIBLE);
        } else {
            if (mBannerView.getDatas() == null) {
                mBannerView.setVisibility(View.GONE);
            }
        }
        // Compares with the view that already has a listener, so rebinding the same view does not
        // stack listeners; a different view instance gets its own.
        if (mListenedBannerView != mBannerView) {
        mListenedBannerView = mBannerView;
        mBannerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("onPageScrolled", "position >>>>" + position + " positionOffset >>>>" + positionOffset + " positionOffsetPixels >>>>" + positionOffsetPixels);
                // Offset 0 means the page has settled. For example, settling on page 0 with canPay
                // true starts the video, while settling on page 2 pauses it.
                if (positionOffset == 0) {
                    positions = position;
                    if (positions == 0 && canPay) {
                        if (canPay)
                            mBannerView.setVideoStart(canPay);

                    } else {
                        mBannerView.setVideoPause(canPay);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {

            }
        });
        }
    }

    @Override
    public int getItemCount() {
        // The banner is always exactly one row of the list.
        return 1;
    }

    public BannerViewMarket getmBannerView() {
        return mBannerView;
    }

    public void setmBannerView(BannerViewMarket mBannerView) {
        this.mBannerView = mBannerView;
    }

    private List<slideshowLsit> bannerData = new ArrayList<>();

    public List<slideshowLsit> getBannerData() {
        return bannerData;
    }

    /**
     * Copies into the existing list instead of keeping the caller's list; a null argument makes
     * addAll throw NullPointerException.
     */
    public void setBannerData(List<slideshowLsit> data) {
        bannerData.clear();
        bannerData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 暂停播放视频
     *
     * @param canPay
     */
    public void setVideoPause(boolean canPay) {
        //限制视频播放 当跳转到下一个页面
        this.canPay = canPay;
        // Pauses unless the banner sits on page 0 with canPay true. setVideoPause(false) therefore
        // always pauses, while setVideoPause(true) on page 0 does nothing. mBannerView must
        // already be bound.
        if (positions == 0 && canPay) {
        } else {
            mBannerView.setVideoPause(canPay);
        }

    }

    /**
     * 开始播放视频
     *
     * @param canPay
     */
    public void setVideoStart(boolean canPay) {
        //限制视频播放 当跳转到下一个页面
        this.canPay = canPay;
        // Starts only when the last settled page is 0; on any other page only canPay is stored,
        // and the page listener starts the video once page 0 settles again.
        if (positions == 0 && canPay) {
            mBannerView.setVideoStart(canPay);

        }

    }
}

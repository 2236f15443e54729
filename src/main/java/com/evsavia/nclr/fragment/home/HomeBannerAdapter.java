/*
 * Renders one vlayout row holding a BannerView that scrolls the home slides and plays video only
 * while the first slide is showing. The page listener stores the settled page in a static position
 * and starts or pauses video from it. setVideoStart and setVideoPause let the host change the
 * static canPay flag from outside. Because both fields are static, every instance shares the same
 * position and flag.
 */
package com.evsavia.nclr.fragment.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.widget.banner.BannerView;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerAdapter extends DelegateAdapter.Adapter<ViewHolder> {
    private List<slideshowLsit> bannerData = new ArrayList<>();
    private BannerView mBannerView;
    private BannerView mListenedBannerView;
    private static int positions;
    private static boolean canPay = true;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(1);
        return linearLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mBannerView = holder.getView(R.id.id_banner_view);
        // With data, the banner gets it and starts scrolling. With none, it is hidden only if it
        // has never been given data, so slides set earlier stay on screen.
        if (bannerData != null && !bannerData.isEmpty()) {
            if (mBannerView != null) {
                mBannerView.setSource(bannerData).startScroll();
                mBannerView.setVisibility(View.VISIBLE);
            }
        } else if (mBannerView.getDatas() == null) {
            if (mBannerView != null) mBannerView.setVisibility(View.GONE);
        }

        // The listener is added once per BannerView instance, so rebinding the same view does not
        // stack duplicate listeners.
        if (mBannerView != mListenedBannerView) {
        mListenedBannerView = mBannerView;
        mBannerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An offset of 0 means the page has settled. Settling on page 0 with canPay true
                // starts video; any other page pauses it.
                if (positionOffset == 0) {//切换结束
                    positions = position;
                    if (positions == 0 && canPay) {
                        if (canPay && mBannerView != null) {
                            mBannerView.setVideoStart(canPay);
                        }
                    } else {
                        if (mBannerView != null) {
                            mBannerView.setVideoPause(canPay);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        }


    }

    public BannerView getmBannerView() {
        return mBannerView;
    }

    public void setmBannerView(BannerView mBannerView) {
        this.mBannerView = mBannerView;
    }

    public List<slideshowLsit> getBannerData() {
        return bannerData;
    }

    /**
     * Replaces the contents of the existing list with the given entries and rebinds; a null
     * argument makes addAll throw.
     */
    public void setBannerData(List<slideshowLsit> data) {
        bannerData.clear();
        bannerData.addAll(data);
        notifyDataSetChanged();
    }

    public void setVideoPause(boolean pause) {
        canPay = pause;
        LogUtils.d("downloadVideo", "  setVideoPause >>>>positions=" + positions + " canPay=" + canPay);
        // Example: setVideoPause(false) sets canPay to false, so the banner's setVideoPause(false)
        // runs on any page, while setVideoPause(true) on page 0 does nothing.
        if (positions != 0 || !canPay) {
            if (mBannerView != null) {
                mBannerView.setVideoPause(canPay);
            }
        }
    }

    public void setVideoStart(boolean start) {
        canPay = start;
        LogUtils.d("downloadVideo", "  setVideoStart >>>>positions=" + positions + " canPay=" + canPay);
        // Video starts only when the recorded page is 0 and start is true; otherwise only canPay
        // changes.
        if (positions == 0 && canPay) {
            if (canPay && mBannerView != null) {
                mBannerView.setVideoStart(canPay);
            }
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}

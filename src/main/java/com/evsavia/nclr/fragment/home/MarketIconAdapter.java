/*
 * Supplies a one-row section of five icon shortcuts for a vlayout DelegateAdapter list, and each
 * bind wires a separate click handler to each icon. Icons 1, 2 and 4 post a MainEvent on the
 * default EventBus and then finish the hosting activity. Icon 3 opens a search screen built from
 * the homeMemberBean given to setData, and icon 5 opens AuthenticationFragment. setData and
 * setVisibility store their argument and ask for a rebind.
 */
package com.evsavia.nclr.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.bean.MainEvent;
import com.evsavia.nclr.fragment.main.FindFragment;
import com.evsavia.nclr.fragment.main.MainFragment;
import com.evsavia.nclr.fragment.me.wallet.AuthenticationFragment;
import com.evsavia.nclr.fragment.search.SearchListFragment;
import com.evsavia.nclr.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

public class MarketIconAdapter extends DelegateAdapter.Adapter<ViewHolder> {
    private Activity mContext;
    private View ll_lay;
    private homeMemberBean bean;
    private boolean booleans = false;

    public MarketIconAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the bean that icon 3 reads when tapped; notifyDataSetChanged rebinds the single
     * row.
     */
    public void setData(homeMemberBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper(1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_market_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.setOnClickListener(R.id.ll_icon1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isAlreadyLoginByToken returns true the tap is dropped, so no event is
                // posted and the activity stays open.
                if (UserUtils.isAlreadyLoginByToken()) {
                    return;
                }
                // Icons 1 and 4 post the same EVENT_FIND event and differ only in the page
                // constant: PAGE_USER here, PAGE_NEED there.
                EventBus.getDefault().post(new MainEvent(MainFragment.EVENT_FIND, FindFragment.PAGE_USER));
                mContext.finish();

            }
        });
        holder.setOnClickListener(R.id.ll_icon2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MainEvent(MainFragment.EVENT_PUBLISH));
                mContext.finish();
            }
        });
        holder.setOnClickListener(R.id.ll_icon3, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike icons 1, 2 and 4, this icon has no login check and keeps the activity
                // open. bean is read when the icon is tapped, so setData must have supplied it
                // first. The "" + prefix turns each name into a String, so a null name arrives as
                // the text "null".
                RouterFragmentActivity.start(holder.getContext(), true, SearchListFragment.class, 3, 1, bean.getCategoryId(), "" + bean.getCategoryName(), bean.getDomainId(), "" + bean.getDomainName(), bean.getSearch());
            }
        });
        holder.setOnClickListener(R.id.ll_icon4, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MainEvent(MainFragment.EVENT_FIND, FindFragment.PAGE_NEED));
                mContext.finish();

            }
        });
        holder.setOnClickListener(R.id.ll_icon5, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no login check and no finish here, and the screen is started from
                // mContext rather than from the holder's context.
                RouterFragmentActivity.start(mContext, true, AuthenticationFragment.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always one row: the whole icon strip is a single item of the composite list.
        return 1;
    }


    public void setVisibility(boolean booleans) {
        this.booleans = booleans;
        notifyDataSetChanged();
    }


    public interface ChangeRecommendCallBack {
        void changeRecommend();
    }
}

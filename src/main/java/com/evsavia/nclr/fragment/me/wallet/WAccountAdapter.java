/*
 * Fills each row of a buyer and seller record list from an InverstListBean. Every row shows the
 * seller avatar, title, time and gold number. The buyer avatar and nickname are shown only when
 * the cached current user is not the buyer, and the count colour differs between these two cases.
 * Tapping an avatar routes to UserDetailFragment with that buyer's or seller's id, but only when
 * UserUtils.isAlreadyLoginByToken returns false.
 */
package com.evsavia.nclr.fragment.me.wallet;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.me.member.InverstListBean;
import com.evsavia.nclr.fragment.user.UserDetailFragment;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.UserUtils;

public class WAccountAdapter extends BaseRecyclerListAdapter<InverstListBean, ViewHolder> {
    private Activity mContext;

    public WAccountAdapter(Activity context) {
        mContext = context;

    }


    @Override
    protected void convert(final ViewHolder holder, final InverstListBean item, int position) {

        ImageView img_buy_head = (ImageView) holder.getView(R.id.img_buy_head);
        TextView tv_name_buy = (TextView) holder.getView(R.id.tv_name_buy);
        ImageView img_sell_head = (ImageView) holder.getView(R.id.img_sell_head);
        TextView tv_title_sell = (TextView) holder.getView(R.id.tv_title_sell);
        TextView tv_count = (TextView) holder.getView(R.id.tv_count);

        // 当前用户是买方时只显示卖方信息
        if (item.getBuyerId().equals(Cache.getUserInfo().getUserId())) {

            img_buy_head.setVisibility(View.GONE);

            img_sell_head.setVisibility(View.VISIBLE);


            tv_name_buy.setVisibility(View.GONE);


            // The nickname is written although its view is gone. The other branch writes it too,
            // so a recycled row never keeps an old name.
            tv_name_buy.setText("" + item.getBuyerNickname());

            // Prefixing with "" turns a null URL into the string "null" rather than passing null
            // on.
            holder.setImageByUrl(R.id.img_sell_head, "" + item.getSellerAvatar());


            holder.setText(R.id.tv_title_sell, "" + item.getTitle());

            holder.setText(R.id.tv_time, "" + item.getCreateTime());

            tv_count.setText("" + item.getGoldNumber());

            // #FF9900 marks rows where the current user is the buyer. All other rows use #1592FF.
            tv_count.setTextColor(Color.parseColor("#FF9900"));

        } else {
            // Both avatars and the nickname are made visible again explicitly, because a recycled
            // holder may come from a row that hid them.
            img_buy_head.setVisibility(View.VISIBLE);
            img_sell_head.setVisibility(View.VISIBLE);
            tv_name_buy.setVisibility(View.VISIBLE);
            tv_name_buy.setText("" + item.getBuyerNickname());

            holder.setImageByUrl(R.id.img_buy_head, "" + item.getBuyerAvatar());

            holder.setImageByUrl(R.id.img_sell_head, "" + item.getSellerAvatar());


            holder.setText(R.id.tv_title_sell, "" + item.getTitle());


            holder.setText(R.id.tv_time, "" + item.getCreateTime());

            tv_count.setText("" + item.getGoldNumber());

            tv_count.setTextColor(Color.parseColor("#1592FF"));

        }
        // Listeners are attached again on every bind, so each one captures this row's item and not
        // the item a recycled holder last showed.
        holder.setOnClickListener(R.id.img_buy_head, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLogin = UserUtils.isAlreadyLoginByToken();
                // A true login result returns here without navigating, so the profile opens only
                // on false.
                if (isLogin) {
                    return;
                }


                // The buyer id is passed as the routed fragment's single parameter.
                RouterFragmentActivity.start(holder.getContext(), true, UserDetailFragment.class, item.getBuyerId());


            }
        });

        holder.setOnClickListener(R.id.img_sell_head, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLogin = UserUtils.isAlreadyLoginByToken();
                if (isLogin) {
                    return;
                }


                RouterFragmentActivity.start(holder.getContext(), true, UserDetailFragment.class, item.getSellerId());

            }
        });
    }


    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_account_list;
    }


}

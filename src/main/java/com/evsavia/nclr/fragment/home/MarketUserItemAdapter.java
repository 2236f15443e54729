/*
 * Binds one companyUser per row of item_market_user, showing its avatar URL, nickname and product
 * text.
 */
package com.evsavia.nclr.fragment.home;

import android.content.Context;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

public class MarketUserItemAdapter extends BaseRecyclerListAdapter<companyUser, ViewHolder> {
    private Context mContext;

    public MarketUserItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected void convert(ViewHolder holder, companyUser item, int position) {
        // The empty-string concatenation passes the avatar as a String, so a null avatar becomes
        // the text "null" rather than null.
        holder.setImageByUrl(R.id.photo, item.getAvatar() + "");
        holder.setText(R.id.tv_name, item.getNickname());
        holder.setText(R.id.tv_content, item.getProduct());

    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_market_user;
    }
}

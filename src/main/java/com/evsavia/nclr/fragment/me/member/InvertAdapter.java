/*
 * Binds purchase option rows. Each row shows a formatted gold amount and a cost prefixed with ￥,
 * and its selected state and text colours follow the item's isselete flag.
 */
package com.evsavia.nclr.fragment.me.member;

import android.graphics.Color;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.utils.StringUtil;

public class InvertAdapter extends BaseRecyclerListAdapter<PayListBean, ViewHolder> {


    @Override
    protected void convert(ViewHolder holder, PayListBean item, int position) {
        TextView tv_titles = ((TextView) holder.getView(R.id.tv_titles));
        TextView tv_title = ((TextView) holder.getView(R.id.tv_title));
        TextView tv_count = ((TextView) holder.getView(R.id.tv_count));

        holder.setText(R.id.tv_title, StringUtil.formatNumber2ForDiamonds(
                Double.valueOf(item.getGoldNumber())));
        holder.setText(R.id.tv_count, "￥"+StringUtil.formatNumber2ForDiamonds(
                Double.valueOf(item.getCost())));
        // Both branches set the selected state and every text colour, so a recycled row never
        // keeps the look of the item it showed before. Selected rows get white text on all three
        // views; other rows get dark grey titles and a lighter grey count.
        if(item.getIsselete()){
            holder.getConvertView().setSelected(true);
            tv_titles.setTextColor(Color.parseColor("#ffffff"));
            tv_title.setTextColor(Color.parseColor("#ffffff"));
            tv_count.setTextColor(Color.parseColor("#ffffff"));

        }else{
            holder.getConvertView().setSelected(false);
            tv_titles.setTextColor(Color.parseColor("#333333"));
            tv_title.setTextColor(Color.parseColor("#333333"));
            tv_count.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_invert;
    }
}

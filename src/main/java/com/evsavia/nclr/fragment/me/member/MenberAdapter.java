/*
 * Binds one row per MemberBean: its note as the title, its day count with a 天 suffix, its cost
 * formatted by StringUtil, and the row's selected state from the bean's flag.
 */
package com.evsavia.nclr.fragment.me.member;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.utils.StringUtil;

public class MenberAdapter extends BaseRecyclerListAdapter<MemberBean, ViewHolder> {

    @Override
    protected void convert(ViewHolder holder, MemberBean bean, int position) {
        holder.setText(R.id.tv_title, bean.getNote());
        holder.setText(R.id.tv_time, bean.getDays() + "天");
        holder.setText(R.id.tv_count, StringUtil.formatNumber2ForDiamonds(Double.valueOf(bean.getCost())));
        // Both branches are needed because a reused row view keeps the selected state of the item
        // it showed before.
        if (bean.getIsselete()) {
            holder.getConvertView().setSelected(true);
        } else {
            holder.getConvertView().setSelected(false);
        }

    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_menber;
    }
}

/*
 * Binds top-up record rows, each showing a label chosen by payment type, the creation time and the
 * gold amount. On first bind the amount view's original colours are saved, and rows of an untyped
 * record get those colours back. This matters because rows are recycled and may still carry the
 * colour set for another item.
 */
package com.evsavia.nclr.fragment.me.member;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

public class InvestListAdapter extends BaseRecyclerListAdapter<InverstListBean, ViewHolder> {

    private Activity mContext;

    public InvestListAdapter(Activity activity){
        this.mContext=activity;
    }



    @Override
    protected void convert(ViewHolder holder, InverstListBean needsBean, int position) {
        TextView tv_count = ((TextView) holder.getView(R.id.tv_count));
        // The layout's own ColorStateList is stored as a tag keyed by the view's id only on first
        // bind. Later binds find the tag and keep that first value, never a colour applied by a
        // type 2 or 3 row.
        if (tv_count.getTag(R.id.tv_count)==null){
            tv_count.setTag(R.id.tv_count, tv_count.getTextColors());
        }
        // paymentType 2 and 3 each get their own label and amount colour; any other value gets
        // an empty label and the layout's amount colour.
        if (needsBean.getPaymentType()==2){
            holder.setText(R.id.tv_type,"微信充值");
            holder.setText(R.id.tv_time,""+needsBean.getCreateTime());
            tv_count.setText(""+needsBean.getGoldNumber());
            tv_count.setTextColor(Color.parseColor("#FF9900"));
        }else if (needsBean.getPaymentType()==3){
            holder.setText(R.id.tv_type,"支付宝充值");
            holder.setText(R.id.tv_time,""+needsBean.getCreateTime());
            tv_count.setText(""+needsBean.getGoldNumber());
            tv_count.setTextColor(Color.parseColor("#1592FF"));
        }else {
            holder.setText(R.id.tv_type,"");
            holder.setText(R.id.tv_time,""+needsBean.getCreateTime());
            tv_count.setText(""+needsBean.getGoldNumber());
            tv_count.setTextColor((ColorStateList) tv_count.getTag(R.id.tv_count));
        }

    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_menber_list;
    }

}

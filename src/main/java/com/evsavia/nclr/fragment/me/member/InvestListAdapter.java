package com.evsavia.nclr.fragment.me.member;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

/**
 * One row of the recharge record list.
 */
public class InvestListAdapter extends BaseRecyclerListAdapter<InverstListBean, ViewHolder> {

    private Activity mContext;

    public InvestListAdapter(Activity activity){
        this.mContext=activity;
    }



    @Override
    protected void convert(ViewHolder holder, InverstListBean needsBean, int position) {
        TextView tv_count = ((TextView) holder.getView(R.id.tv_count));
        // Only paymentType 2 and 3 are drawn, each with its own label and amount colour; any other
        // value sets none of the row's views.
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
        }

    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_menber_list;
    }

}

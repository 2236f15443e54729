/*
 * Fills each row of a withdrawal list from an InverstListBean. Each row gets a fixed label, the
 * item's create time in both the start and end time views, and the item's amount as text.
 */
package com.evsavia.nclr.fragment.me.wallet;

import android.app.Activity;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.me.member.InverstListBean;

public class WWithdrawaldapter extends BaseRecyclerListAdapter<InverstListBean, ViewHolder> {
    private Activity mContext;

    public WWithdrawaldapter(Activity context) {
        mContext = context;

    }


    @Override
    protected void convert(final ViewHolder holder, final InverstListBean item, int position) {

        TextView tv_count = (TextView) holder.getView(R.id.tv_count);
        // The label is the same fixed string for every row and is not taken from the item.
        holder.setText(R.id.tv_name, "提现到支付宝");
        holder.setText(R.id.tv_time_start, "" + item.getCreateTime());
        holder.setText(R.id.tv_time_end, "" + item.getCreateTime());
        tv_count.setText("" + item.getAmount());

    }


    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_withdrawal_list;
    }


}

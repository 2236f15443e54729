/*
 * Binds one record row per InverstListBean: a type label, an amount whose sign and colour depend
 * on the type, the title and the creation time. The amount view's layout colours are saved once in
 * its own tag, so rows of an unknown type can get them back after the view was reused.
 */
package com.evsavia.nclr.fragment.me.member;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

public class MyMenberListAdapter extends BaseRecyclerListAdapter<InverstListBean, ViewHolder> {
    private Activity mContext;

    public MyMenberListAdapter(Activity context) {
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, InverstListBean bean, int position) {

        // The tag key is the view's own id. Storing only when the tag is empty keeps the colours
        // from the first bind, which come from the layout, never a colour this method set later.
        TextView tv_vip = holder.getView(R.id.tv_count);
        if (tv_vip.getTag(R.id.tv_count) == null) {
            tv_vip.setTag(R.id.tv_count, tv_vip.getTextColors());
        }

        // Only type 0 gets a "+" before the amount. Any other type gets an empty label, the plain
        // amount and the layout's amount colour.
        if (bean.getType() == 0) {
            holder.setText(R.id.tv_type, "开通会员");
            tv_vip.setText("+" + bean.getAmount());
            tv_vip.setTextColor(Color.parseColor("#1592FF"));
        } else if (bean.getType() == 1) {
            holder.setText(R.id.tv_type, "申请承接");
            tv_vip.setText("" + bean.getAmount());
            tv_vip.setTextColor(Color.parseColor("#FF9900"));
        } else if (bean.getType() == 2) {
            holder.setText(R.id.tv_type, "申请用人信息");
            tv_vip.setText("" + bean.getAmount());
            tv_vip.setTextColor(Color.parseColor("#FF9900"));
        } else {
            holder.setText(R.id.tv_type, "");
            tv_vip.setText("" + bean.getAmount());
            tv_vip.setTextColor((ColorStateList) tv_vip.getTag(R.id.tv_count));
        }
        // The "" prefix turns a null title or time into the text "null".
        holder.setText(R.id.tv_name, "" + bean.getTitle());
        holder.setText(R.id.tv_time, "" + bean.getCreateTime());

    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_menber_list;
    }
}

/*
 * Binds the second-level rows shown inside an expanded FieldAdapter1 item. Each FieldBean2 shows
 * its name. A selected row gets a white background, blue text and a visible marker view, while an
 * unselected one gets a grey background, grey text and no marker.
 */
package com.evsavia.nclr.activity.login;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

public class FieldAdapter2 extends BaseRecyclerListAdapter<FieldBean2, ViewHolder> {

    private final Context mContext;

    public FieldAdapter2(Context context) {
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, FieldBean2 bean, int position) {
        TextView img = (TextView) viewHolder.getView(R.id.img);
        TextView textView = (TextView) viewHolder.getView(R.id.tv_tt);
        RelativeLayout linearLayout = (RelativeLayout) viewHolder.getView(R.id.ll_top);

        textView.setText(bean.getDomainName());

        // Both branches set all three properties, since recycled rows keep whatever the last bind
        // left.
        if (bean.isSelete()) {
            img.setVisibility(View.VISIBLE);
            linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            textView.setTextColor(Color.parseColor("#1592FF"));
        } else {
            linearLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
            textView.setTextColor(Color.parseColor("#999999"));
            img.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_field_2;
    }
}

/*
 * Draws a list of step labels as a progress track. strPostion marks the current step and earlier
 * steps are greyed. size marks the position that shows the end icon instead of the two connector
 * views. Both values are fixed at construction.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

public class NeedStatusItemsAdapter extends BaseRecyclerListAdapter<String, ViewHolder> {
    private Context mContext;

    public NeedStatusItemsAdapter(Context mContext, int strPostion, int size) {
        this.mContext = mContext;
        this.strPostion = strPostion;
        this.size = size;
    }

    private int strPostion = 0;
    private int size = 0;

    @Override
    protected void convert(ViewHolder holder, final String item, int position) {

        View view = holder.getView(R.id.view);
        View view1 = holder.getView(R.id.view1);
        ImageView view2 = holder.getView(R.id.img);
        TextView view3 = holder.getView(R.id.tv_name);

        view3.setText("" + item);
        // The layout's original text colours are cached on the view under a tag at the first bind.
        // Recycled rows can then be reset before the grey override is applied; without this, a row
        // once greyed would stay grey after rebinding.
        if (view3.getTag(R.id.tv_name) == null) {
            view3.setTag(R.id.tv_name, view3.getTextColors());
        }
        view3.setTextColor((ColorStateList) view3.getTag(R.id.tv_name));
        // Rows before strPostion are deselected and greyed. Rows after it are deselected and keep
        // the layout's text colour.
        if (strPostion == position) {
            holder.getConvertView().setSelected(true);
        } else if (strPostion > position) {
            holder.getConvertView().setSelected(false);
            view3.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.getConvertView().setSelected(false);
        }
        // Only the position equal to size shows the icon and hides both connectors. For example,
        // with size 3 and four items, positions 0 to 2 show connectors and position 3 shows the
        // icon.
        if (position == size) {
            view2.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        } else {
            view2.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_stats_need;
    }
}

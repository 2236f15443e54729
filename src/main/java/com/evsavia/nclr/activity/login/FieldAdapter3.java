/*
 * Binds a flat list of FieldBean3 items to a single text view, showing each name and mirroring its
 * isSelete flag as the view's selected state.
 */
package com.evsavia.nclr.activity.login;

import android.content.Context;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

public class FieldAdapter3 extends BaseRecyclerListAdapter<FieldBean3, ViewHolder> {

    private final Context mContext;

    public FieldAdapter3(Context context) {
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, FieldBean3 bean, int position) {
        TextView textView = (TextView) viewHolder.getView(R.id.tv_tt);

        textView.setText(bean.getDomainName());

        // Setting both states explicitly keeps recycled rows from carrying over a previous item's
        // selection.
        if (bean.isSelete()) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_field_3;
    }
}

/*
 * Shows a list of strings, placing each item as the text of R.id.tv_tt inside an item_user_label
 * row.
 */
package com.evsavia.nclr.fragment.user;

import android.content.Context;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

public class UserLabelItemsAdapter extends BaseRecyclerListAdapter<String, ViewHolder> {
    private Context mContext;
    public UserLabelItemsAdapter(Context mContext) {
        super();
        this.mContext=mContext;
    }


    @Override
    protected void convert(ViewHolder viewHolder, String item, int position) {
        viewHolder.setText(R.id.tv_tt, item);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_user_label;
    }
}

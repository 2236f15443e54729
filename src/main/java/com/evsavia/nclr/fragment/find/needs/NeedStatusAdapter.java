/*
 * Recycler adapter that shows each logListBean in a need's status history as one item_find_status
 * row, with its message and update time.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.content.Context;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

public class NeedStatusAdapter extends BaseRecyclerListAdapter<logListBean, ViewHolder> {
    private Context mContext;

    public NeedStatusAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected void convert(ViewHolder holder, logListBean logListBean, int position) {
        holder.setText(R.id.tv_content, logListBean.getMessage());
        holder.setText(R.id.tv_time, logListBean.getUpdateTime());
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_find_status;
    }
}

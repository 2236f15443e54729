/*
 * Shows each label string of a need as one item of item_find_project_need, with the text in its
 * tv_tt view; FindProjectAdapter fills one of these inner lists per row.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.content.Context;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

public class FindProjectItemsAdapter extends BaseRecyclerListAdapter<String, ViewHolder> {
    private Context mContext;

    public FindProjectItemsAdapter(Context content) {
        mContext=content;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_find_project_need;
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        holder.setText(R.id.tv_tt,s);
    }
}

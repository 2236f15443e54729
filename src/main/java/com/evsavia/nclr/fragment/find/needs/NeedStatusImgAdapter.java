/*
 * Shows each string item as an image loaded from that URL, inflating item_need_img for every row.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.content.Context;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

public class NeedStatusImgAdapter extends BaseRecyclerListAdapter<String, ViewHolder> {
    private Context mContext;

    public NeedStatusImgAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    protected void convert(ViewHolder holder, final String item, int position) {
        // Concatenating with an empty string turns a null item into the text "null" instead of
        // passing null.
        holder.setImageByUrl(R.id.photo, "" + item);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_need_img;
    }
}

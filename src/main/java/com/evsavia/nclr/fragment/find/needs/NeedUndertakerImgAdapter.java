/*
 * Shows each string item as an image loaded from that URL, using the item_need_undertaker_img row
 * layout.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.content.Context;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

public class NeedUndertakerImgAdapter extends BaseRecyclerListAdapter<String, ViewHolder> {
    private Context mContext;

    public NeedUndertakerImgAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    protected void convert(ViewHolder holder, final String item, int position) {
        // An empty-string prefix makes a null item appear as the text "null".
        holder.setImageByUrl(R.id.photo, "" + item);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_need_undertaker_img;
    }
}

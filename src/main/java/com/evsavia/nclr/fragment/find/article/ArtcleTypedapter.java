/*
 * Binds each category bean into a single text cell. The cell gets the category name as text and a
 * white background, and its selected state is copied from isSelete, so how a selected cell looks
 * comes from the layout.
 */
package com.evsavia.nclr.fragment.find.article;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

/**
 * 发现文章类型
 */
public class ArtcleTypedapter extends BaseRecyclerListAdapter<ArticleTyeBean, ViewHolder> {

    private final Context mContext;

    public ArtcleTypedapter(Context context) {
        mContext = context;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_find_field_1;
    }

    @Override
    protected void convert(ViewHolder viewHolder, ArticleTyeBean item, int position) {
        TextView textView = viewHolder.getView(R.id.tv_text);
        textView.setText(item.getCategoryName());
        textView.setBackgroundColor(Color.parseColor("#ffffff"));
        // Both branches set the flag because a recycled cell keeps the selected state of the row
        // it showed before.
        if (item.isSelete()) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
    }

}

/*
 * Binds each category bean to a tab row. The name goes into tv_tab, and isSelete sets the row
 * view's selected state in both branches, so recycled rows do not keep a stale selection.
 */
package com.evsavia.nclr.fragment.find.article;

import android.content.Context;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

/**
 * 发现文章类型
 */
public class ArticleTypeAdapter extends BaseRecyclerListAdapter<ArticleTyeBean, ViewHolder> {
    private Context mContext;

    public ArticleTypeAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_article_type;
    }

    @Override
    protected void convert(ViewHolder holder, ArticleTyeBean item, int position) {
        holder.setText(R.id.tv_tab, item.getCategoryName());
        if (item.isSelete()) {
            holder.getConvertView().setSelected(true);
        } else {
            holder.getConvertView().setSelected(false);
        }
    }

}

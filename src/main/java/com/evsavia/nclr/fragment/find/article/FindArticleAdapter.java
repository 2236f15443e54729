/*
 * Binds one article card: a paid or free label, a category tag, the cover, the title, the view
 * count, the price in coins and the creation time.
 */
package com.evsavia.nclr.fragment.find.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

/**
 * 发现文章
 */
public class FindArticleAdapter extends BaseRecyclerListAdapter<ArticleBean, ViewHolder> {
    private Context mContext;

    public FindArticleAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_find_article;
    }

    @Override
    protected void convert(ViewHolder holder, ArticleBean item, int pos) {
        TextView tvff = holder.getView(R.id.tv_ff);
        TextView tvfl = holder.getView(R.id.tv_fl);
        LinearLayout ll_vips = holder.getView(R.id.ll_vips);
        // Paid articles read "付费" (paid) and show the ll_vips row; free ones read "免费" (free) and
        // hide it. Both states are set because rows are recycled.
        if (item.isCharge()) {
            tvff.setText("付费");
            ll_vips.setVisibility(View.VISIBLE);
        } else {
            tvff.setText("免费");
            ll_vips.setVisibility(View.GONE);
        }
        tvff.setVisibility(View.VISIBLE);
        // An empty or null category name hides the tag instead of showing a blank label.
        if (TextUtils.isEmpty(item.getCategoryName())) {
            tvfl.setVisibility(View.GONE);
        } else {
            tvfl.setVisibility(View.VISIBLE);
            tvfl.setText("" + item.getCategoryName());
        }
        holder.setImageByUrl(R.id.photo, item.getCover());
        holder.setText(R.id.tv_name, item.getTitle());
        // Example: a page view count of 120 shows "120人浏览", and a cost of 5 shows "5 金币".
        holder.setText(R.id.tv_count, item.getPageView() + "人浏览");
        holder.setText(R.id.tv_money, item.getCost() + " 金币");
        holder.setText(R.id.tv_times, item.getCreateTime());
    }

}

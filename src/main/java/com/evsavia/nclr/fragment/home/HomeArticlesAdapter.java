/*
 * Binds article cells with a title, a cover image and a tap that opens the article detail page for
 * the item's extra id.
 */
package com.evsavia.nclr.fragment.home;

import android.view.View;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.article.FindArticleDetailFragment;
import com.evsavia.nclr.utils.UserUtils;

public class HomeArticlesAdapter extends BaseRecyclerListAdapter<createMemberList, ViewHolder> {
    private String str;

    public HomeArticlesAdapter(String str) {
        this.str = str;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.itme_home_article;
    }

    @Override
    protected void convert(ViewHolder holder, createMemberList item, int position) {

        // The item's name goes into the content text view, since this layout has no separate title
        // view.
        holder.setText(R.id.tv_content, item.getName());
        holder.setImageByUrl(R.id.img, item.getImage());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored whenever isAlreadyLoginByToken returns true.
                if (UserUtils.isAlreadyLoginByToken())
                    return;
                RouterFragmentActivity.start(holder.getContext(), true, FindArticleDetailFragment.class, item.getExtraId());
            }
        });
    }

    public void addAttention(long position) {
    }
}

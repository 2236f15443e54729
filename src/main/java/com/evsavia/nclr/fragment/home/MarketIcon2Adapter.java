/*
 * Renders one row with up to three article images and opens the tapped article either in
 * FindArticleDetailFragment or in WebViewFragment, depending on linkType. setData swaps in the
 * caller's list and triggers a rebind. onBindViewHolder shows one image slot per entry, up to
 * three. Each slot's click handler re-checks the list size at click time, so a tap on a slot still
 * works safely after the list has shrunk.
 */
package com.evsavia.nclr.fragment.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evsavia.nclr.R;
import com.evsavia.nclr.WebViewFragment;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.article.FindArticleDetailFragment;
import com.evsavia.nclr.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketIcon2Adapter extends DelegateAdapter.Adapter<ViewHolder> {

    public interface ChangeRecommendCallBack {
        void changeRecommend();
    }

    private Context mContext;

    /**
     * setData stores the caller's list directly without copying it; a null list makes
     * onBindViewHolder throw on size().
     */
    private List<articleListBean> articleList = new ArrayList<>();

    //显示 隐藏
    private View ll_lay;
    private boolean visible = false;


    public MarketIcon2Adapter(Context context) {
        this.mContext = context;
    }


    public void setData(List<articleListBean> list) {
        this.articleList = list;
        notifyDataSetChanged();
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper mLayoutHelper = new LinearLayoutHelper(1);
        return mLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).
                inflate(R.layout.layout_market2_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the first three entries are used. With two entries, slots 0 and 1 show and slot 2
        // is hidden. With zero entries no branch runs, so the slots keep whatever visibility and
        // images they had before.
        if (articleList.size() >= 3) {
            // Concatenating "" turns the image value into a String; a null image becomes the text
            // "null".
            holder.setImageByUrl(R.id.img_icon0, articleList.get(0).getImage() + "");
            holder.setImageByUrl(R.id.img_icon1, articleList.get(1).getImage() + "");
            holder.setImageByUrl(R.id.img_icon2, articleList.get(2).getImage() + "");
            holder.setVisibility(R.id.img_icon0, true);
            holder.setVisibility(R.id.img_icon1, true);
            holder.setVisibility(R.id.img_icon2, true);
        } else {
            if (articleList.size() >= 2) {
                holder.setImageByUrl(R.id.img_icon0, articleList.get(0).getImage() + "");
                holder.setImageByUrl(R.id.img_icon1, articleList.get(1).getImage() + "");
                holder.setVisibility(R.id.img_icon0, true);
                holder.setVisibility(R.id.img_icon1, true);
                holder.setVisibility(R.id.img_icon2, false);

            } else {
                if (articleList.size() >= 1) {
                    holder.setImageByUrl(R.id.img_icon0, articleList.get(0).getImage() + "");
                    holder.setVisibility(R.id.img_icon0, true);
                    holder.setVisibility(R.id.img_icon1, false);
                    holder.setVisibility(R.id.img_icon2, false);
                }
            }
        }

        // Returns early when isAlreadyLoginByToken() is true. Otherwise linkType "1" opens the
        // article detail with articleId, and "2" opens a web view with linkUrl when that is
        // non-empty. An empty or any other linkType does nothing.
        holder.setOnClickListener(R.id.img_icon0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserUtils.isAlreadyLoginByToken()) return;
                // The list may have changed since binding, so each slot checks at click time that
                // its index exists: slot 0 needs at least one entry.
                if (articleList.isEmpty()) return;
                if (!TextUtils.isEmpty(articleList.get(0).getLinkType())) {
                    if (articleList.get(0).getLinkType().equals("1")) {
                        RouterFragmentActivity.start(holder.getContext(), true, FindArticleDetailFragment.class, new Object[]{articleList.get(0).getArticleId()});
                    } else if (articleList.get(0).getLinkType().equals("2")) {
                        String url = articleList.get(0).getLinkUrl();
                        if (!TextUtils.isEmpty(url))
                            RouterFragmentActivity.start(holder.getContext(), WebViewFragment.class, "", url);
                    }
                }
            }
        });
        holder.setOnClickListener(R.id.img_icon1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserUtils.isAlreadyLoginByToken()) return;

                // Slot 1 needs at least two entries, e.g. a tap after setData with one entry
                // returns here.
                if (articleList.size() < 2) return;
                if (!TextUtils.isEmpty(articleList.get(1).getLinkType())) {
                    if (articleList.get(1).getLinkType().equals("1")) {
                        RouterFragmentActivity.start(holder.getContext(), true, FindArticleDetailFragment.class, new Object[]{articleList.get(1).getArticleId()});
                    } else if (articleList.get(1).getLinkType().equals("2")) {
                        String url = articleList.get(1).getLinkUrl();
                        if (!TextUtils.isEmpty(url))
                            RouterFragmentActivity.start(holder.getContext(), WebViewFragment.class, "", url);
                    }
                }
            }
        });
        holder.setOnClickListener(R.id.img_icon2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserUtils.isAlreadyLoginByToken()) return;
                // Slot 2 needs at least three entries.
                if (articleList.size() < 3) return;
                if (!TextUtils.isEmpty(articleList.get(2).getLinkType())) {
                    if (articleList.get(2).getLinkType().equals("1")) {
                        RouterFragmentActivity.start(holder.getContext(), true, FindArticleDetailFragment.class, new Object[]{articleList.get(2).getArticleId()});
                    } else if (articleList.get(2).getLinkType().equals("2")) {
                        String url = articleList.get(2).getLinkUrl();
                        if (!TextUtils.isEmpty(url))
                            RouterFragmentActivity.start(holder.getContext(), WebViewFragment.class, "", url);
                    }
                }
            }
        });
    }

    public void setVisibility(boolean v) {
        this.visible = v;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The section is always a single row holding all three slots.
        return 1;
    }
}

/*
 * A vlayout DelegateAdapter section that always renders exactly one item: a header plus a nested
 * vertical RecyclerView of ArticleBean rows drawn by FindArticleAdapter. setData replaces the
 * article list and rebinds the section. Tapping the header posts a MainEvent that asks for the
 * find screen's article page, then finishes the host Activity. Tapping an article opens
 * FindArticleDetailFragment for its id.
 */
package com.evsavia.nclr.fragment.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.bean.MainEvent;
import com.evsavia.nclr.fragment.find.article.ArticleBean;
import com.evsavia.nclr.fragment.find.article.FindArticleAdapter;
import com.evsavia.nclr.fragment.find.article.FindArticleDetailFragment;
import com.evsavia.nclr.fragment.main.FindFragment;
import com.evsavia.nclr.fragment.main.MainFragment;
import com.evsavia.nclr.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollegeArticleAdapter extends DelegateAdapter.Adapter<ViewHolder> {
    private boolean booleans = false;
    private int type;
    private String str;
    /**
     * Replaced by reference in setData; the list is not copied.
     */
    private List<ArticleBean> list = new ArrayList<>();
    private View ll_lay;
    private Activity mContext;

    public CollegeArticleAdapter(Activity context) {
        mContext = context;

    }

    public void setData(int type, String str, List<ArticleBean> list) {
        this.type = type;
        this.str = str;
        this.list = list;
        // Rebinds the single item, which rebuilds the nested article list from the new data.
        notifyDataSetChanged();

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(1);
        return linearLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_college_article, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The event is posted before finish() so the listening main screen gets it while this
        // Activity closes.
        holder.setOnClickListener(R.id.ll_top, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MainEvent(MainFragment.EVENT_FIND, FindFragment.PAGE_ARTICLE));
                mContext.finish();
            }
        });
        // A new FindArticleAdapter and layout manager are created on every bind, so each rebind
        // starts the nested list from scratch.
        FindArticleAdapter adapter = new FindArticleAdapter(mContext);
        RecyclerView rv = holder.getView(R.id.recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        adapter.setData(list);
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ViewHolder holder, Object o) {
                // Opening an article is skipped while UserUtils.isAlreadyLoginByToken() returns
                // true.
                if (UserUtils.isAlreadyLoginByToken()) return;
                ArticleBean articleBean = (ArticleBean) o;
                RouterFragmentActivity
                        .start(mContext, true, FindArticleDetailFragment.class, articleBean.getArticleId());
            }

            @Override
            public boolean onItemLongClick(View v, ViewHolder holder, Object o) {
                return false;
            }
        });
    }

    public void setVisibility(boolean booleans) {
        this.booleans = booleans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always 1, whatever the list size, so the header shows even when the article list is
        // empty.
        return 1;
    }

    public interface ChangeRecommendCallBack {
        void changeRecommend();

    }
}

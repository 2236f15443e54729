/*
 * Renders one vlayout section with a title header and a grid whose content depends on type. With
 * type 2 the grid holds article cells, and the header opens a search list built from the bean's
 * category, domain and search fields. Any other type shows member cells, and the header opens a
 * recommended user list. setData must supply the bean and type before the section is bound.
 */
package com.evsavia.nclr.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.search.SearchListFragment;
import com.evsavia.nclr.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeArticleAdapter extends DelegateAdapter.Adapter<ViewHolder> {
    private List<createMemberList> list = new ArrayList<>();
    private View ll_lay;
    private String str;
    private int type;
    private homeMemberBean bean;
    private boolean booleans = false;
    private Activity mContext;

    public HomeArticleAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * type also serves as the grid's column count, so it must be at least 1; GridLayoutManager
     * rejects a smaller span count with an IllegalArgumentException.
     */
    public void setData(int type, String str, homeMemberBean bean) {
        this.type = type;
        this.str = str;
        this.bean = bean;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper(1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(),
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_article, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Appending an empty string turns a null title into the text null instead of failing.
        holder.setText(R.id.tv_tt, str + "");
        holder.setOnClickListener(R.id.ll_top, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from isAlreadyLoginByToken stops the tap before any screen opens.
                if (UserUtils.isAlreadyLoginByToken())
                    return;
                if (type == 2) {
                    Context context = holder.getContext();
                    RouterFragmentActivity.start(context, true, SearchListFragment.class, 3, bean.getType(), bean.getCategoryId(),
                            bean.getCategoryName() + "", bean.getDomainId(), bean.getDomainName() + "", bean.getSearch());
                } else {
                    RouterFragmentActivity.start(holder.getContext(), true, RecommendedUserListFragment.class, 1, str);
                }

            }

        });

        // The shared list is emptied and refilled from the bean on each bind, then handed to a
        // grid adapter created fresh for this bind.
        list.removeAll(list);
        list.addAll(bean.getList());
        if (type == 2) {
            HomeArticlesAdapter adapter = new HomeArticlesAdapter(str);
            RecyclerView recyclerView = holder.getView(R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(holder.getContext(), type));
            recyclerView.setAdapter(adapter);
            adapter.setData(list);
        } else {
            // For type 1 this gives a single column of members; for type 3, a three-column grid.
            HomeUsersAdapter adapter = new HomeUsersAdapter(mContext);
            RecyclerView recyclerView = holder.getView(R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(holder.getContext(), type));
            recyclerView.setAdapter(adapter);
            adapter.setData(list);
        }
    }

    public void setVisibility(boolean lay) {
        booleans = lay;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public interface ChangeRecommendCallBack {
        void changeRecommend();
    }
}

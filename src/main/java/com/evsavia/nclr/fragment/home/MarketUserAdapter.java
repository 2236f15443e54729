/*
 * Supplies a one-row section of a vlayout list that shows a header title above a nested vertical
 * list of companyUser entries. setData stores a type, the header text and the list, then rebinds.
 * Each bind builds a fresh MarketUserItemAdapter for the nested RecyclerView and wires the header
 * and item clicks to open other screens through RouterFragmentActivity.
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
import com.evsavia.nclr.fragment.user.UserDetailFragment;
import com.evsavia.nclr.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketUserAdapter extends DelegateAdapter.Adapter<ViewHolder> {
    private Activity mContext;
    private List<companyUser> list = new ArrayList<>();
    private View ll_lay;
    private boolean booleans = false;
    private String str;
    private int type;

    public MarketUserAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list reference rather than a copy; the next bind hands that list to a new
     * inner adapter.
     */
    public void setData(int type, String str, List<companyUser> list) {
        this.type = type;
        this.str = str;
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper(1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_college_article, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setText(R.id.tv_tt, str);
        holder.setOnClickListener(R.id.ll_top, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header opens the full MarketUserListFragment page, passing 1 as its
                // parameter.
                RouterFragmentActivity.start(mContext, true, MarketUserListFragment.class, 1);
            }
        });
        // A new inner adapter and layout manager are created on every bind, so each
        // notifyDataSetChanged rebuilds the nested list from the current list field.
        MarketUserItemAdapter adapter = new MarketUserItemAdapter(mContext);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setData(list);
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object item) {
                // Taps are ignored when isAlreadyLoginByToken returns true. Otherwise the item is
                // cast to companyUser and its user id opens UserDetailFragment.
                if (UserUtils.isAlreadyLoginByToken()) {
                    return;
                }
                companyUser bean = (companyUser) item;
                RouterFragmentActivity.start(mContext, true, UserDetailFragment.class, bean.getUserId());
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object item) {
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always one row; the nested RecyclerView shows the users.
        return 1;
    }


    public void setVisibility(boolean booleans) {
        this.booleans = booleans;
        notifyDataSetChanged();
    }


    public interface ChangeRecommendCallBack {
        void changeRecommend();
    }
}

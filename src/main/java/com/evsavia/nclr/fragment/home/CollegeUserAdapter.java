/*
 * Renders one vlayout row that shows a member group name above a three-column grid of members.
 * setData stores the group and triggers a rebind, and each bind builds a fresh
 * CollegeUsersItemAdapter fed from the group's member list.
 */
package com.evsavia.nclr.fragment.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CollegeUserAdapter extends DelegateAdapter.Adapter<ViewHolder> {
    private List<createMemberList> list = new ArrayList<>();
    private View ll_lay;
    private int type;
    private String str;
    private homeMemberBean bean;


    private boolean booleans = false;
    private Activity mContext;

    public CollegeUserAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Only bean is read when binding; type and str are just stored. This must run with a non-null
     * bean before the row is bound, or getName throws a NullPointerException.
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
        return new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_college_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setText(R.id.tv_name, bean.getName());


        // A new grid adapter and layout manager are attached on every bind, replacing whatever the
        // recycled view held.
        CollegeUsersItemAdapter adapter = new CollegeUsersItemAdapter(mContext);
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
        // Empties the list held by this adapter and refills it from the bean, so members never
        // pile up across rebinds.
        list.removeAll(list);
        list.addAll(bean.getList());
        adapter.setData(list);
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

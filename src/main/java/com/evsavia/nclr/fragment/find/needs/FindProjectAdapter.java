/*
 * Binds each need to a row of item_find_project. Text views show area, creation time, description,
 * off-site acceptance, expected days, size, budget and nickname. A nested horizontal list shows
 * the need's category and up to three domain names as labels, and each bind builds a new
 * FindProjectItemsAdapter and layout manager for that row's inner RecyclerView.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FindProjectAdapter extends BaseRecyclerListAdapter<NeedsBean, ViewHolder> {
    /**
     * Used only to build the nested label adapter and its layout manager.
     */
    private Context mContext;



    public FindProjectAdapter(Context content) {
        mContext=content;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_find_project;
    }


    @Override
    protected void convert(ViewHolder holder, NeedsBean model, int position) {
        holder.setText(R.id.tv_tt,model.getAreaName());
        holder.setText(R.id.tv_times,model.getCreateTime());
        holder.setText(R.id.tv_title,model.getDescription());
        // Only 0 shows the refusing text; any other value shows the accepting one.
        if(model.isOtherPlace()==0){
            holder.setText(R.id.tv_ydsj,"不接受");//0=否；1=是
        }else {
            holder.setText(R.id.tv_ydsj,"接受");//0=否；1=是
        }
        holder.setText(R.id.tv_qwgq,model.getExpectDays()+"天");
        // An empty size still sets the text to empty, so a reused row does not keep the previous
        // item's size.
        if(!TextUtils.isEmpty(model.getSize())){
            holder.setText(R.id.tv_xqlj,""+model.getSize());
        }else {
            holder.setText(R.id.tv_xqlj,"");
        }

        // A budget is shown only if it is non-empty and numerically non-zero. For example, "12.5"
        // gives "12.5万", while "0" or "0.00" gives the negotiable text.
        if(!TextUtils.isEmpty(model.getBudget())&&Double.valueOf(model.getBudget())!=0){
            holder.setText(R.id.tv_ysjg,model.getBudget()+"万");
        }else {
            holder.setText(R.id.tv_ysjg,"面议");
        }

        holder.setText(R.id.tv_name,model.getNickname());


        // Labels keep the order category, then domains one to three, with empty names skipped, so
        // a row shows between zero and four.
        List<String> labels = new ArrayList<>();
        if (!TextUtils.isEmpty(model.getCategoryName())) {
            labels.add("" + model.getCategoryName());
        }
        if (!TextUtils.isEmpty(model.getDomainNameOne())) {
            labels.add("" + model.getDomainNameOne());
        }
        if (!TextUtils.isEmpty(model.getDomainNameTwo())) {
            labels.add("" + model.getDomainNameTwo());
        }
        if (!TextUtils.isEmpty(model.getDomainNameThree())) {
            labels.add("" + model.getDomainNameThree());
        }

        // A fresh inner adapter and layout manager are set on every bind, so the nested list never
        // carries labels over from the row's previous item.
        FindProjectItemsAdapter findProjectItemsAdapter = new FindProjectItemsAdapter(mContext);
        RecyclerView basicsListView = (RecyclerView) holder.getView(R.id.recycler_view);
        basicsListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        basicsListView.setAdapter(findProjectItemsAdapter);
        findProjectItemsAdapter.setData(labels);
    }

    public void addAttention(long followedUserId) {
    }
}

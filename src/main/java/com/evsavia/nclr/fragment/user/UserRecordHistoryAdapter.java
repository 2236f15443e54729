/*
 * Binds a demand record into item_user_record for a history list. It shares the header, content,
 * tag and img_ends logic of UserRecordAdapter and adds evaluation and edit/delete controls. A
 * record that already has evaluations shows the first one. Otherwise the action bar is shown, with
 * edit/delete only for the current user's own records and the 去评价 button only when evaluation is
 * allowed. Clicks either post a UserRecordSpeakEvent on the default EventBus or open
 * UserHistoryPublishFragment with the item.
 */
package com.evsavia.nclr.fragment.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.needs.FindProjectItemsAdapter;
import com.evsavia.nclr.fragment.find.needs.NeedsBean;
import com.evsavia.nclr.storage.cache.Cache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserRecordHistoryAdapter extends BaseRecyclerListAdapter<NeedsBean, ViewHolder> {
    private Context mContext;
    private int fromType;
    /**
     * Static and shared by all instances, so setType on one adapter affects rows bound by every
     * instance.
     */
    private static int type;

    public UserRecordHistoryAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Rebinds all visible rows so the new type takes effect on img_ends.
     */
    public void setType(int fromType, int type) {
        this.fromType = fromType;
        UserRecordHistoryAdapter.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, NeedsBean item, int position) {
        //头部
        holder.setText(R.id.tv_tt, item.getAreaName());
        holder.setText(R.id.tv_times, item.getCreateTime());  //发布时间

        //内容
        holder.setText(R.id.tv_title, item.getDescription());
        if (item.isOtherPlace() == 0) {
            holder.setText(R.id.tv_ydsj, "不接受");  //异地接单
        } else {
            holder.setText(R.id.tv_ydsj, "接受");  //异地接单
        }
        holder.setText(R.id.tv_qwgq, item.getExpectDays() + "天");//期望工期
        if (!TextUtils.isEmpty(item.getSize())) {
            holder.setText(R.id.tv_xqlj, "" + item.getSize());  //需求体积
        } else {
            holder.setText(R.id.tv_xqlj, "");
        }
        // Same budget rule as the other adapter: empty or zero shows 面议, otherwise the string plus
        // 万. A string that is not a number throws NumberFormatException.
        if (!TextUtils.isEmpty(item.getBudget()) && Double.valueOf(item.getBudget()) != 0) {
            holder.setText(R.id.tv_ysjg, item.getBudget() + "万"); //预算价格
        } else {
            holder.setText(R.id.tv_ysjg, "面议"); //预算价格
        }
        holder.setText(R.id.tv_name, item.getNickname());   //用户

        LinearLayout llTab = holder.getView(R.id.ll_tab);
        LinearLayout llHistoryEdit = holder.getView(R.id.ll_history_edit);
        LinearLayout llTab1 = holder.getView(R.id.ll_tab1);
        TextView tvCanyu = holder.getView(R.id.tv_canyu);
        RatingBar ratingFb1 = holder.getView(R.id.ormosia_fb_ratingbar1);
        RatingBar ratingFb2 = holder.getView(R.id.ormosia_fb_ratingbar2);
        RatingBar ratingFb3 = holder.getView(R.id.ormosia_fb_ratingbar3);

        // These defaults are overwritten by both branches of the evaluation check below.
        llTab.setVisibility(View.VISIBLE);
        llTab1.setVisibility(View.VISIBLE);
        
        //承接信息
        holder.setText(R.id.tv_qy_name, "企业【" + item.getAdverseCompany() + "】");//发布方企业

        // A default that both branches below override.
        holder.setVisibility(R.id.tv_pl, true);   //去评价
        // Only the first evaluation is shown, even when the list holds several.
        if (item.getEvaluateList() != null && item.getEvaluateList().size() != 0) {
            //已有评价时显示评论内容
            tvCanyu.setText("发布方");
            tvCanyu.setVisibility(View.GONE);
            llTab1.setVisibility(View.VISIBLE);
            llTab.setVisibility(View.GONE);
            holder.setVisibility(R.id.tv_pl, false);

            // The heading names the adverse company, not the evaluator's nickname.
            holder.setText(R.id.tv_fb_name, "来自企业【" + item.getAdverseCompany() + "】的评价");

            holder.setText(R.id.tv_fb_content, item.getEvaluateList().get(0).getMsg() + "");
            //分数
            ratingFb1.setRating(item.getEvaluateList().get(0).getService());
            ratingFb2.setRating(item.getEvaluateList().get(0).getEfficiency());
            ratingFb3.setRating(item.getEvaluateList().get(0).getQuality());


        } else {
            //暂无评价
            tvCanyu.setText("承接方");
            tvCanyu.setVisibility(View.GONE);
            llTab1.setVisibility(View.GONE);
            llTab.setVisibility(View.VISIBLE);

            // Both lines log to the tag wcg on every bind without evaluations.
            Log.e("wcg", "item.getNickname()=" + item.getNickname());
            Log.e("wcg", ".getNickname()=" + Cache.getUserInfo().getNickname());
            // 只有自己发布的记录才显示编辑/删除
            if (item.getNickname().equals(Cache.getUserInfo().getNickname())) {
                llHistoryEdit.setVisibility(View.VISIBLE);
            } else {
                llHistoryEdit.setVisibility(View.GONE);
            }

            // canEvaluate 1 shows 去评价; any other value hides it.
            if (item.getCanEvaluate() == 1) {
                holder.setVisibility(R.id.tv_pl, true);
            } else {
                holder.setVisibility(R.id.tv_pl, false);
            }


        }

        // Listeners are set again on every bind, so each click acts on the item from the latest
        // bind.
        holder.setOnClickListener(R.id.tv_pl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去评价
                EventBus.getDefault().post(new UserRecordSpeakEvent(1, 1, item.getDemandId()));
            }
        });

        holder.setOnClickListener(R.id.img_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //编辑
                // Opens the publish fragment with the whole item as its argument; img_edit and
                // tv_edit do the same.
                RouterFragmentActivity.start(mContext, true, UserHistoryPublishFragment.class, new Object[]{item});

            }
        });

        holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //编辑
                RouterFragmentActivity.start(mContext, true, UserHistoryPublishFragment.class, new Object[]{item});
            }
        });

        holder.setOnClickListener(R.id.img_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//删除
                // position is the one captured when this row was bound. img_delete and tv_delete
                // post the same event: 3, that position, and the demand id as a string.
                EventBus.getDefault().post(new UserRecordSpeakEvent(3, position, item.getDemandId() + ""));
            }
        });
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//删除
                EventBus.getDefault().post(new UserRecordSpeakEvent(3, position, item.getDemandId() + ""));
            }
        });

        List<String> list2 = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getCategoryName())) {
            list2.add("" + item.getCategoryName());
        }
        if (!TextUtils.isEmpty(item.getDomainNameOne())) {
            list2.add("" + item.getDomainNameOne());
        }
        if (!TextUtils.isEmpty(item.getDomainNameTwo())) {
            list2.add("" + item.getDomainNameTwo());
        }
        if (!TextUtils.isEmpty(item.getDomainNameThree())) {
            list2.add("" + item.getDomainNameThree());
        }
        // A new inner adapter and horizontal layout manager are created per bind, as in
        // UserRecordAdapter.
        FindProjectItemsAdapter adapter = new FindProjectItemsAdapter(mContext);
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setData(list2);

        ImageView imgEnds = holder.getView(R.id.img_ends);
        // img_ends is shown only for type 7. Values outside 0 to 7 keep the visibility the
        // recycled row already had.
        if (type == 0) {
            imgEnds.setVisibility(View.GONE);

        } else if (type == 1) {
            imgEnds.setVisibility(View.GONE);

        } else if (type == 2) {
            imgEnds.setVisibility(View.GONE);

        } else if (type == 3) {
            imgEnds.setVisibility(View.GONE);
        } else if (type == 4) {
            imgEnds.setVisibility(View.GONE);

        } else if (type == 5) {
            imgEnds.setVisibility(View.GONE);
        } else if (type == 6) {
            imgEnds.setVisibility(View.GONE);
        } else if (type == 7) {
            imgEnds.setVisibility(View.VISIBLE);

        }

    }

    @Override
    protected int getItemViewLayoutId() {
        // Shares the row layout with UserRecordAdapter, which never writes ll_tab or
        // ll_history_edit.
        return R.layout.item_user_record;
    }

    public void addAttention(long userId) {
    }

}

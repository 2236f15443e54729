/*
 * Binds one demand record (NeedsBean) into a recycled item_user_record row for a RecyclerView
 * list. convert fills the header and content text, then places up to two evaluations into a
 * publisher-side block (ll_tab1) or a contractor-side block (ll_tab2) according to each
 * evaluation's type. It then builds a horizontal tag list through a nested FindProjectItemsAdapter
 * and shows or hides the img_ends marker from the static type. setType changes that type and
 * rebinds every visible row through notifyDataSetChanged.
 */
package com.evsavia.nclr.fragment.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.find.needs.EvaluateBean;
import com.evsavia.nclr.fragment.find.needs.FindProjectItemsAdapter;
import com.evsavia.nclr.fragment.find.needs.NeedsBean;

import java.util.ArrayList;
import java.util.List;

public class UserRecordAdapter extends BaseRecyclerListAdapter<NeedsBean, ViewHolder> {
    private Context mContext;
    private int fromType;
    /**
     * Static, so the value is shared by every UserRecordAdapter instance: calling setType on one
     * changes the img_ends marker for rows bound by all of them.
     */
    private static int type;

    public UserRecordAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores both values, then calls notifyDataSetChanged so the visible rows are rebound and pick
     * up the new img_ends visibility.
     */
    public void setType(int fromType, int type) {
        this.fromType = fromType;
        UserRecordAdapter.type = type;
        notifyDataSetChanged();
    }

    /**
     * Runs on every bind of a recycled row, so a view that a branch below does not write keeps
     * what the previous item put there.
     */
    @Override
    protected void convert(ViewHolder holder, NeedsBean item, int position) {
        //头部
        holder.setText(R.id.tv_tt, item.getAreaName());
        holder.setText(R.id.tv_times, item.getCreateTime());  //发布时间

        //内容
        holder.setText(R.id.tv_title, item.getDescription());
        // isOtherPlace returns a number: 0 shows 不接受 (not accepted), and any other value shows 接受
        // (accepted).
        if (item.isOtherPlace() == 0) {
            holder.setText(R.id.tv_ydsj, "不接受");  //异地接单
        } else {
            holder.setText(R.id.tv_ydsj, "接受");  //异地接单
        }
        // Appends the 天 (days) suffix to the number, e.g. 30 becomes "30天".
        holder.setText(R.id.tv_qwgq, item.getExpectDays() + "天");//期望工期
        // When size is empty, tv_xqlj is cleared.
        if (!TextUtils.isEmpty(item.getSize())) {
            holder.setText(R.id.tv_xqlj, "" + item.getSize());  //需求体积
        } else {
            holder.setText(R.id.tv_xqlj, "");
        }
        // The budget string is parsed with Double.valueOf. An empty string or a value equal to
        // zero shows 面议 (negotiable); otherwise the raw string plus 万 is shown, e.g. "12.5"
        // becomes "12.5万". A string that is not a number makes Double.valueOf throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(item.getBudget()) && Double.valueOf(item.getBudget()) != 0) {
            holder.setText(R.id.tv_ysjg, item.getBudget() + "万"); //预算价格
        } else {
            holder.setText(R.id.tv_ysjg, "面议"); //预算价格
        }
        holder.setText(R.id.tv_name, item.getNickname());   //用户

        // Two evaluation blocks: ll_tab1 with the fb views holds an evaluation whose type is 0,
        // and ll_tab2 with the cj views holds an evaluation of any other type.
        LinearLayout llTab1 = holder.getView(R.id.ll_tab1);
        TextView tvCanyu = holder.getView(R.id.tv_canyu);
        TextView tvFbName = holder.getView(R.id.tv_fb_name);
        TextView tvFbContent = holder.getView(R.id.tv_fb_content);
        RatingBar ratingFb1 = holder.getView(R.id.ormosia_fb_ratingbar1);
        RatingBar ratingFb2 = holder.getView(R.id.ormosia_fb_ratingbar2);
        RatingBar ratingFb3 = holder.getView(R.id.ormosia_fb_ratingbar3);

        LinearLayout llTab2 = holder.getView(R.id.ll_tab2);
        TextView tvCjCanyu = holder.getView(R.id.tv_cj_canyu);
        TextView tvCjName = holder.getView(R.id.tv_cj_name);
        TextView tvCjContent = holder.getView(R.id.tv_cj_content);
        RatingBar ratingCj1 = holder.getView(R.id.ormosia_cj_ratingbar1);
        RatingBar ratingCj2 = holder.getView(R.id.ormosia_cj_ratingbar2);
        RatingBar ratingCj3 = holder.getView(R.id.ormosia_cj_ratingbar3);

        List<EvaluateBean> list = item.getEvaluateList() == null ? null : item.getEvaluateList();
        // One evaluation: only the block that matches its type is shown, and the other block is
        // hidden.
        if (list != null && item.getEvaluateList().size() == 1) {  //只有一个
            String role = "";
            // The label is 承接方 only for type 1; every other type, including 0, gets 发布方. A type
            // such as 2 is therefore labelled 发布方 but still lands in ll_tab2 below.
            if (item.getEvaluateList().get(0).getType() == 1) {
                role = "承接方";
            } else {
                role = "发布方";
            }
            
            if (item.getEvaluateList().get(0).getType() == 0) {
                llTab1.setVisibility(View.VISIBLE);
                llTab2.setVisibility(View.GONE);
                tvCanyu.setText(role);
                tvCanyu.setVisibility(View.VISIBLE);
                // The heading reads role【nickname】的评价, e.g. type 0 with nickname X gives
                // 发布方【X】的评价.
                tvFbName.setText(role + "【" + item.getEvaluateList().get(0).getNickname() + "】" + "的评价");
                // Appending "" turns a null message into the text "null" instead of passing null
                // to setText.
                tvFbContent.setText(item.getEvaluateList().get(0).getMsg() + "");
                //分数
                ratingFb1.setRating(item.getEvaluateList().get(0).getService());
                // The three bars show the service, efficiency and quality scores, in that order.
                ratingFb2.setRating(item.getEvaluateList().get(0).getEfficiency());
                ratingFb3.setRating(item.getEvaluateList().get(0).getQuality());
            } else {
                llTab1.setVisibility(View.GONE);
                llTab2.setVisibility(View.VISIBLE);
                tvCjCanyu.setText(role);
                tvCjCanyu.setVisibility(View.VISIBLE);
                tvCjName.setText(role + "【" + item.getEvaluateList().get(0).getNickname() + "】" + "的评价");
                tvCjContent.setText(item.getEvaluateList().get(0).getMsg() + "");
                //分数
                ratingCj1.setRating(item.getEvaluateList().get(0).getService());
                ratingCj2.setRating(item.getEvaluateList().get(0).getEfficiency());
                ratingCj3.setRating(item.getEvaluateList().get(0).getQuality());
            }


        } else if (item.getEvaluateList() != null && item.getEvaluateList().size() == 2) {  //有2个
            // Two evaluations: both blocks are shown, and each entry is routed by its own type.
            // For example, types [0, 1] put entry 0 into the fb views and entry 1 into the cj
            // views. If both entries have the same type, the second overwrites the first, and the
            // other block stays visible with whatever it last held.
            llTab1.setVisibility(View.VISIBLE);
            llTab2.setVisibility(View.VISIBLE);
            String role = "";
            if (item.getEvaluateList().get(0).getType() == 1) {
                role = "承接方";
            } else {
                role = "发布方";
            }
            if (item.getEvaluateList().get(0).getType() == 0) {
                tvCanyu.setText(role);
                tvCanyu.setVisibility(View.VISIBLE);
                tvFbName.setText(role + "【" + item.getEvaluateList().get(0).getNickname() + "】" + "的评价");
                tvFbContent.setText(item.getEvaluateList().get(0).getMsg() + "");
                //分数
                ratingFb1.setRating(item.getEvaluateList().get(0).getService());
                ratingFb2.setRating(item.getEvaluateList().get(0).getEfficiency());
                ratingFb3.setRating(item.getEvaluateList().get(0).getQuality());
            } else {
                tvCjCanyu.setText(role);
                tvCjCanyu.setVisibility(View.VISIBLE);
                tvCjName.setText(role + "【" + item.getEvaluateList().get(0).getNickname() + "】" + "的评价");
                tvCjContent.setText(item.getEvaluateList().get(0).getMsg() + "");
                //分数
                ratingCj1.setRating(item.getEvaluateList().get(0).getService());
                ratingCj2.setRating(item.getEvaluateList().get(0).getEfficiency());
                ratingCj3.setRating(item.getEvaluateList().get(0).getQuality());
            }

            // Same routing for the second entry; it runs after the first, so it wins when the two
            // types clash.
            String role2 = "";
            if (item.getEvaluateList().get(1).getType() == 1) {
                role2 = "承接方";
            } else {
                role2 = "发布方";
            }
            if (item.getEvaluateList().get(1).getType() == 0) {
                tvCanyu.setText(role2);
                tvCanyu.setVisibility(View.VISIBLE);
                tvFbName.setText(role2 + "【" + item.getEvaluateList().get(1).getNickname() + "】" + "的评价");
                tvFbContent.setText(item.getEvaluateList().get(1).getMsg() + "");
                //分数
                ratingFb1.setRating(item.getEvaluateList().get(1).getService());
                ratingFb2.setRating(item.getEvaluateList().get(1).getEfficiency());
                ratingFb3.setRating(item.getEvaluateList().get(1).getQuality());
            } else {
                tvCjCanyu.setText(role2);
                tvCjCanyu.setVisibility(View.VISIBLE);
                tvCjName.setText(role2 + "【" + item.getEvaluateList().get(1).getNickname() + "】" + "的评价");
                tvCjContent.setText(item.getEvaluateList().get(1).getMsg() + "");
                //分数
                ratingCj1.setRating(item.getEvaluateList().get(1).getService());
                ratingCj2.setRating(item.getEvaluateList().get(1).getEfficiency());
                ratingCj3.setRating(item.getEvaluateList().get(1).getQuality());
            }

        } else {
            // A null list, an empty list or more than two evaluations hide both blocks.
            llTab1.setVisibility(View.GONE);
            llTab2.setVisibility(View.GONE);
        }

        // Tags are added in a fixed order (category, then domain one to three), and empty ones are
        // skipped. For example, category "A", an empty domain one and domain two "B" give ["A",
        // "B"].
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
        // A new inner adapter and layout manager are created on every bind, replacing any that the
        // recycled RecyclerView had.
        FindProjectItemsAdapter adapter = new FindProjectItemsAdapter(mContext);
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setData(list2);

        ImageView imgEnds = holder.getView(R.id.img_ends);
        // img_ends appears only for type 7 and is hidden for 0 to 6. Any other value leaves the
        // visibility the recycled row already had.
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
        // Same row layout as UserRecordHistoryAdapter.
        return R.layout.item_user_record;
    }

    public void addAttention(long userId) {
    }

}

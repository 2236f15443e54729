/*
 * Binds top-level comments: avatar, name, text and time, plus delete and reply controls whose
 * visibility depends on the viewer. Each row also holds a nested RecyclerView of second-level
 * comments rendered by ArticleComment2Adapter. Delete and reply taps post CommentDeleteEvent or
 * CommentToEvent on the EventBus, and tapping the avatar opens UserDetailFragment for the
 * comment's author. The isMy flag, set through setType, switches every row to the owner's
 * controls.
 */
package com.evsavia.nclr.fragment.find.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.user.UserDetailFragment;
import com.evsavia.nclr.storage.cache.Cache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArticleCommentAdapter extends BaseRecyclerListAdapter<CommentBean, ViewHolder> {

    private Context mContext;

    public ArticleCommentAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_comment_article;
    }

    /**
     * When true, every row shows the text delete and reply controls, whoever wrote the comment.
     */
    private boolean isMy = false;

    public void setType(boolean my) {
        isMy = my;
        // Rebinds all rows so the new flag takes effect at once.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final ViewHolder holder, final CommentBean item, int position) {
        // A row with no user id is hidden but still holds its adapter position. The VISIBLE branch
        // undoes the hiding when a view is recycled.
        if (TextUtils.isEmpty(item.getUserId())) {
            holder.getConvertView().setVisibility(View.GONE);
        } else {
            holder.getConvertView().setVisibility(View.VISIBLE);
        }
        LinearLayout llhuifu = holder.getView(R.id.ll_huifu);
        ImageView img_delete_top = holder.getView(R.id.img_delete_top);
        TextView tv_delete_top = holder.getView(R.id.tv_delete_top);
        ImageView img_huifu_top = holder.getView(R.id.img_huifu_top);
        TextView tv_huifu_top = holder.getView(R.id.tv_huifu_top);

        holder.setImageByUrl(R.id.photo, "" + item.getAvatar());
        holder.setText(R.id.tv_name, item.getNickname());
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_times, item.getCreateTime());
        // The image variants of delete and reply are set to GONE in all three branches; only the
        // text variants are ever shown.
        if (isMy) {
            img_delete_top.setVisibility(View.GONE);
            tv_delete_top.setVisibility(View.VISIBLE);
            img_huifu_top.setVisibility(View.GONE);
            tv_huifu_top.setVisibility(View.VISIBLE);
        } else {
            // For the viewer's own comment outside owner mode, only delete is offered. The null
            // check keeps equals from being called on null.
            if (item.getUserId() != null && item.getUserId().equals(Cache.getUserInfo().getUserId())) {
                img_delete_top.setVisibility(View.GONE);
                tv_delete_top.setVisibility(View.VISIBLE);
                img_huifu_top.setVisibility(View.GONE);
                tv_huifu_top.setVisibility(View.GONE);
            } else {
                img_delete_top.setVisibility(View.GONE);
                tv_delete_top.setVisibility(View.GONE);
                img_huifu_top.setVisibility(View.GONE);
                tv_huifu_top.setVisibility(View.GONE);
            }
        }
        final LinearLayout l_more = holder.getView(R.id.l_more);
        RecyclerView recycler_view_detail = holder.getView(R.id.recycler_view_detail);
        recycler_view_detail.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // A new nested adapter is created on every bind, so expansion is not kept: when the row is
        // bound again, its replies show collapsed.
        final ArticleComment2Adapter adapter = new ArticleComment2Adapter(mContext);
        recycler_view_detail.setAdapter(adapter);
        List<CommentBean> listItems = new ArrayList();
        // Zero replies hide the reply block. More than one shows only the first reply plus the
        // l_more control. Exactly one shows that reply without the control. Example: with three
        // replies, one is displayed until l_more is tapped.
        if (item.getSecondCommnt() == null || item.getSecondCommnt().size() == 0) {
            llhuifu.setVisibility(View.GONE);
        } else if (item.getSecondCommnt() != null && item.getSecondCommnt().size() > 1) {
            llhuifu.setVisibility(View.VISIBLE);
            listItems.add(item.getSecondCommnt().get(0));
            l_more.setVisibility(View.VISIBLE);
        } else {
            llhuifu.setVisibility(View.VISIBLE);
            listItems.addAll(item.getSecondCommnt());
            l_more.setVisibility(View.GONE);
        }

        adapter.setData(listItems);

        l_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding hides the control and gives the nested adapter the full reply list.
                l_more.setVisibility(View.GONE);
                adapter.setData(item.getSecondCommnt());
            }
        });
        holder.setOnClickListener(R.id.photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the author's user id as the fragment argument.
                RouterFragmentActivity.start(holder.getContext(), true, UserDetailFragment.class, new Object[]{item.getUserId()});
            }
        });
        holder.setOnClickListener(R.id.img_delete_top, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both delete controls post the same event carrying the comment id.
                EventBus.getDefault().post(new CommentDeleteEvent(1, item.getCommentId()));
            }
        });
        holder.setOnClickListener(R.id.tv_delete_top, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CommentDeleteEvent(1, item.getCommentId()));
            }
        });
        holder.setOnClickListener(R.id.img_huifu_top, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CommentToEvent(1, item.getCommentId(), item.getUserId()));
            }
        });
        holder.setOnClickListener(R.id.tv_huifu_top, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CommentToEvent(1, item.getCommentId(), item.getUserId()));
            }
        });
    }
}

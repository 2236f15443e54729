/*
 * Renders one nested reply per row as a single styled line, and offers a reply button that posts a
 * CommentToEvent on the EventBus. When the reply's back user is its own author, the line reads
 * "name：content". Otherwise it reads "name  回复  name2：content". In both forms the names are
 * coloured with ForegroundColorSpan. The cached user info decides whether the reply button shows.
 */
package com.evsavia.nclr.fragment.find.article;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.storage.cache.Cache;

import org.greenrobot.eventbus.EventBus;

public class ArticleComment2Adapter extends BaseRecyclerListAdapter<CommentBean, ViewHolder> {

    private Context mContext;

    public ArticleComment2Adapter(Context context) {
        mContext = context;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_comment_article2;
    }

    @Override
    protected void convert(ViewHolder holder, final CommentBean item, int position) {
        // Concatenating with "" turns a null nickname, back-user name or content into the text
        // "null" instead of throwing.
        String name = "" + item.getNickname();
        String name2 = "" + item.getBackUserName();
        String content = "" + item.getContent();
        TextView textContent = holder.getView(R.id.tv_content);
        TextView tvHuifu = holder.getView(R.id.tv_huifu);
        // Requires getBackUserId() to be non-null. Example: name "Ann" with content "hi" gives
        // "Ann：hi", and the span covers 0 to 4, which colours the name and its colon.
        if (item.getBackUserId().equals(item.getUserId())) {
            String showText = name + "：" + content;
            SpannableString spannableString = new SpannableString(showText);
            int ind = showText.indexOf(name);
            int in2 = ind + (name + "：").length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1592ff")), ind, in2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textContent.setText(spannableString);
        } else {
            String showText = name + "  回复  " + name2 + "：" + content;
            SpannableString spannableString = new SpannableString(showText);
            int ind = showText.indexOf(name);
            // Example: "Ann  回复  Bob：hi" colours 0 to 3 for "Ann". Then ind3 is 3 + 6 = 9 and in3
            // is 9 + 4 = 13, which colours "Bob：". The arithmetic relies on the text starting with
            // name, so indexOf finds it at 0.
            int in2 = ind + name.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1592ff")), ind, in2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int ind3 = in2 + "  回复  ".length();
            int in3 = ind3 + (name2 + "：").length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1592ff")), ind3, in3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textContent.setText(spannableString);
        }
        holder.setText(R.id.tv_times, "" + item.getCreateTime());


        // The reply button appears only when the back user is the logged-in user and the reply was
        // written by someone else; every other case hides it.
        if (item.getBackUserId().equals(Cache.getUserInfo().getUserId())) {
            if (item.getBackUserId().equals(item.getUserId())) {
                tvHuifu.setVisibility(View.GONE);
            } else {
                tvHuifu.setVisibility(View.VISIBLE);
            }
        } else {
            tvHuifu.setVisibility(View.GONE);
        }
        tvHuifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CommentToEvent(1, item.getCommentId(), item.getUserId()));

            }
        });
    }
}

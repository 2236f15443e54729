/*
 * Renders each system MessageReadBean into an item_message_system row, choosing the icon, header
 * and body styling from the message type. Types 1 and 3 show the message text plus a fixed suffix
 * in blue. Type 2 puts the bean's content between the message and that suffix and colors the
 * content orange. Type 0 uses the membership icon and header with plain text. Any other type falls
 * back to the system icon with plain text.
 */
package com.evsavia.nclr.fragment.message;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.message.chat.MessageReadBean;

public class MessageSystemAdapter extends BaseRecyclerListAdapter<MessageReadBean, ViewHolder> {
    private Activity mContext;

    public MessageSystemAdapter(Activity context) {
        this.mContext = context;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_message_system;
    }

    @Override
    protected void convert(ViewHolder holder, MessageReadBean item, int position) {

        // Both views are cast directly from the holder, so the layout must hold an ImageView with
        // id photo and a TextView with id tv_content.
        ImageView photo=(ImageView)holder.getView(R.id.photo);
        TextView mContent=(TextView)holder.getView(R.id.tv_content);


        if(item.getType()==1){
            photo.setImageResource(R.mipmap.img_message_xt1);
            holder.setText(R.id.tv_name, "系统消息");

            holder.setText(R.id.tv_time,  item.getCreateTime() + "");
            // A null msg becomes the text null through the empty-string concatenation.
            String yunshu = item.getMsg() + "";
            String str = yunshu+ "（点击查看详情） ";
            SpannableString spannableString = new SpannableString(str);
            // Example: msg "abc" gives str "abc" plus the 9-character suffix, so start is 3 and
            // end is 12, and only the suffix is colored.
            int start = str.indexOf("（点击查看详情） ");
            int end = start+"（点击查看详情） ".length();
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1592ff")), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mContent.setText(spannableString);
        }else if(item.getType()==2){
            photo.setImageResource(R.mipmap.img_message_xt1);
            holder.setText(R.id.tv_name, "系统消息");
            holder.setText(R.id.tv_time,  item.getCreateTime() + "");
            String content = item.getContent() + "";
            String yunshu = item.getMsg() + "";
            String str = yunshu+content+ "（点击查看详情） ";
            SpannableString spannableString = new SpannableString(str);

            // indexOf finds the first match, so if the content also occurs inside msg, the orange
            // span lands on that earlier spot. Example: msg "ab" and content "xy" give an orange
            // span from 2 to 4 and a blue one from 4 to 13.
            int contentStart = str.indexOf(content);
            int contentEnd = contentStart+content.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9900")), contentStart, contentEnd,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int start = str.indexOf("（点击查看详情） ");
            int end = start+"（点击查看详情） ".length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1592ff")), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mContent.setText(spannableString);
        }else if(item.getType()==0){
            photo.setImageResource(R.mipmap.img_message_vip);
            holder.setText(R.id.tv_name, "开通会员");
            holder.setText(R.id.tv_time,  item.getCreateTime() + "");
            mContent.setText(item.getMsg() + "");
        }else if(item.getType()==3){
            photo.setImageResource(R.mipmap.img_message_xt1);
            holder.setText(R.id.tv_name, "系统消息");
            holder.setText(R.id.tv_time,  item.getCreateTime() + "");

            String yunshu = item.getMsg() + "";
            String str = yunshu+ "（点击查看详情） ";
            SpannableString spannableString = new SpannableString(str);
            int start = str.indexOf("（点击查看详情） ");
            int end = start+"（点击查看详情） ".length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1592ff")), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mContent.setText(spannableString);
        }else {
            photo.setImageResource(R.mipmap.img_message_xt1);
            holder.setText(R.id.tv_name, "系统消息");
            holder.setText(R.id.tv_time,  item.getCreateTime() + "");
            mContent.setText(item.getMsg() + "");
        }
    }

    public void addAttention(long id) {

    }
}

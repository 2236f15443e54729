/*
 * Binds each MessageReadBean of the platform message list into an item_message_pt row, putting the
 * author, creation time and title into their own TextViews; MessagePTListFragment creates it and
 * supplies the rows.
 */
package com.evsavia.nclr.fragment.message;

import android.app.Activity;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.message.chat.MessageReadBean;

public class MessagePTAdapter extends BaseRecyclerListAdapter<MessageReadBean, ViewHolder> {
    private Activity mContext;

    public MessagePTAdapter(Activity context) {
        this.mContext = context;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_message_pt;
    }

    @Override
    protected void convert(ViewHolder holder, MessageReadBean item, int position) {
        // Appending "" turns each value into a String, whether it is a number or null; a null
        // author shows as the text null.
        holder.setText(R.id.tv_name,  item.getAuthor() + "");
        holder.setText(R.id.tv_time, item.getCreateTime() + "");
        holder.setText(R.id.tv_content, item.getTitle() + "");
    }

    public void addAttention(long id) {

    }
}

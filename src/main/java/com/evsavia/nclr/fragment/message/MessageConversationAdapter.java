package com.evsavia.nclr.fragment.message;

import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.im.easyemoji.EmoJiUtils;
import com.evsavia.nclr.im.entity.IM1C2CChat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Conversation rows of MessageFragment: one IM1C2CChat per peer (the newest message). The peer is
 * the receiver of a message the login user sent, else its sender.
 */
public class MessageConversationAdapter extends BaseRecyclerListAdapter<IM1C2CChat, ViewHolder> {

    static boolean isMine(IM1C2CChat chat) {
        return chat.getData().getUserId() == MessageFragment.myId();
    }

    static long peerId(IM1C2CChat chat) {
        return isMine(chat) ? chat.getData().getReceiveId() : chat.getData().getUserId();
    }

    static String peerName(IM1C2CChat chat) {
        String name = isMine(chat) ? chat.getData().getToNickName() : chat.getData().getNickname();
        return name == null ? "" : name;
    }

    static String peerAvatar(IM1C2CChat chat) {
        return isMine(chat) ? chat.getData().getToAvatar() : chat.getData().getAvatar();
    }

    @Override
    protected void convert(ViewHolder holder, IM1C2CChat chat, int position) {
        ImageView avatar = holder.getView(R.id.iv_conversation_avatar);
        Glide.with(holder.getContext()).load(peerAvatar(chat)).centerCrop().placeholder(R.mipmap.empty_head)
                .dontAnimate().error(R.mipmap.empty_head).fallback(R.mipmap.empty_head).into(avatar);
        holder.setText(R.id.tv_conversation_name, peerName(chat));
        String message = chat.getData().getMessage() == null ? "" : chat.getData().getMessage();
        holder.setText(R.id.tv_conversation_content,
                EmoJiUtils.parseEmoJi(1, holder.getContext(), new SpannableString(message), 3));
        holder.setText(R.id.tv_conversation_time, formatTime(chat.getData().getMessageTime()));
        TextView unread = holder.getView(R.id.tv_conversation_unread);
        MessageFragment.showCount(unread, MessageFragment.getUnreadCount(peerId(chat)));
    }

    private String formatTime(long time) {
        if (time <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_message_conversation;
    }
}

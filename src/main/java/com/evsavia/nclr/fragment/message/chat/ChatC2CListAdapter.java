/*
 * Adapter over its own list of IM messages. Each bind parses element 0 of the message, and of the
 * message before it, into an IM1C2CChat, which then decides the row side, the time line, the
 * avatar, the text and the resend mark. The login user's identity is read from Cache each time a
 * side is decided. Deleting and resending are left to the OnDeleteMessageInterface listener, and
 * the delete dialog also needs setContext with an Activity. The list changes only through setData,
 * add, remove and clear.
 */
package com.evsavia.nclr.fragment.message.chat;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evsavia.nclr.R;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.im.easyemoji.EmoJiUtils;
import com.evsavia.nclr.im.entity.IM1C2CChat;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.UniJsonUtil;
import com.evsavia.nclr.widget.CenterTipDialog;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMTextElem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One-to-one chat with user chatId. Each TIMMessage carries an IM1C2CChat JSON in element 0 (a
 * text element, or the bytes of a custom element). A message whose sender (data.userId) is the
 * login user is drawn on the right with the user's avatar; any other on the left with the peer's
 * avatar (setLastAvatar, else the avatar in the message). A time line is shown above a message
 * sent more than five minutes after the one before it. Own messages whose send failed show a
 * resend mark; a long press on any message offers to delete it.
 */
public class ChatC2CListAdapter extends RecyclerView.Adapter<ViewHolder> {

    private static final int TYPE_LEFT = 0;
    private static final int TYPE_RIGHT = 1;
    /**
     * Five minutes in milliseconds (300,000), compared with the gap between the times of
     * consecutive messages.
     */
    private static final long TIME_GAP = 5 * 60 * 1000;

    private final long chatId;
    private final List<TIMMessage> dataList = new ArrayList<>();
    private Context mContext;
    private String lastAvatar;
    private OnDeleteMessageInterface onDeleteMessageInterface;

    public interface OnDeleteMessageInterface {
        /**
         * Called after the user confirms deletion in the dialog; the adapter's own list stays
         * unchanged until remove is called.
         */
        void OnDelete(TIMMessage timMessage);

        /**
         * Called when the resend mark of a failed own message is tapped, with the row's position
         * at tap time, the message and its displayed text.
         */
        void reSendC2CCustomMessage(int position, TIMMessage timMessage, String message);
    }

    public ChatC2CListAdapter(long chatId) {
        this.chatId = chatId;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setOnDeleteMessageInterface(OnDeleteMessageInterface onDeleteMessageInterface) {
        this.onDeleteMessageInterface = onDeleteMessageInterface;
    }

    /**
     * Avatar of the peer, used for every left row.
     */
    public void setLastAvatar(String lastAvatar) {
        this.lastAvatar = lastAvatar;
    }

    /**
     * Copies the given messages into the adapter's own list, so later changes to the caller's list
     * are not seen; null just empties it.
     */
    public void setData(List<TIMMessage> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the end and notifies only that insertion; null is ignored.
     */
    public void add(TIMMessage timMessage) {
        if (timMessage == null) {
            return;
        }
        dataList.add(timMessage);
        notifyItemInserted(dataList.size() - 1);
    }

    /**
     * Finds the message through equals; an unknown message is ignored, and a found one triggers a
     * full refresh.
     */
    public void remove(TIMMessage timMessage) {
        int index = dataList.indexOf(timMessage);
        if (index >= 0) {
            dataList.remove(index);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return dataList.size();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Parses the message JSON on every call; a message that fails to parse, has no data, or
        // has a sender other than the login user goes on the left.
        IM1C2CChat chat = parse(dataList.get(position));
        if (chat != null && chat.getData() != null && isMine(chat.getData().getUserId())) {
            return TYPE_RIGHT;
        }
        return TYPE_LEFT;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_RIGHT ? R.layout.item_chat_msg_right : R.layout.item_chat_msg_left;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TIMMessage timMessage = dataList.get(position);
        IM1C2CChat chat = parse(timMessage);
        IM1C2CChat.IM1C2CChatData data = chat != null ? chat.getData() : null;
        // Side is recomputed from the message, so it matches the layout inflated in
        // onCreateViewHolder for this position.
        boolean mine = getItemViewType(position) == TYPE_RIGHT;

        // Time line
        long time = messageTime(timMessage, data);
        // The first row always qualifies for a time line; a later row qualifies only when it is
        // more than TIME_GAP after the previous one, e.g. previous 600,000 ms and this one 900,001
        // ms gives 300,001 > 300,000 so the line shows, while a gap of exactly 300,000 does not.
        boolean showTime = position == 0;
        if (position > 0) {
            TIMMessage previous = dataList.get(position - 1);
            IM1C2CChat previousChat = parse(previous);
            long previousTime = messageTime(previous, previousChat != null ? previousChat.getData() : null);
            showTime = time - previousTime > TIME_GAP;
        }
        // A time of 0 or less hides the line even when the gap rule would show it.
        holder.setVisibility(R.id.tv_chat_time, showTime && time > 0);
        if (showTime && time > 0) {
            holder.setText(R.id.tv_chat_time, formatTime(time));
        }

        // Avatar
        String avatar;
        if (mine) {
            // Own avatar comes from the cached user info at bind time; with no cached user Glide
            // gets null and shows the fallback image.
            UserInfo userInfo = Cache.getUserInfo();
            avatar = userInfo != null ? userInfo.getAvatar() : null;
        } else {
            avatar = !TextUtils.isEmpty(lastAvatar) ? lastAvatar : (data != null ? data.getAvatar() : null);
        }
        ImageView avatarView = holder.getView(R.id.iv_chat_avatar);
        Glide.with(holder.getContext()).load(avatar).centerCrop().placeholder(R.mipmap.empty_head)
                .dontAnimate().error(R.mipmap.empty_head).fallback(R.mipmap.empty_head).into(avatarView);

        // Text with emoji
        String message = messageText(timMessage, data);
        // Text comes from the parsed data, else the raw element text, else an empty string, so
        // SpannableString never gets null.
        TextView content = holder.getView(R.id.tv_chat_content);
        content.setText(EmoJiUtils.parseEmoJi(1, holder.getContext(), new SpannableString(message), 2));
        // Set again on every bind, so a recycled holder deletes its current message rather than
        // the one it showed before.
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(timMessage);
                return true;
            }
        });

        // Resend mark for own messages that failed
        if (mine) {
            // The mark is visible only while the IM status is SendFail; its click listener is
            // replaced on every bind.
            boolean failed = timMessage.status() == TIMMessageStatus.SendFail;
            holder.setVisibility(R.id.iv_chat_fail, failed);
            holder.getView(R.id.iv_chat_fail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteMessageInterface != null) {
                        // getLayoutPosition is read when the tap happens, so the position reflects
                        // inserts or removals made after binding.
                        onDeleteMessageInterface.reSendC2CCustomMessage(holder.getLayoutPosition(), timMessage, message);
                    }
                }
            });
        }
    }

    private void showDeleteDialog(TIMMessage timMessage) {
        // Without an Activity context or a listener, the long press is still consumed but no
        // dialog appears.
        if (!(mContext instanceof Activity) || onDeleteMessageInterface == null) {
            return;
        }
        CenterTipDialog.getDefault().showTipDialog((Activity) mContext, "提示", "确定删除该消息吗？", "取消", "删除",
                new CenterTipDialog.OnClickListener() {
                    @Override
                    public void onLeftBtnClick() {
                    }

                    @Override
                    public void onRightBtnClick() {
                        // Only the right button deletes; the left button's callback does nothing.
                        onDeleteMessageInterface.OnDelete(timMessage);
                    }
                });
    }

    /**
     * Compares the login user's id, cached as a string, with the numeric sender id; no cached
     * user, an empty id or a non-numeric id gives false, which puts every row on the left.
     */
    private boolean isMine(long userId) {
        UserInfo userInfo = Cache.getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return false;
        }
        try {
            return Long.parseLong(userInfo.getUserId()) == userId;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Raw text of element 0: the text of a text element or the bytes of a custom element.
     */
    private String elementText(TIMMessage timMessage) {
        // Null is returned for no message, no elements, or a first element that is neither text
        // nor custom.
        if (timMessage == null || timMessage.getElementCount() <= 0) {
            return null;
        }
        TIMElem elem = timMessage.getElement(0);
        if (elem instanceof TIMTextElem) {
            return ((TIMTextElem) elem).getText();
        } else if (elem instanceof TIMCustomElem) {
            byte[] bytes = ((TIMCustomElem) elem).getData();
            if (bytes != null && bytes.length > 0) {
                return new String(bytes);
            }
        }
        return null;
    }

    /**
     * Empty text and any parse exception both give null, which callers treat as a message without
     * chat data.
     */
    private IM1C2CChat parse(TIMMessage timMessage) {
        String text = elementText(timMessage);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return UniJsonUtil.getInstance().parse(text, IM1C2CChat.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The chat text; a message that is not an IM1C2CChat shows its raw text.
     */
    private String messageText(TIMMessage timMessage, IM1C2CChat.IM1C2CChatData data) {
        if (data != null && data.getMessage() != null) {
            return data.getMessage();
        }
        String text = elementText(timMessage);
        return text == null ? "" : text;
    }

    /**
     * Milliseconds: the time in the message data, else the IM time (seconds).
     */
    private long messageTime(TIMMessage timMessage, IM1C2CChat.IM1C2CChatData data) {
        // A data time of 0 or less falls back to the IM timestamp, which is in seconds: 1,000 s
        // becomes 1,000,000 ms.
        if (data != null && data.getMessageTime() > 0) {
            return data.getMessageTime();
        }
        return timMessage.timestamp() * 1000;
    }

    /**
     * Picks the pattern by comparing with now: another year gives the date with year, the same
     * year but another day gives month-day and time, and the same day gives time only. Day of year
     * is compared only within the same year, so a year boundary always takes the first branch.
     */
    private String formatTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}

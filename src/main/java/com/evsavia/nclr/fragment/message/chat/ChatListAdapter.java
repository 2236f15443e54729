package com.evsavia.nclr.fragment.message.chat;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.fragment.message.OfficeMessageRecordBeanBase;
import com.evsavia.nclr.im.easyemoji.EmoJiUtils;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.widget.CenterTipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Message list of the service chats (chatId -2 online service, -3 family service).
 * Every row is a message of the service account, drawn on the left with the app icon. The list
 * starts with the welcome messages of the service chats (the two welcome configs, or the app
 * name when none is configured). A long press asks whether to delete the row and hands it to
 * OnDeleteMessageInterface.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ViewHolder> {

    public List<OfficeMessageRecordBeanBase> listData = new ArrayList<>();

    private long chatId;
    private Context mContext;
    private OnDeleteMessageInterface onDeleteMessageInterface;

    public interface OnDeleteMessageInterface {
        void OnDelete(OfficeMessageRecordBeanBase baseMessage);
    }

    public ChatListAdapter(long chatId) {
        this.chatId = chatId;
        if (chatId == -2 || chatId == -3) {
            addWelcomeMessages();
        }
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setOnDeleteMessageInterface(OnDeleteMessageInterface onDeleteMessageInterface) {
        this.onDeleteMessageInterface = onDeleteMessageInterface;
    }

    /**
     * Welcome rows: config message 1 (or the app name when it is empty), then config message 2
     * when it is set.
     */
    private void addWelcomeMessages() {
        String msg1 = Cache.getWelcomeMsg1Config();
        String msg2 = Cache.getWelcomeMsg2Config();
        if (TextUtils.isEmpty(msg1)) {
            msg1 = MyApplication.getApplication().getResources().getString(R.string.app_name);
        }
        listData.add(createRecord(msg1));
        if (!TextUtils.isEmpty(msg2)) {
            listData.add(createRecord(msg2));
        }
    }

    private OfficeMessageRecordBeanBase createRecord(String message) {
        OfficeMessageRecordBeanBase record = new OfficeMessageRecordBeanBase();
        record.setMessage(message);
        record.setMessageTime(System.currentTimeMillis());
        return record;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_msg_left, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OfficeMessageRecordBeanBase item = listData.get(position);
        holder.setVisibility(R.id.tv_chat_time, false);
        holder.setImageByUrl(R.id.iv_chat_avatar, R.mipmap.ic_launcher);
        String message = item.getMessage() == null ? "" : item.getMessage();
        TextView content = holder.getView(R.id.tv_chat_content);
        content.setText(EmoJiUtils.parseEmoJi(1, holder.getContext(), new SpannableString(message), 2));
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(item);
                return true;
            }
        });
    }

    private void showDeleteDialog(OfficeMessageRecordBeanBase item) {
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
                        onDeleteMessageInterface.OnDelete(item);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}

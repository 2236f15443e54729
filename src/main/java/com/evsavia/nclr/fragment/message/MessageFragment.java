package com.evsavia.nclr.fragment.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.base.list.BaseRecyclerListAdapter;
import com.evsavia.nclr.base.list.ViewHolder;
import com.evsavia.nclr.bean.AccessToken;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.fragment.message.chat.ChatListFragment;
import com.evsavia.nclr.fragment.message.chat.UserReadBean;
import com.evsavia.nclr.im.dao.DBHelper;
import com.evsavia.nclr.im.dao.IM1C2CChatEntityDao;
import com.evsavia.nclr.im.dao.IM1C2CChatEntityDaoDao;
import com.evsavia.nclr.im.entity.IM1C2CChat;
import com.evsavia.nclr.im.entity.UpdateMessageListEvent;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息 tab: entries to the system messages (MessageSystemListFragment) and the platform messages
 * (MessagePTListFragment) with their unread counts from api/user/read, and the list of one-to-one
 * conversations read from the local chat store (DBHelper), newest first, each with its unread
 * count. Tapping a conversation marks it read and opens ChatListFragment with (peer id, nickname,
 * avatar).
 * <p>
 * The static helpers keep the local store: saveMessage stores every chat message (sent or
 * received, posted as IM1C2CChat) one row per message, and the row's read flag is the unread
 * state (own messages and messages of the chat that is open are stored as read).
 */
public class MessageFragment extends MVPBaseFragment<MessageContract.View, MessagePresenter> implements MessageContract.View {

    /**
     * Peer id of the chat that is open in ChatListFragment; 0 when none is open.
     */
    public static long chatId;

    /**
     * Last unread counts of the system and platform messages from the server, and whose they are.
     */
    private static int unreadSystem;
    private static int unreadPlatform;
    private static long unreadOf;

    View ll_message_system, ll_message_platform;
    TextView tv_system_count, tv_platform_count, tv_conversation_empty;
    RecyclerView rv_conversation;

    private MessageConversationAdapter adapter;
    private final List<IM1C2CChat> conversations = new ArrayList<>();

    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setBarTitle("消息");
        if (toolbar != null) {
            toolbar.setNavigationIcon(null);
        }
        adapter = new MessageConversationAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, Object data) {
                IM1C2CChat chat = (IM1C2CChat) data;
                long peerId = MessageConversationAdapter.peerId(chat);
                markRead(peerId);
                RouterFragmentActivity.start(getContext(), ChatListFragment.class, Long.valueOf(peerId),
                        MessageConversationAdapter.peerName(chat), MessageConversationAdapter.peerAvatar(chat));
                EventBus.getDefault().post(new CheckUnreadCountEvent());
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, Object data) {
                return false;
            }
        });
        rv_conversation.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_conversation.setAdapter(adapter);
    }

    /**
     * Reloaded on every show: coming back from a chat or a message list shows the new state.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        loadConversations();
        getUserRead();
    }

    public void btnClickListener(View view) {
        switch (view.getId()) {
            case R.id.ll_message_system:
                RouterFragmentActivity.start(getContext(), true, MessageSystemListFragment.class);
                break;
            case R.id.ll_message_platform:
                RouterFragmentActivity.start(getContext(), true, MessagePTListFragment.class);
                break;
        }
    }

    private void loadConversations() {
        if (!isLogin()) {
            conversations.clear();
        } else {
            conversations.clear();
            conversations.addAll(DBHelper.getIntance().getC2CPrivateMessageList(0));
        }
        adapter.setData(new ArrayList<>(conversations));
        tv_conversation_empty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Unread counts of the system and platform messages (api/user/read).
     */
    private void getUserRead() {
        if (!isLogin()) {
            return;
        }
        DefaultRetrofitAPI.api().getUserRead(Cache.getUserInfo().getUserId())
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<UserReadBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<UserReadBean> result) {
                        if (result.getData() == null || tv_system_count == null) {
                            return;
                        }
                        unreadSystem = result.getData().getSystem();
                        unreadPlatform = result.getData().getPlatform();
                        unreadOf = myId();
                        showCount(tv_system_count, unreadSystem);
                        showCount(tv_platform_count, unreadPlatform);
                        EventBus.getDefault().post(new CheckUnreadCountEvent());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    static void showCount(TextView view, int count) {
        if (count > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * A message was sent or received (stored first by MainFragment, which subscribes with a
     * higher priority).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IM1C2CChat chat) {
        loadConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMessageListEvent event) {
        loadConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteUserMessageInDBEvent event) {
        loadConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckUnreadCountEvent event) {
        if (tv_system_count != null) {
            showCount(tv_system_count, unreadSystem);
            showCount(tv_platform_count, unreadPlatform);
        }
    }

    // ---- local chat store ----

    static boolean isLogin() {
        AccessToken token = Cache.getAccessToken();
        UserInfo userInfo = Cache.getUserInfo();
        return token != null && !token.isNull() && userInfo != null && !TextUtils.isEmpty(userInfo.getUserId());
    }

    static long myId() {
        try {
            return Long.parseLong(Cache.getUserInfo().getUserId());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Stores one chat message (one row per message, key peer id + time). Types 5 and 6 are
     * blacklist notices, not messages, and are not stored. A message of the login user, or of the
     * chat that is open, is stored as read.
     */
    public static void saveMessage(IM1C2CChat chat) {
        if (!isLogin() || chat == null || chat.getData() == null) {
            return;
        }
        IM1C2CChat.IM1C2CChatData data = chat.getData();
        if (data.getType() == 5 || data.getType() == 6) {
            return;
        }
        long me = myId();
        long peerId = data.getUserId() == me ? data.getReceiveId() : data.getUserId();
        if (peerId <= 0) {
            return;
        }
        try {
            DBHelper.getIntance().insertC2CPrivateMessage2(chat);
            if (data.getUserId() == me || peerId == chatId) {
                IM1C2CChatEntityDaoDao dao = DBHelper.daoSession.getIM1C2CChatEntityDaoDao();
                IM1C2CChatEntityDao row = dao.load(peerId + data.getMessageTime());
                if (row != null && row.getRead() == 0) {
                    row.setRead(1);
                    dao.update(row);
                }
            }
        } catch (Exception e) {
            LogUtils.e("MessageFragment", "saveMessage failed: " + e.getMessage());
        }
    }

    /**
     * Marks every stored message of the conversation with peerId as read.
     */
    public static void markRead(long peerId) {
        if (!isLogin()) {
            return;
        }
        try {
            DBHelper.getIntance();
            IM1C2CChatEntityDaoDao dao = DBHelper.daoSession.getIM1C2CChatEntityDaoDao();
            List<IM1C2CChatEntityDao> rows = dao.queryBuilder().where(IM1C2CChatEntityDaoDao.Properties.Id.eq(peerId),
                    IM1C2CChatEntityDaoDao.Properties.MyId.eq(myId()), IM1C2CChatEntityDaoDao.Properties.Read.eq(0)).list();
            for (IM1C2CChatEntityDao row : rows) {
                row.setRead(1);
            }
            if (!rows.isEmpty()) {
                dao.updateInTx(rows);
            }
        } catch (Exception e) {
            LogUtils.e("MessageFragment", "markRead failed: " + e.getMessage());
        }
    }

    /**
     * Unread messages of one conversation; all conversations when peerId is 0.
     */
    public static int getUnreadCount(long peerId) {
        if (!isLogin()) {
            return 0;
        }
        try {
            DBHelper.getIntance();
            IM1C2CChatEntityDaoDao dao = DBHelper.daoSession.getIM1C2CChatEntityDaoDao();
            if (peerId == 0) {
                return (int) dao.queryBuilder().where(IM1C2CChatEntityDaoDao.Properties.MyId.eq(myId()),
                        IM1C2CChatEntityDaoDao.Properties.Read.eq(0)).count();
            }
            return (int) dao.queryBuilder().where(IM1C2CChatEntityDaoDao.Properties.Id.eq(peerId),
                    IM1C2CChatEntityDaoDao.Properties.MyId.eq(myId()), IM1C2CChatEntityDaoDao.Properties.Read.eq(0)).count();
        } catch (Exception e) {
            LogUtils.e("MessageFragment", "getUnreadCount failed: " + e.getMessage());
            return 0;
        }
    }

    /**
     * Unread total for the tab badge: conversations plus the system and platform messages.
     */
    public static int getTotalUnreadCount() {
        if (!isLogin()) {
            return 0;
        }
        return getUnreadCount(0) + (unreadOf == myId() ? unreadSystem + unreadPlatform : 0);
    }
}

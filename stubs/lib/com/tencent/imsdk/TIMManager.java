/*
 * Stand-in written from the app's calls (com.zj.uni.support.im, ChatListFragment, ChatC2CListAdapter,
 * MainActivity); it replaces the Tencent IM SDK (com.tencent.imsdk:imsdk, native code only) with an in-process
 * message service.
 */
package com.tencent.imsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The message service. One process runs one logged-in user at a time. Every user has local messages per
 * conversation; a sent message is kept in the sender's and (as a copy) in the receiver's. A copy addressed to the
 * logged-in user is handed to the message listeners at once; one addressed to another user waits until that
 * user logs in and is then handed to the listeners after the login callback. Callbacks run on the caller's
 * thread before the call returns.
 */
public class TIMManager {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_ALREADY_GROUP_MEMBER = 10013;
    static final int ERR_INVALID_GROUP_ID = 10015;

    private static final TIMManager INSTANCE = new TIMManager();

    /** Guards the state below and TIMGroupManager's groups. */
    final Object lock = new Object();
    private boolean initialized;
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig;
    private String loginUser = "";
    private long lastSeq;
    /** owner -> conversation key -> messages, oldest first */
    private final Map<String, Map<String, List<TIMMessage>>> stores = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return false when the context or the configuration is missing
     */
    public boolean init(Context context, TIMSdkConfig config) {
        if (context == null || config == null) {
            return false;
        }
        synchronized (lock) {
            sdkConfig = config;
            initialized = true;
        }
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        synchronized (lock) {
            userConfig = config;
        }
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Makes user the logged-in user (replacing any other), reports the connection, then hands the messages
     * that waited for this user to the message listeners. The signature is not checked: there is no IM server
     * here to verify it, so any non-empty one is taken.
     */
    public void login(String user, String userSig, TIMCallBack cb) {
        List<TIMMessage> waiting = null;
        TIMUserConfig config;
        int error = 0;
        synchronized (lock) {
            if (!initialized) {
                error = ERR_SDK_NOT_INITIALIZED;
            } else if (isEmpty(user) || isEmpty(userSig)) {
                error = ERR_INVALID_PARAMETERS;
            } else {
                loginUser = user;
                waiting = takeWaiting(user);
            }
            config = userConfig;
        }
        if (error != 0) {
            fail(cb, error, error == ERR_SDK_NOT_INITIALIZED ? "sdk not initialized" : "identifier or userSig is empty");
            return;
        }
        if (config != null && config.getConnectionListener() != null) {
            config.getConnectionListener().onConnected();
        }
        if (cb != null) {
            cb.onSuccess();
        }
        if (config != null && config.getRefreshListener() != null) {
            config.getRefreshListener().onRefresh();
        }
        deliver(waiting);
    }

    public void logout(TIMCallBack cb) {
        synchronized (lock) {
            loginUser = "";
        }
        if (cb != null) {
            cb.onSuccess();
        }
    }

    /**
     * The service's side when user logs in on another device: if user is the one logged in here, the session here
     * ends and the status listener hears onForceOffline.
     */
    public void loginElsewhere(String user) {
        TIMUserConfig config;
        synchronized (lock) {
            if (isEmpty(user) || !user.equals(loginUser)) {
                return;
            }
            loginUser = "";
            config = userConfig;
        }
        if (config != null && config.getUserStatusListener() != null) {
            config.getUserStatusListener().onForceOffline();
        }
    }

    /**
     * @return the logged-in user's id, "" when nobody is logged in
     */
    public String getLoginUser() {
        synchronized (lock) {
            return loginUser;
        }
    }

    /**
     * @return the conversation with peer, null for a null or Invalid type
     */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        if (type == null || type == TIMConversationType.Invalid) {
            return null;
        }
        return new TIMConversation(type, peer);
    }

    /**
     * Deletes the logged-in user's local messages with peer (the peer keeps its own).
     *
     * @return false when nobody is logged in
     */
    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        synchronized (lock) {
            if (loginUser.isEmpty() || type == null) {
                return false;
            }
            Map<String, List<TIMMessage>> store = stores.get(loginUser);
            if (store != null) {
                store.remove(key(type, peer == null ? "" : peer));
            }
            return true;
        }
    }

    void send(TIMConversation conversation, TIMMessage msg, boolean keep, TIMValueCallBack<TIMMessage> cb) {
        if (msg == null || msg.getElementCount() == 0) {
            if (msg != null) {
                msg.markFailed(conversation);
            }
            fail(cb, ERR_INVALID_PARAMETERS, "message has no elements");
            return;
        }
        List<TIMMessage> now = new ArrayList<>();
        int error = 0;
        String desc = null;
        synchronized (lock) {
            String sender = loginUser;
            String peer = conversation.getPeer();
            List<String> members = conversation.getType() == TIMConversationType.Group
                    ? TIMGroupManager.getInstance().membersLocked(peer) : null;
            if (sender.isEmpty()) {
                error = ERR_SDK_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (peer.isEmpty()) {
                error = ERR_INVALID_PARAMETERS;
                desc = "no receiver";
            } else if (conversation.getType() == TIMConversationType.C2C) {
                msg.markSent(conversation, sender, ++lastSeq);
                if (keep) {
                    addLocal(sender, conversation, msg);
                }
                TIMMessage copy = msg.copyFor(peer, new TIMConversation(TIMConversationType.C2C, sender));
                if (peer.equals(sender)) {
                    // to oneself: the sent message is already in this conversation
                    copy.delivered = true;
                    now.add(copy);
                } else {
                    route(copy, keep, now);
                }
            } else if (conversation.getType() != TIMConversationType.Group) {
                error = ERR_INVALID_PARAMETERS;
                desc = "cannot send to a " + conversation.getType() + " conversation";
            } else if (members == null) {
                error = ERR_GROUP_NOT_FOUND;
                desc = "group not found: " + peer;
            } else if (!members.contains(sender)) {
                error = ERR_NOT_GROUP_MEMBER;
                desc = "not a member of group " + peer;
            } else {
                msg.markSent(conversation, sender, ++lastSeq);
                if (keep) {
                    addLocal(sender, conversation, msg);
                }
                for (String member : members) {
                    if (!member.equals(sender)) {
                        route(msg.copyFor(member, new TIMConversation(TIMConversationType.Group, peer)), keep, now);
                    }
                }
            }
        }
        if (error != 0) {
            msg.markFailed(conversation);
            fail(cb, error, desc);
            return;
        }
        if (cb != null) {
            cb.onSuccess(msg);
        }
        deliver(now);
    }

    void readMessages(TIMConversation conversation, int count, TIMMessage lastMsg,
                      TIMValueCallBack<List<TIMMessage>> cb) {
        List<TIMMessage> result = new ArrayList<>();
        boolean loggedIn;
        synchronized (lock) {
            loggedIn = !loginUser.isEmpty();
            List<TIMMessage> list = loggedIn ? localList(loginUser, conversation, false) : null;
            if (list != null) {
                int start = list.size() - 1;
                if (lastMsg != null) {
                    int index = list.indexOf(lastMsg);
                    if (index < 0) {
                        while (start >= 0 && list.get(start).getSeq() >= lastMsg.getSeq()) {
                            start--;
                        }
                    } else {
                        start = index - 1;
                    }
                }
                for (int i = start; i >= 0 && (count <= 0 || result.size() < count); i--) {
                    result.add(list.get(i));
                }
            }
        }
        if (!loggedIn) {
            fail(cb, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (cb != null) {
            cb.onSuccess(result);
        }
    }

    boolean removeLocalMessage(TIMMessage msg) {
        synchronized (lock) {
            if (msg.owner == null || msg.getConversation() == null) {
                return false;
            }
            List<TIMMessage> list = localList(msg.owner, msg.getConversation(), false);
            if (list == null || !list.remove(msg)) {
                return false;
            }
            msg.markDeleted();
            return true;
        }
    }

    boolean isInitializedLocked() {
        return initialized;
    }

    String loginUserLocked() {
        return loginUser;
    }

    /** A notice from the service (a dismissed group) for receiver; call with the lock held. */
    void noticeLocked(String receiver, TIMElem elem, List<TIMMessage> now) {
        TIMConversation system = new TIMConversation(TIMConversationType.System, "");
        route(TIMMessage.notice(elem, receiver, system, ++lastSeq), true, now);
    }

    /** Hands messages to the message listeners; a listener answering true ends the chain. */
    void deliver(List<TIMMessage> msgs) {
        if (msgs == null || msgs.isEmpty()) {
            return;
        }
        for (TIMMessageListener listener : messageListeners) {
            if (listener.onNewMessages(new ArrayList<>(msgs))) {
                break;
            }
        }
    }

    private void route(TIMMessage copy, boolean keep, List<TIMMessage> now) {
        if (copy.owner.equals(loginUser)) {
            copy.delivered = true;
            now.add(copy);
            if (keep) {
                addLocal(copy.owner, copy.getConversation(), copy);
            }
        } else if (keep) {
            addLocal(copy.owner, copy.getConversation(), copy);
        }
        // an online message for a user who is not logged in is dropped
    }

    private List<TIMMessage> takeWaiting(String user) {
        List<TIMMessage> waiting = new ArrayList<>();
        Map<String, List<TIMMessage>> store = stores.get(user);
        if (store != null) {
            for (List<TIMMessage> list : store.values()) {
                for (TIMMessage msg : list) {
                    if (!msg.delivered && !msg.isRead()) {
                        msg.delivered = true;
                        waiting.add(msg);
                    }
                }
            }
        }
        Collections.sort(waiting, (a, b) -> Long.compare(a.getSeq(), b.getSeq()));
        return waiting;
    }

    private void addLocal(String owner, TIMConversation conversation, TIMMessage msg) {
        List<TIMMessage> list = localList(owner, conversation, true);
        if (!list.contains(msg)) {
            list.add(msg);
        }
    }

    private List<TIMMessage> localList(String owner, TIMConversation conversation, boolean create) {
        Map<String, List<TIMMessage>> store = stores.get(owner);
        if (store == null) {
            if (!create) {
                return null;
            }
            store = new HashMap<>();
            stores.put(owner, store);
        }
        String key = key(conversation.getType(), conversation.getPeer());
        List<TIMMessage> list = store.get(key);
        if (list == null && create) {
            list = new ArrayList<>();
            store.put(key, list);
        }
        return list;
    }

    private static String key(TIMConversationType type, String peer) {
        return type.name() + ":" + peer;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static void fail(TIMCallBack cb, int code, String desc) {
        if (cb != null) {
            cb.onError(code, desc);
        }
    }

    static void fail(TIMValueCallBack<?> cb, int code, String desc) {
        if (cb != null) {
            cb.onError(code, desc);
        }
    }
}

/*
 * Stand-in written from the app's calls (com.zj.uni.support.im, ChatListFragment, ChatC2CListAdapter,
 * MainActivity); it replaces the Tencent IM SDK (com.tencent.imsdk:imsdk, native code only) with an in-process
 * message service.
 */
package com.tencent.imsdk;

import java.util.List;

/**
 * A conversation of the logged-in user with a peer (a user id for C2C, a group id for Group).
 */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer == null ? "" : peer;
    }

    /**
     * Stores the message on both sides; the receiver's listeners get it when the receiver is (or next
     * becomes) the logged-in user.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMManager.getInstance().send(this, msg, true, cb);
    }

    /**
     * Not stored: handed only to a receiver that is logged in now, otherwise dropped.
     */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMManager.getInstance().send(this, msg, false, cb);
    }

    /**
     * Up to count messages (count <= 0: all), newest first, older than lastMsg when it is given.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        TIMManager.getInstance().readMessages(this, count, lastMsg, cb);
    }

    /**
     * Same as getMessage: the service keeps every message locally.
     */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        TIMManager.getInstance().readMessages(this, count, lastMsg, cb);
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }
}

/*
 * Stand-in written from the app's calls (com.zj.uni.support.im, ChatListFragment, ChatC2CListAdapter,
 * MainActivity); it replaces the Tencent IM SDK (com.tencent.imsdk:imsdk, native code only) with an in-process
 * message service.
 */
package com.tencent.imsdk;

/**
 * The session listeners, handed to TIMManager.setUserConfig before login.
 */
public class TIMUserConfig {
    private TIMUserStatusListener userStatusListener;
    private TIMConnListener connectionListener;
    private TIMGroupEventListener groupEventListener;
    private TIMRefreshListener refreshListener;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
        return this;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener listener) {
        this.connectionListener = listener;
        return this;
    }

    public TIMUserConfig setGroupEventListener(TIMGroupEventListener listener) {
        this.groupEventListener = listener;
        return this;
    }

    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    TIMUserStatusListener getUserStatusListener() {
        return userStatusListener;
    }

    TIMConnListener getConnectionListener() {
        return connectionListener;
    }

    TIMGroupEventListener getGroupEventListener() {
        return groupEventListener;
    }

    TIMRefreshListener getRefreshListener() {
        return refreshListener;
    }
}

/*
 * Stand-in written from the app's calls (com.zj.uni.support.im, ChatListFragment, ChatC2CListAdapter,
 * MainActivity); it replaces the Tencent IM SDK (com.tencent.imsdk:imsdk, native code only) with an in-process
 * message service.
 */
package com.tencent.imsdk;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}

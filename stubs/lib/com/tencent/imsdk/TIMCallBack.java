/*
 * Stand-in written from the app's calls (com.zj.uni.support.im, ChatListFragment, ChatC2CListAdapter,
 * MainActivity); it replaces the Tencent IM SDK (com.tencent.imsdk:imsdk, native code only) with an in-process
 * message service.
 */
package com.tencent.imsdk;

/**
 * Result of an operation that returns no value.
 */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}

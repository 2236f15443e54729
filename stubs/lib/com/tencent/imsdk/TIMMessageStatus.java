/*
 * Stand-in written from the app's calls (com.zj.uni.support.im, ChatListFragment, ChatC2CListAdapter,
 * MainActivity); it replaces the Tencent IM SDK (com.tencent.imsdk:imsdk, native code only) with an in-process
 * message service.
 */
package com.tencent.imsdk;

/**
 * Where a message stands: a new message is Sending until a send ends in SendSucc or SendFail; a received one is
 * SendSucc; a removed one HasDeleted.
 */
public enum TIMMessageStatus {
    Sending,
    SendSucc,
    SendFail,
    HasDeleted
}

/*
 * Stand-in written from the app's calls (com.zj.uni.support.im, ChatListFragment, ChatC2CListAdapter,
 * MainActivity); it replaces the Tencent IM SDK (com.tencent.imsdk:imsdk, native code only) with an in-process
 * message service.
 */
package com.tencent.imsdk;

/**
 * Kinds of group system message: this service produces TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE when a group is
 * dismissed; TIM_GROUP_SYSTEM_CUSTOM_INFO comes only from the IM server's REST interface, which is not here.
 */
public enum TIMGroupSystemElemType {
    INVALID,
    TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE,
    TIM_GROUP_SYSTEM_CUSTOM_INFO
}

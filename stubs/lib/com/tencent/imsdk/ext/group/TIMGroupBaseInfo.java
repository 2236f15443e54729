/*
 * Stand-in written from the app's calls (com.zj.uni.support.im, ChatListFragment, ChatC2CListAdapter,
 * MainActivity); it replaces the Tencent IM SDK (com.tencent.imsdk:imsdk, native code only) with an in-process
 * message service.
 */
package com.tencent.imsdk.ext.group;

/**
 * One entry of TIMGroupManager.getGroupList: a group the logged-in user is a member of.
 */
public class TIMGroupBaseInfo {
    private final String groupId;

    public TIMGroupBaseInfo(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}

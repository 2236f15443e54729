/*
 * Stand-in written from the app's calls (com.zj.uni.support.im, ChatListFragment, ChatC2CListAdapter,
 * MainActivity); it replaces the Tencent IM SDK (com.tencent.imsdk:imsdk, native code only) with an in-process
 * message service.
 */
package com.tencent.imsdk;

/**
 * A group system notice; made by the service (a dismissed group), not by the app.
 */
public class TIMGroupSystemElem extends TIMElem {
    private final TIMGroupSystemElemType subtype;
    private final String groupId;
    private final byte[] userData;

    TIMGroupSystemElem(TIMGroupSystemElemType subtype, String groupId, byte[] userData) {
        type = TIMElemType.GroupSystem;
        this.subtype = subtype;
        this.groupId = groupId;
        this.userData = userData == null ? new byte[0] : userData;
    }

    public TIMGroupSystemElemType getSubtype() {
        return subtype;
    }

    public String getGroupId() {
        return groupId;
    }

    public byte[] getUserData() {
        return userData;
    }

    @Override
    TIMElem copy() {
        return new TIMGroupSystemElem(subtype, groupId, userData.clone());
    }
}

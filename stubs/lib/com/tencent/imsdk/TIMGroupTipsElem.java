/*
 * Stand-in written from the app's calls (com.zj.uni.support.im, ChatListFragment, ChatC2CListAdapter,
 * MainActivity); it replaces the Tencent IM SDK (com.tencent.imsdk:imsdk, native code only) with an in-process
 * message service.
 */
package com.tencent.imsdk;

/**
 * A group event notice (member joined, left, ...). The app only receives the type.
 */
public class TIMGroupTipsElem extends TIMElem {
    TIMGroupTipsElem() {
        type = TIMElemType.GroupTips;
    }

    @Override
    TIMElem copy() {
        return new TIMGroupTipsElem();
    }
}

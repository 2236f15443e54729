/*
 * Stand-in written from the app's calls (com.zj.uni.support.im, ChatListFragment, ChatC2CListAdapter,
 * MainActivity); it replaces the Tencent IM SDK (com.tencent.imsdk:imsdk, native code only) with an in-process
 * message service.
 */
package com.tencent.imsdk;

/**
 * One element of a message. A plain TIMElem is of type Invalid: TIMMessage.getElement returns one for an index
 * it does not hold.
 */
public class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }

    /** The copy the receiver of a message gets, so each side keeps its own elements. */
    TIMElem copy() {
        return new TIMElem();
    }
}

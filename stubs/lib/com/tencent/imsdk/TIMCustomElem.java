/*
 * Stand-in written from the app's calls (com.zj.uni.support.im, ChatListFragment, ChatC2CListAdapter,
 * MainActivity); it replaces the Tencent IM SDK (com.tencent.imsdk:imsdk, native code only) with an in-process
 * message service.
 */
package com.tencent.imsdk;

/**
 * Application-defined bytes; getData never returns null (empty until set).
 */
public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    @Override
    TIMElem copy() {
        TIMCustomElem elem = new TIMCustomElem();
        elem.data = data.clone();
        return elem;
    }
}

package com.evsavia.nclr.im.entity;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * History page of one private conversation, posted by IMMessageMgr.getC2CMessageList. The list is
 * null when loading failed. delete is true when the page was reloaded after a message was deleted.
 */
public class C2CMessagesListEntity {

    private final String userId;
    private final List<TIMMessage> timMessages;
    private boolean delete;

    public C2CMessagesListEntity(String userId, List<TIMMessage> timMessages) {
        this.userId = userId;
        this.timMessages = timMessages;
    }

    /**
     * The peer's user id.
     */
    public String getUserId() {
        return userId;
    }

    public List<TIMMessage> getTimMessages() {
        return timMessages;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}

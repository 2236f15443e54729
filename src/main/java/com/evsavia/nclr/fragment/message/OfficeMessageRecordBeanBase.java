package com.evsavia.nclr.fragment.message;

import java.io.Serializable;

/**
 * One message of the customer-service / system chat (ChatListAdapter rows).
 */
public class OfficeMessageRecordBeanBase implements Serializable {

    private String message;
    /**
     * Time in ms.
     */
    private long messageTime;
    /**
     * Sender id; the logged-in user's id for messages the user sent.
     */
    private String userId;
    private String nickname;
    private String avatar;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

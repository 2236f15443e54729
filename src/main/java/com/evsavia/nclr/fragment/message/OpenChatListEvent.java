/*
 * Immutable, Serializable message that carries a user id and whether the chat belongs to a live
 * room; both values are set in the constructor and only read afterwards.
 */
package com.evsavia.nclr.fragment.message;

import java.io.Serializable;

public class OpenChatListEvent implements Serializable{
    private long userId;
    private boolean isLiveRoomChat;

    public OpenChatListEvent(long userId, boolean isLiveRoomChat) {
        this.userId = userId;
        this.isLiveRoomChat = isLiveRoomChat;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isLiveRoomChat() {
        return isLiveRoomChat;
    }
}

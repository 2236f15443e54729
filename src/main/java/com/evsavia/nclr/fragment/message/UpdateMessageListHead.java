package com.evsavia.nclr.fragment.message;

/**
 * New avatar of the chat peer, for the rows of the open chat.
 */
public class UpdateMessageListHead {

    private final String headUrl;

    public UpdateMessageListHead(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}

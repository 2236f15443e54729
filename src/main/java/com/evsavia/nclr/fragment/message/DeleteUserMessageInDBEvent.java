package com.evsavia.nclr.fragment.message;

/**
 * The conversation with userId was emptied; its entry is removed from the conversation list.
 */
public class DeleteUserMessageInDBEvent {

    private final long userId;

    public DeleteUserMessageInDBEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}

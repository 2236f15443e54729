/*
 * Maps one stored notification onto plain fields: an optional row key, the owner, a numeric
 * category from SystemType, the title, the text and a time. The six-argument constructor sets
 * every field at once, while the empty one leaves them at defaults for the setters.
 */
package com.evsavia.nclr.im.entity;

import java.io.Serializable;

/**
 * A stored system notification, one row of table SYSTEM_NOTIFICATION (SystemNotificationDao).
 */
public class SystemNotification implements Serializable {
    /**
     * A fixed serial version keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Category, stored as its value in MESSAGE_TYPE: 1 system, 2 platform (the type values of the
     * message lists).
     */
    public enum SystemType {
        /**
         * messageType stores getValue(), not ordinal(): SYSTEM is stored as 1 although its ordinal
         * is 0.
         */
        SYSTEM(1),
        PLATFORM(2);

        private final int value;

        SystemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Key; null until inserted.
     */
    private Long _id;
    /**
     * Owner (logged-in user) id.
     */
    private long userId;
    /**
     * SystemType value.
     */
    private int messageType;
    private String title;
    private String content;
    /**
     * Time in ms.
     */
    private long messageTime;

    public SystemNotification() {
    }

    /**
     * _id may be null, as for a row not yet inserted; the other arguments are stored exactly as
     * given.
     */
    public SystemNotification(Long _id, long userId, int messageType, String title, String content, long messageTime) {
        this._id = _id;
        this.userId = userId;
        this.messageType = messageType;
        this.title = title;
        this.content = content;
        this.messageTime = messageTime;
    }

    /**
     * Returns the boxed key, so check it for null before unboxing it to a long.
     */
    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }
}

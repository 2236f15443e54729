/*
 * Holds one stored chat row: the row key, the other party's id, the logged-in user's id, a display
 * name, a message time, a read flag and the whole message as a JSON string. IM1C2CChatEntityDaoDao
 * reads and writes it column by column, and DBHelper fills it when saving messages; DBHelper
 * leaves read at 0.
 */
package com.evsavia.nclr.im.dao;

import java.io.Serializable;

/**
 * 点对点通信历史消息实体类
 */
public class IM1C2CChatEntityDao implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null until a key is set or the database assigns one; a null key lets SQLite choose the row
     * id on insert.
     */
    private Long   _id;
    /**
     * 会话对方用户id
     */
    private long   Id;
    /**
     * 登录用户id
     */
    private long   myId;
    /**
     * 发信人的昵称，我自己的昵称或对方的昵称
     */
    private String name;
    /**
     * 消息时间戳
     */
    private long   messageTime;
    /**
     * 当前用户是否读取此消息
     */
    private int    read;
    /**
     * 点对点通信历史消息json String
     */
    private String IM1C2CChatJsonString;

    public IM1C2CChatEntityDao(Long _id, long Id, long myId, String name, long messageTime,
                               int read, String IM1C2CChatJsonString) {
        this._id = _id;
        this.Id = Id;
        this.myId = myId;
        this.name = name;
        this.messageTime = messageTime;
        this.read = read;
        this.IM1C2CChatJsonString = IM1C2CChatJsonString;
    }

    public IM1C2CChatEntityDao() {
    }

    public Long get_id() {
        return _id;
    }

    /**
     * This overload takes a primitive; the Long overload also accepts null, as when readEntity
     * meets a NULL key.
     */
    public void set_id(long _id) {
        this._id = _id;
    }

    /**
     * getChatId/setChatId and getId/setId read and write the same Id field.
     */
    public long getChatId() {
        return Id;
    }

    public void setChatId(long chatId) {
        this.Id = chatId;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getIM1C2CChatJsonString() {
        return IM1C2CChatJsonString;
    }

    public void setIM1C2CChatJsonString(String IM1C2CChatJsonString) {
        this.IM1C2CChatJsonString = IM1C2CChatJsonString;
    }

    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public long getMyId() {
        return this.myId;
    }

    public void setMyId(long myId) {
        this.myId = myId;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }
}

/*
 * Holds one live-room chat message as the common message head plus a nested payload with the text
 * and the sender's profile figures. The accessors are plain gets and sets with no checks, so unset
 * fields keep Java defaults: null strings, 0 numbers and false.
 */
package com.evsavia.nclr.im.entity;

import java.io.Serializable;

/**
 * Live-room chat message (retCode 10), built field by field by IMLiveKit and posted on EventBus.
 */
public class IM10RoomChat extends BaseEntity {

    /**
     * Null until setData is called, and getData hands back the same object that was set.
     */
    private RoomChatData data;

    public RoomChatData getData() {
        return data;
    }

    public void setData(RoomChatData data) {
        this.data = data;
    }

    /**
     * Must be Serializable because the outer message is Serializable through BaseEntity. A
     * non-serializable payload would make serializing the whole message fail.
     */
    public static class RoomChatData implements Serializable {
        /**
         * The chat text, null when never set.
         */
        private String message;
        /**
         * 1 when the sender manages the room, else 0.
         */
        private int manager;
        private long userId;
        /**
         * The medal figures are longs and stay 0 when the message carries none.
         */
        private long medal;
        private long todayFirstChargeMedal;
        private int anchorLevel;
        private int type;
        private String avatar;
        private int userIdAnchorLevel;
        /**
         * Read through getIsAnchor and set through setIsAnchor rather than an isAnchor accessor;
         * it is false unless set.
         */
        private boolean isAnchor;
        private String nickname;
        private int userLevel;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getManager() {
            return manager;
        }

        public void setManager(int manager) {
            this.manager = manager;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public long getMedal() {
            return medal;
        }

        public void setMedal(long medal) {
            this.medal = medal;
        }

        public long getTodayFirstChargeMedal() {
            return todayFirstChargeMedal;
        }

        public void setTodayFirstChargeMedal(long todayFirstChargeMedal) {
            this.todayFirstChargeMedal = todayFirstChargeMedal;
        }

        public int getAnchorLevel() {
            return anchorLevel;
        }

        public void setAnchorLevel(int anchorLevel) {
            this.anchorLevel = anchorLevel;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getUserIdAnchorLevel() {
            return userIdAnchorLevel;
        }

        public void setUserIdAnchorLevel(int userIdAnchorLevel) {
            this.userIdAnchorLevel = userIdAnchorLevel;
        }

        /**
         * A boolean getter named with the get prefix; callers must use this exact name.
         */
        public boolean getIsAnchor() {
            return isAnchor;
        }

        public void setIsAnchor(boolean isAnchor) {
            this.isAnchor = isAnchor;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }
    }
}

package com.evsavia.nclr.im.entity;

import java.io.Serializable;

/**
 * One-to-one chat message (retCode 200, TCConstants.IM_200_USER_PRIME_MESSAGE), sent as JSON in a
 * TIM text element and stored as JSON in IM1C2CChatEntityDao rows.
 */
public class IM1C2CChat extends BaseEntity {

    /**
     * TCConstants.IM_200_USER_PRIME_MESSAGE; the receivers only keep messages with this code.
     */
    public static final int RET_CODE = 200;

    private IM1C2CChatData data;

    public IM1C2CChat() {
        setRetCode(RET_CODE);
    }

    public IM1C2CChatData getData() {
        return data;
    }

    public void setData(IM1C2CChatData data) {
        this.data = data;
    }

    public static class IM1C2CChatData implements Serializable {
        /**
         * Sender's user id.
         */
        private long userId;
        /**
         * Receiver's user id.
         */
        private long receiveId;
        /**
         * Send time in ms.
         */
        private long messageTime;
        /**
         * Message type; 4 is a text message typed by the user, 5 and 6 are not shown as chat rows.
         */
        private int type;
        private String message;
        /**
         * Sender's nickname, avatar and level.
         */
        private String nickname;
        private String avatar;
        private int anchorLevel;
        /**
         * Receiver's nickname and avatar.
         */
        private String toNickName;
        private String toAvatar;
        /**
         * True for a message sent again after a failure.
         */
        private boolean resend;
        /**
         * True for an automatic (robot) reply.
         */
        private boolean robot;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public long getReceiveId() {
            return receiveId;
        }

        public void setReceiveId(long receiveId) {
            this.receiveId = receiveId;
        }

        public long getMessageTime() {
            return messageTime;
        }

        public void setMessageTime(long messageTime) {
            this.messageTime = messageTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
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

        public int getAnchorLevel() {
            return anchorLevel;
        }

        public void setAnchorLevel(int anchorLevel) {
            this.anchorLevel = anchorLevel;
        }

        public String getToNickName() {
            return toNickName;
        }

        public void setToNickName(String toNickName) {
            this.toNickName = toNickName;
        }

        public String getToAvatar() {
            return toAvatar;
        }

        public void setToAvatar(String toAvatar) {
            this.toAvatar = toAvatar;
        }

        public boolean isResend() {
            return resend;
        }

        public void setResend(boolean resend) {
            this.resend = resend;
        }

        public boolean isRobot() {
            return robot;
        }

        public void setRobot(boolean robot) {
            this.robot = robot;
        }
    }
}

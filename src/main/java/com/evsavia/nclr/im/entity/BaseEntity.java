package com.evsavia.nclr.im.entity;

import java.io.Serializable;

/**
 * Common head of the app's IM messages (JSON in a TIM text element): retCode says which message
 * it is (TCConstants, e.g. 200 private chat, 10 live-room chat, 100 audience list) and groupId the
 * group it belongs to (0 for none).
 */
public class BaseEntity implements Serializable {

    private int retCode;
    private long groupId;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}

package com.evsavia.nclr.im.entity;

/**
 * The account was logged in elsewhere; kickType (e.g. 289 from IMMessageMgr.onForceOffline) is
 * passed on to the login screen as "KickType".
 */
public class KickByOtherUserEvent {

    private final int kickType;

    public KickByOtherUserEvent(int kickType) {
        this.kickType = kickType;
    }

    public int getKickType() {
        return kickType;
    }
}

package com.evsavia.nclr.im.entity;

/**
 * IM connection state, posted by IMMessageMgr when the connection comes up or drops.
 */
public class IMStateEntity {

    public enum STATE {
        STATE_CONNECTED,
        STATE_DISCONNECT
    }

    private final STATE state;

    public IMStateEntity(STATE state) {
        this.state = state;
    }

    public STATE getState() {
        return state;
    }
}

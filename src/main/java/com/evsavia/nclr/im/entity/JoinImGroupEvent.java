package com.evsavia.nclr.im.entity;

/**
 * Asks the app to join its IM group again; IMMessageMgr posts it with IM_CONNECT_FAIR when the
 * connection stays down.
 */
public class JoinImGroupEvent {

    /**
     * The IM connection failed and did not come back.
     */
    public static final int IM_CONNECT_FAIR = 1;

    private final int type;

    public JoinImGroupEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

package com.evsavia.nclr.activity.login;

/**
 * Posted after a successful login; screens that show user-dependent data reload.
 */
public class LoginOkEvent {

    private final int type;

    public LoginOkEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

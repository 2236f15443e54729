package com.evsavia.nclr.activity.login;

/**
 * Posted when the phone binding after a third-party login is done; LoginFragment then finishes
 * the login.
 */
public class LoginFinishEvent {

    private final int type;

    public LoginFinishEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

package com.evsavia.nclr.fragment.me.setting;

/**
 * The user's profile changed; the settings page reloads it.
 */
public class UserChangeEvent {

    private final int type;

    public UserChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

package com.evsavia.nclr.fragment.user;

import com.evsavia.nclr.bean.UserInfo;

/**
 * Profile edit round trip between UserDetailFragment and UserInforFragment: fromType says who
 * sent it, then either a type code or the edited user.
 */
public class UserEditEvent {

    private final int fromType;
    private int type;
    private UserInfo user;

    public UserEditEvent(int fromType, int type) {
        this.fromType = fromType;
        this.type = type;
    }

    public UserEditEvent(int fromType, UserInfo user) {
        this.fromType = fromType;
        this.user = user;
    }

    public int getFromType() {
        return fromType;
    }

    public int getType() {
        return type;
    }

    public UserInfo getUser() {
        return user;
    }
}

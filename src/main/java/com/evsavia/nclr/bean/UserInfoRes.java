package com.evsavia.nclr.bean;

import java.io.Serializable;

/**
 * Login response payload: the user, the access token and the account's phone.
 */
public class UserInfoRes implements Serializable {

    private UserInfo userInfo;
    private String token;
    private String phone;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }
}

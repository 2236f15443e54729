package com.evsavia.nclr.bean;

import java.io.Serializable;

/**
 * The logged-in user's id and access token.
 */
public class AccessToken implements Serializable {

    private String userId;
    private String token;

    public AccessToken(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    /**
     * True when there is no token, i.e. nobody is logged in.
     */
    public boolean isNull() {
        return token == null || token.isEmpty();
    }
}

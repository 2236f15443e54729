package com.evsavia.nclr.im;

import java.io.Serializable;

/**
 * Tencent IM UserSig signed by the server (data of IMSignResultBean).
 */
public class IMSign implements Serializable {

    private String userSig;

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}

package com.evsavia.nclr.fragment.me.wallet;

/**
 * Result for the withdrawal page: fromType 1 a payee account was added (url is its label), 2 the
 * pay password was entered (url is the password).
 */
public class WithdrawalAddEvent {

    private final int fromType;
    private final String url;

    public WithdrawalAddEvent(int fromType, String url) {
        this.fromType = fromType;
        this.url = url;
    }

    public int getFromType() {
        return fromType;
    }

    public String getUrl() {
        return url;
    }
}

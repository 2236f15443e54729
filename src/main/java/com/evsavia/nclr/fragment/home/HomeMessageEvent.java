package com.evsavia.nclr.fragment.home;

/**
 * A notice line for the Home and College pages.
 */
public class HomeMessageEvent {

    private final String message;

    public HomeMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

package com.evsavia.nclr.bean;

/**
 * Sticky EventBus event from the splash ad: title is the link type ("0" web page, "1" banner
 * detail list), url the link. MainActivity opens it.
 */
public class OpenWebViewEvent {

    private final String title;
    private final String url;

    public OpenWebViewEvent(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}

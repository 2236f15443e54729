package com.evsavia.nclr.bean;

import java.io.Serializable;

/**
 * A launch / banner image: picture, title, the address it opens and the period (milliseconds)
 * in which it is shown.
 */
public class BannerBean implements Serializable {

    private String imageUrl;
    private String title;
    private String targetUrl;
    private long startTime;
    private long endTime;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}

package com.evsavia.nclr.fragment.find.needs.instructions;

/**
 * Delete tap in a picture grid: getFromType() names the grid (the adapter's fromType), getType()
 * the position of the picture and getUrl() its address.
 */
public class PicSeleteEvent {

    private final long fromType;
    private final long type;
    private final String url;

    public PicSeleteEvent(int fromType, int position, String url) {
        this.fromType = fromType;
        this.type = position;
        this.url = url;
    }

    public long getFromType() {
        return fromType;
    }

    public long getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}

package com.evsavia.nclr.fragment.find.needs;

/**
 * A demand changed (joined, finished, appraised, ...); the demand detail page reloads.
 */
public class NeedLoadEvent {

    private final long type;

    public NeedLoadEvent(long type) {
        this.type = type;
    }

    public long getType() {
        return type;
    }
}

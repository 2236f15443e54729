package com.evsavia.nclr.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Debounced click listener: a click within intervalMs of the last accepted click goes to
 * onFastClick, any other to onSingleClick. Only single clicks restart the interval.
 */
public abstract class CustomClickListener implements View.OnClickListener {

    private static final int DEFAULT_INTERVAL_MS = 1000;

    private final int intervalMs;
    private long lastClickTime;

    public CustomClickListener() {
        this(DEFAULT_INTERVAL_MS);
    }

    public CustomClickListener(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            onFastClick(v);
        } else {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    protected abstract void onSingleClick(View v);

    protected abstract void onFastClick(View v);
}

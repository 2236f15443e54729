package com.evsavia.nclr.utils;

import android.os.SystemClock;

/**
 * Click debounce shared by the whole app.
 */
public final class Utils {

    private static final long MIN_CLICK_INTERVAL_MS = 500;
    private static long lastClickTime;

    private Utils() {
    }

    /**
     * True when the previous call was less than 500 ms ago. Only calls that return false restart
     * the interval.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

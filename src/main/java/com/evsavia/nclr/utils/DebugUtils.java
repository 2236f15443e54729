package com.evsavia.nclr.utils;

import com.evsavia.nclr.BuildConfig;

/**
 * Debug assertions: a failure throws in debug builds and is only logged in release builds.
 */
public final class DebugUtils {

    private static final String TAG = "DebugUtils";

    private DebugUtils() {
    }

    public static void assertNotNull(Object object, String message) {
        if (object != null) {
            return;
        }
        if (BuildConfig.DEBUG) {
            throw new NullPointerException(message);
        }
        LogUtils.e(TAG, message);
    }
}

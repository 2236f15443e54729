/*
 * A single static check of whether the running Android release is Honeycomb (API 11) or later.
 */
package com.evsavia.nclr.utils;

import android.os.Build;

/**
 * Android version checks.
 */
public final class SDKVersionUtils {

    private SDKVersionUtils() {
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}

package com.evsavia.nclr.utils;

import android.content.Context;

/**
 * Status bar height in px; same lookup as DisplayUtils.getStatusHeight(), on the given context.
 */
public final class StatusBarHeightUtil {

    private StatusBarHeightUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        return DisplayUtils.getStatusHeight(context.getResources());
    }
}

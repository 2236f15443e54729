package com.evsavia.nclr.utils;

import android.util.Log;

import com.evsavia.nclr.BuildConfig;

/**
 * Log wrapper switched by BuildConfig.ENABLE_PRINT_LOG. A null message is logged as "null"
 * instead of making android.util.Log throw.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.ENABLE_PRINT_LOG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    /**
     * Formats with String.format, for example e(TAG, "type = %s", type). A format that does not
     * match its arguments is logged unformatted.
     */
    public static void e(String tag, String format, Object... args) {
        if (BuildConfig.ENABLE_PRINT_LOG) {
            Log.e(tag, format(format, args));
        }
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.ENABLE_PRINT_LOG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.ENABLE_PRINT_LOG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }
}

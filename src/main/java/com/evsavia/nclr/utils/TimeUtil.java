package com.evsavia.nclr.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Local time as yyyyMMddHHmmss, safe in file names: 2022-02-26 19:24:43 gives "20220226192443".
     */
    public static String getTime(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(millis));
    }
}

package com.evsavia.nclr.utils;

import java.util.regex.Pattern;

/**
 * Input checks of the login and register screens.
 */
public final class StringUtils {

    /**
     * Mainland China mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern CHINA_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private StringUtils() {
    }

    /**
     * Same rule as StringUtil.isEmpty: null or "".
     */
    public static boolean isEmpty(String str) {
        return StringUtil.isEmpty(str);
    }

    public static boolean isUniChinaPhoneLegal(String phone) {
        return phone != null && CHINA_MOBILE.matcher(phone).matches();
    }
}

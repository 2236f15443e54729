package com.evsavia.nclr.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * String and number formatting.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * True for null and "". Blank text such as " " is not empty; callers trim first.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * At most two decimals, trailing zeros dropped, half-up: 100.0 gives "100", 9.5 gives "9.5",
     * 19.999 gives "20".
     */
    public static String formatNumber2ForDiamonds(double number) {
        BigDecimal value = BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        if (value.signum() == 0) {
            return "0";
        }
        return value.toPlainString();
    }

    /**
     * The whole part only, cut towards zero, so the result parses with Integer.valueOf: 99.9 gives
     * "99", 5.0 gives "5".
     */
    public static String formatNumberToInt(double number) {
        return BigDecimal.valueOf(number).setScale(0, RoundingMode.DOWN).toPlainString();
    }

    /**
     * Cuts str to at most cnLength Chinese characters, where a Chinese (or other non-ASCII)
     * character counts 1 and an ASCII character counts half: with 6, "一二三四五六七" gives
     * "一二三四五六" and "abcdefghijklmn" gives "abcdefghijkl".
     */
    public static String getSubStringByCNlength(String str, int cnLength) {
        if (str == null) {
            return null;
        }
        int limit = cnLength * 2;
        int used = 0;
        int end = 0;
        while (end < str.length()) {
            int codePoint = str.codePointAt(end);
            int weight = codePoint < 0x80 ? 1 : 2;
            if (used + weight > limit) {
                break;
            }
            used += weight;
            end += Character.charCount(codePoint);
        }
        return str.substring(0, end);
    }
}

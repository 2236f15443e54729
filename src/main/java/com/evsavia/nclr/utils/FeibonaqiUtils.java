package com.evsavia.nclr.utils;

/**
 * Fibonacci numbers for retry back-off (delay in seconds = fibonacciNormal(attempt)).
 */
public final class FeibonaqiUtils {

    private FeibonaqiUtils() {
    }

    /**
     * F(n) with F(1) = F(2) = 1: 1, 1, 2, 3, 5, 8, ... ; n <= 0 gives 0. Iterative, so large n
     * costs no stack (it overflows int past n = 46).
     */
    public static int fibonacciNormal(int n) {
        if (n <= 0) {
            return 0;
        }
        int previous = 0;
        int current = 1;
        for (int i = 1; i < n; i++) {
            int next = previous + current;
            previous = current;
            current = next;
        }
        return current;
    }
}

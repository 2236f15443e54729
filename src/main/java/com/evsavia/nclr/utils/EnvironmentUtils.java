/*
 * Exposes two build-time constants through static methods so callers don't read BuildConfig
 * directly; neither class can be instantiated.
 */
package com.evsavia.nclr.utils;

import com.evsavia.nclr.BuildConfig;

/**
 * Build and environment switches, read from BuildConfig.
 */
public final class EnvironmentUtils {

    private EnvironmentUtils() {
    }

    public static final class GeneralParameters {

        private GeneralParameters() {
        }

        public static boolean isTestMode() {
            return BuildConfig.ENABLE_TEST_MODE;
        }

        public static String getProcessAppVersion() {
            return BuildConfig.VERSION_NAME;
        }
    }
}

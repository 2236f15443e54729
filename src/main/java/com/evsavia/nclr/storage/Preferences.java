package com.evsavia.nclr.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.evsavia.nclr.application.MyApplication;

/**
 * The app's key/value store (its own file: the privacy consent that SplashActivity keeps in
 * "uni_share_preference" outlives a wipe of these preferences).
 */
public final class Preferences {

    public static final String NAME = "app_preferences";

    private Preferences() {
    }

    private static SharedPreferences preferences() {
        return MyApplication.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor edit() {
        return preferences().edit();
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }
}

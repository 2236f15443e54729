package com.evsavia.nclr.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.evsavia.nclr.application.MyApplication;

/**
 * The app's key/value store: the shared preferences file "uni_share_preference".
 */
public final class Preferences {

    public static final String NAME = "uni_share_preference";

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

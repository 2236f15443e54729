package com.evsavia.nclr.utils;

import android.view.View;

/**
 * Hides the soft keyboard; same as KeyboardUtil.hideKeyboard.
 */
public final class InputMethodUtils {

    private InputMethodUtils() {
    }

    public static void hideSoftInput(View view) {
        KeyboardUtil.hideKeyboard(view);
    }
}

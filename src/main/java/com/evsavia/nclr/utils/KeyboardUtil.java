package com.evsavia.nclr.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers for the chat input.
 */
public final class KeyboardUtil {

    /**
     * Assumed keyboard height before one has been seen.
     */
    private static final int DEFAULT_KEYBOARD_HEIGHT_DP = 260;
    /**
     * A difference below this between window and visible frame is a bar, not a keyboard.
     */
    private static final int MIN_KEYBOARD_HEIGHT_DP = 100;

    private static int lastKeyboardHeight;

    private KeyboardUtil() {
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The keyboard height in px: measured from the activity window when the keyboard is open,
     * otherwise the last height measured, otherwise 260dp.
     */
    public static int getKeyboardHeight(Context context) {
        if (context instanceof Activity) {
            View decor = ((Activity) context).getWindow().getDecorView();
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            int covered = decor.getRootView().getHeight() - visible.bottom;
            if (covered > DisplayUtils.dp2px(MIN_KEYBOARD_HEIGHT_DP)) {
                lastKeyboardHeight = covered;
            }
        }
        return lastKeyboardHeight > 0 ? lastKeyboardHeight : DisplayUtils.dp2px(DEFAULT_KEYBOARD_HEIGHT_DP);
    }
}

package com.evsavia.nclr.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.evsavia.nclr.application.MyApplication;

/**
 * Screen metrics of the application's display.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    private static DisplayMetrics metrics() {
        return MyApplication.getApplication().getResources().getDisplayMetrics();
    }

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getWidthPixels() {
        return metrics().widthPixels;
    }

    /**
     * The usable height, without the navigation bar.
     */
    public static int getHeightPixels() {
        return metrics().heightPixels;
    }

    /**
     * Height of the status bar in px, 0 when the system defines none.
     */
    public static int getStatusHeight() {
        return getStatusHeight(MyApplication.getApplication().getResources());
    }

    static int getStatusHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Height of the on-screen navigation keys in px: the real display height minus the usable
     * height; 0 without virtual keys.
     */
    @SuppressWarnings("deprecation")
    public static int getHasVirtualKey(Activity activity) {
        if (activity == null) {
            return 0;
        }
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }
}

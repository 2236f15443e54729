package com.evsavia.nclr.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evsavia.nclr.application.MyApplication;

import java.lang.reflect.Field;

/**
 * System-level workarounds.
 */
public final class SystemUtil {

    private static final String TAG = "SystemUtil";
    private static final String[] IMM_VIEW_FIELDS = {"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};

    private SystemUtil() {
    }

    /**
     * Works around the InputMethodManager leak: the process-wide InputMethodManager keeps the
     * last focused views, and with them a destroyed Activity. Every such reference whose Activity
     * is finishing or destroyed is cleared. Fields the platform hides or lacks are skipped.
     */
    public static void fixMemoryLeak() {
        InputMethodManager imm = (InputMethodManager) MyApplication.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : IMM_VIEW_FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View) {
                    Activity activity = findActivity(((View) value).getContext());
                    if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                        field.set(imm, null);
                    }
                }
            } catch (Throwable t) {
                LogUtils.d(TAG, "fixMemoryLeak: skip " + name + ": " + t.getClass().getSimpleName());
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

/*
 * A lazily created singleton that forwards short and long toast requests to ToastUtils, passing
 * the application from MyApplication as the context.
 */
package com.evsavia.nclr.utils;

import com.evsavia.nclr.application.MyApplication;

/**
 * Toasts without a Context argument: every call goes to ToastUtils with the application.
 */
public class PromptUtils {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object.
     */
    private static volatile PromptUtils instance;

    private PromptUtils() {
    }

    public static PromptUtils getInstance() {
        if (instance == null) {
            synchronized (PromptUtils.class) {
                if (instance == null) {
                    instance = new PromptUtils();
                }
            }
        }
        return instance;
    }

    public void showShortToast(String msg) {
        ToastUtils.showShortToast(MyApplication.getApplication(), msg);
    }

    public void showLongToast(String msg) {
        ToastUtils.showLongToast(MyApplication.getApplication(), msg);
    }
}

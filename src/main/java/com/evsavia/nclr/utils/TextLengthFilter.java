package com.evsavia.nclr.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.evsavia.nclr.application.MyApplication;

/**
 * Caps the text at maxLength chars like InputFilter.LengthFilter, and toasts toastMessage (when
 * not empty) each time input is cut.
 */
public class TextLengthFilter implements InputFilter {

    private final int maxLength;
    private final String toastMessage;

    public TextLengthFilter(int maxLength, String toastMessage) {
        this.maxLength = maxLength;
        this.toastMessage = toastMessage;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        showToast();
        if (keep <= 0) {
            return "";
        }
        keep += start;
        // Never split a surrogate pair (emoji) in two.
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            keep--;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }

    private void showToast() {
        if (!TextUtils.isEmpty(toastMessage)) {
            ToastUtils.showShortToast(MyApplication.getApplication(), toastMessage);
        }
    }
}

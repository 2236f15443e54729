package com.evsavia.nclr.api.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.result.DataResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Subscriber for every API call. A response whose code is SUCCESS_CODE (200) goes to
 * onSuccess(); any other code, a missing body and any error (network, HTTP, parsing) go to
 * onFailure(code, message), errors with code -1. By default onFailure shows the message as a
 * toast.
 */
public abstract class BaseObserver<T extends DataResult<?>> implements Observer<T> {

    private static final String TAG = "BaseObserver";

    public static final int SUCCESS_CODE = 200;
    /**
     * Code passed to onFailure for errors that carry no server code.
     */
    public static final int ERROR_CODE = -1;

    public abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t == null) {
            onFailure(ERROR_CODE, "服务器无响应");
        } else if (t.getCode() == SUCCESS_CODE) {
            onSuccess(t);
        } else {
            // Never null: Kotlin overrides declare the message non-null.
            onFailure(t.getCode(), t.getMessage() == null ? "" : t.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
        onFailure(ERROR_CODE, "网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }

    /**
     * Shows msg as a short toast (on the main thread, whichever thread this runs on).
     */
    public void onFailure(int code, final String msg) {
        if (TextUtils.isEmpty(msg) || MyApplication.getApplication() == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

package com.evsavia.nclr.utils;

import com.evsavia.nclr.base.mvp.BaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 2 scheduler helpers for API calls: work on the io pool, results on the main thread.
 */
public final class SwitchSchedulers {

    private SwitchSchedulers() {
    }

    /**
     * subscribeOn(io) + observeOn(main thread); use with compose(..).
     */
    public static <T> ObservableTransformer<T, T> toMainThread() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * The presenter form: same threads as toMainThread(). The view is the presenter's view; the
     * transformer needs nothing from it.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(BaseView view) {
        return toMainThread();
    }

    /**
     * Disposes a subscription that is still running; null or already disposed is ignored.
     */
    public static void unsubscribe(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}

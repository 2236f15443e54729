package com.evsavia.nclr.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.evsavia.nclr.base.mvp.BaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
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
     * The presenter form: toMainThread(), bound to the presenter's view (its fragment or activity):
     * an answer or error that comes once the view is destroyed is dropped, as the presenter has
     * lost its view then.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(BaseView view) {
        return upstream -> upstream.compose(SwitchSchedulers.<T>toMainThread())
                .takeWhile(answer -> isOpen(view))
                .onErrorResumeNext((Function<Throwable, Observable<T>>) error -> isOpen(view) ? Observable.error(error) : Observable.empty());
    }

    private static boolean isOpen(BaseView view) {
        // a destroyed fragment's lifecycle starts again at INITIALIZED, an activity's stays DESTROYED
        return view instanceof LifecycleOwner && ((LifecycleOwner) view).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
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

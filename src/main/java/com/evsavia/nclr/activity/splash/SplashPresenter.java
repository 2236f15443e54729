/*
 * Fetches the splash entry over the network and runs the skip countdown, reporting back through
 * SplashContract.View. Only the countdown's Disposable is kept in the field, so clearDisposables
 * stops only that timer. It is the one the activity must end before leaving.
 */
package com.evsavia.nclr.activity.splash;

import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.mvp.BasePresenterImpl;
import com.evsavia.nclr.fragment.home.slideshowLsit;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.SwitchSchedulers;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SplashPresenter extends BasePresenterImpl<SplashContract.View>
        implements SplashContract.Presenter {
    private Disposable disposable;

    public SplashPresenter() {
    }

    @Override
    public void getDiscoverTypes() {
        // Every outcome ends in view.setDiscoverTypes, with null on error or failure. The view
        // therefore always moves on to its skip logic. The base handlers run after the view is
        // told.
        DefaultRetrofitAPI.api().indexOpen()
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<slideshowLsit> >() {
                    @Override
                    public void onSuccess(DataResult<slideshowLsit> discoverTypesData) {
                        view.setDiscoverTypes(discoverTypesData.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setDiscoverTypes(null);
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        view.setDiscoverTypes(null);
                        super.onFailure(code, error);
                    }
                });
    }

    @Override
    public void countDownSkip(int time) {

        // Emits 0, 1, 2 … immediately and then once per second. Each value n becomes time − n. The
        // subscription ends when n reaches time, so for time 4 the view sees 4 down to 0 and no
        // negative value. Storing the Disposable in the outer field lets clearDisposables end the
        // timer early. A second call replaces the stored reference with the newest one.
        Observable.interval(0, 1000L, TimeUnit.MILLISECONDS)
                .compose(SwitchSchedulers.applySchedulers(view))
                .subscribe(new Observer<Long>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        SplashPresenter.this.disposable = d;
                    }

                    @Override
                    public void onNext(final Long numEvents) {
                        if (view != null) {
                            view.setButtonStatus(time - numEvents.intValue());
                        }
                        if (numEvents.intValue() >= time) {
                            SwitchSchedulers.unsubscribe(disposable);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    private void updateUserAvatar(String imgUrl, String userId, String accId, int userPosition, long time) {
    }

    private void tokenUpdate() {
        DefaultRetrofitAPI.api().tokenUpdate()
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<String> >() {
                    @Override
                    public void onSuccess(DataResult<String> loginInfoBean) {

                    }
                });
    }

    @Override
    public void clearDisposables() {
        SwitchSchedulers.unsubscribe(disposable);
    }
}

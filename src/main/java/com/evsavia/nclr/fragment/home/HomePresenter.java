/*
 * Fetches the home index for the home screen and hands the result to the view. getHome sends the
 * request through DefaultRetrofitAPI and applies the scheduler transformer built from the view. On
 * success it calls view.setHome with the payload. On failure it lets BaseObserver handle the code
 * and message first, then calls view.error.
 */
package com.evsavia.nclr.fragment.home;

import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.mvp.BasePresenterImpl;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.SwitchSchedulers;

import io.reactivex.disposables.Disposable;

public class HomePresenter extends BasePresenterImpl<HomeContract.View> implements HomeContract.Presenter {
    @Override
    public void getHome() {
        DefaultRetrofitAPI.api().getHomeIndex().compose(SwitchSchedulers.<DataResult<HomeBean>>applySchedulers(view))
                .subscribe(new BaseObserver<DataResult<HomeBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<HomeBean> response) {
                        // Passes the payload through unchanged. setHome calls toString on it, so a
                        // null payload fails there.
                        view.setHome(response.getData());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The base handling runs before the view switches to its error state.
                        super.onFailure(code, msg);
                        view.error();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    @Override
    public void getHomeNewIn() {

    }
}

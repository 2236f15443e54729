/*
 * Loads pages of company users for MarketUserContract.View through the Retrofit API and delivers
 * each successful page to the view's updateResultList.
 */
package com.evsavia.nclr.fragment.home;

import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.list.ListBasePresenterImpl;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.SwitchSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MarketUserPresenter extends ListBasePresenterImpl<MarketUserContract.View, companyUser> implements MarketUserContract.Presenter {

    private CompositeDisposable mCompositeDisposable;

    @Override
    public void getList(int page, int size) {
    }

    public void clearmCompositeDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public void getUserList(int page, int size, String strSearch) {
        // page, size and strSearch go straight to getUserCompanyList. The stream is composed with
        // SwitchSchedulers.applySchedulers bound to the view before subscribing.
        DefaultRetrofitAPI.api().getUserCompanyList(page, size,strSearch)
                .compose(SwitchSchedulers.<DataResult<List<companyUser>>>applySchedulers(view)).subscribe(new BaseObserver<DataResult<List<companyUser>>>() {
                    @Override
                    public void onSuccess(DataResult<List<companyUser>> result) {
                        // Only the data part of the result reaches the view; failures and errors
                        // are left to BaseObserver's own handling.
                        view.updateResultList(result.getData());
                    }


                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                });
    }
}

/*
 * Fetches record lists from the API and hands them to the attached view. Each request switches
 * schedulers through the view. On success it passes the response data straight to one view
 * callback: getList feeds updateResultList and continueList feeds continueResultList. Failures and
 * errors go to the BaseObserver defaults unchanged.
 */
package com.evsavia.nclr.fragment.me.member;

import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.list.ListBasePresenterImpl;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.SwitchSchedulers;

import java.util.List;

public class InverstListPresenter extends ListBasePresenterImpl<InverstListContract.View, InverstListBean>
        implements InverstListContract.Presenter {

    @Override
    public void getList(int page, int limit, String type) {
        // The page, limit and type arguments go to the API as given, so any paging state has to be
        // kept by the caller.
        DefaultRetrofitAPI.api()
                .getInverstList(page, limit, type)
                .compose(SwitchSchedulers.applySchedulers(view))
                .subscribe(new BaseObserver<DataResult<List<InverstListBean>>>() {
                    @Override
                    public void onSuccess(DataResult<List<InverstListBean>> result) {
                        // Only the payload from DataResult reaches the view; the wrapper around it
                        // stops here.
                        view.updateResultList(result.getData());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void continueList(int status, int flag) {
        // Uses the same pipeline as getList, but calls the continueList endpoint with status and
        // flag passed through.
        DefaultRetrofitAPI.api()
                .continueList(status, flag)
                .compose(SwitchSchedulers.applySchedulers(view))
                .subscribe(new BaseObserver<DataResult<List<InverstListBean>>>() {
                    @Override
                    public void onSuccess(DataResult<List<InverstListBean>> result) {
                        view.continueResultList(result.getData());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}

/*
 * Issues the profile-area network calls through DefaultRetrofitAPI and hands the results to the
 * attached MyContract.View. Each public method builds one request, applies the SwitchSchedulers
 * transformer and subscribes a BaseObserver whose onSuccess drives the view. getLoak also saves
 * version-lock settings into Preferences. Every observer keeps the Disposable it receives in
 * onSubscribe in its own private field, and success callbacks call through the presenter's view
 * field.
 */
package com.evsavia.nclr.fragment.me;

import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.mvp.BasePresenterImpl;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.storage.Preferences;
import com.evsavia.nclr.utils.SwitchSchedulers;

import io.reactivex.disposables.Disposable;

/**
 * Typed to MyContract.View so the inherited view field exposes the mineSuccess, versionLockSuccess
 * and userSuccess callbacks used below.
 */
public class MyPresenter extends BasePresenterImpl<MyContract.View> implements MyContract.Presenter {


    /**
     * Passes the response data straight to mineSuccess without a null check, unlike getLoak, so
     * the view receives null when the response carries no data.
     */
    public void getMine() {

        DefaultRetrofitAPI.api().getMine()
                .compose(SwitchSchedulers.<DataResult<MyCenterInfo>>toMainThread())
                .subscribe(new BaseObserver<DataResult<MyCenterInfo>>() {
                    private Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<MyCenterInfo> dataResult) {
                        MyCenterInfo myCenterInfo = dataResult.getData();
                        view.mineSuccess(myCenterInfo);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    /**
     * Fetches version-lock settings, shows them on the view, then saves each non-empty string
     * field under its own fixed Preferences key.
     */
    public void getLoak() {
        DefaultRetrofitAPI.api().versionLock()
                .compose(SwitchSchedulers.<DataResult<VersionLock>>toMainThread())
                .subscribe(new BaseObserver<DataResult<VersionLock>>() {

                    private Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<VersionLock> dataResult) {
                        // A response without data reaches neither the view nor the preferences.
                        if (dataResult.getData() == null) {
                            return;
                        }
                        // The view is notified before any Preferences write, so code inside
                        // versionLockSuccess that reads these keys still sees the previously
                        // stored values.
                        view.versionLockSuccess(dataResult.getData());
                        VersionLock versionLock = dataResult.getData();
                        // A field is saved only when it is non-null and non-empty, so a missing
                        // value keeps the old one. If isLock() returns "" the earlier stored
                        // isLock stays, while a topUpRatio of "1.5" is still written. Each key
                        // gets its own edit() and commit().
                        if (versionLock.isLock() != null && !versionLock.isLock().isEmpty()) {
                            Preferences.edit().putString("isLock", versionLock.isLock()).commit();
                        }
                        if (versionLock.getTopUpRatio() != null && !versionLock.getTopUpRatio().isEmpty()) {
                            Preferences.edit().putString("topUpRatio", versionLock.getTopUpRatio()).commit();
                        }
                        if (versionLock.getServiceCharge() != null && !versionLock.getServiceCharge().isEmpty()) {
                            Preferences.edit().putString("serviceCharge", versionLock.getServiceCharge()).commit();
                        }
                        if (versionLock.getGoldNumber() != null && !versionLock.getGoldNumber().isEmpty()) {
                            Preferences.edit().putString("goldNumber", versionLock.getGoldNumber()).commit();
                        }
                        if (versionLock.getHasDealPassword() != null && !versionLock.getHasDealPassword().isEmpty()) {
                            Preferences.edit().putString("hasDealPassword", versionLock.getHasDealPassword()).commit();
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    /**
     * Forwards getSuccess() of the returned MyCenterInfo to userSuccess. The data is dereferenced
     * directly, so a response without data raises a NullPointerException inside onSuccess.
     */
    public void getUserPersonal(String wxtoken) {

        DefaultRetrofitAPI.api().getUserPersonal(wxtoken)
                .compose(SwitchSchedulers.<DataResult<MyCenterInfo>>toMainThread())
                .subscribe(new BaseObserver<DataResult<MyCenterInfo>>() {
                    private Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<MyCenterInfo> dataResult) {
                        MyCenterInfo myCenterInfo = dataResult.getData();
                        view.userSuccess(myCenterInfo.getSuccess());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    /**
     * Sends the given UserInfo to the server; a successful response updates nothing on the view.
     */
    public void setUserInformation(UserInfo userInfo) {
        DefaultRetrofitAPI.api().setUserInformation(userInfo)
                .compose(SwitchSchedulers.<DataResult<MyCenterInfo>>toMainThread())
                .subscribe(new BaseObserver<DataResult<MyCenterInfo>>() {

                    private Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<MyCenterInfo> dataResult) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    /**
     * On success this reuses mineSuccess with null, so every view's mineSuccess must accept a null
     * argument.
     */
    public void bindWeChat(String wx) {
        DefaultRetrofitAPI.api().userBindWx(wx)
                .compose(SwitchSchedulers.<DataResult<NullBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {

                    private Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<NullBean> dataResult) {
                        view.mineSuccess(null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }


}

/*
 * Sends login, SMS, registration and password-reset requests through DefaultRetrofitAPI and
 * reports the outcome to the view. The phone, account and third-party login paths share one
 * success routine: cache the returned user info, copy the user id and phone into the cached
 * object, cache it again, save an AccessToken for that user id, then call view.loginSuccess().
 * getSms, userRegister and forgetPassword share the single disposable field: each one first
 * cancels whatever that field holds, records its own subscription, and disposes it when a result
 * arrives. On failure or error, every request hides the view's dialog before passing the event on
 * to BaseObserver.
 */
package com.evsavia.nclr.activity.login;

import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.mvp.BasePresenterImpl;
import com.evsavia.nclr.bean.AccessToken;
import com.evsavia.nclr.bean.UserInfoRes;
import com.evsavia.nclr.result.AccessTokenResultBean;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.SwitchSchedulers;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Subscription of the latest getSms, userRegister or forgetPassword call; the login calls do
     * not store theirs here, so clearDisposables cannot cancel them.
     */
    private Disposable disposable;

    @Override
    public void userLogin(String phone, String smscode) {
        // The phone number is sent as the account with an empty password and the SMS code; the
        // last argument is the fixed string "0".
        DefaultRetrofitAPI.api().getLogin(phone,  "", smscode, "0")
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<UserInfoRes>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onSuccess(DataResult<UserInfoRes> bean) {
                        // A null response or null data stores nothing and calls neither
                        // loginSuccess nor hideDialog.
                        if (bean != null && bean.getData() != null) {
                            // addUserInfo must run before getUserInfo, because the following lines
                            // change the cached object and then store it again so it also holds
                            // the user id and phone from the response.
                            Cache.addUserInfo(bean.getData().getUserInfo());
                            Cache.getUserInfo().setUserId(bean.getData().getUserInfo().getUserId());
                            Cache.getUserInfo().setPhone(bean.getData().getPhone());
                            Cache.addUserInfo(Cache.getUserInfo());
                            // The token is saved under the same user id that was just written into
                            // the cached user info.
                            Cache.addAccessToken(new AccessToken(bean.getData().getUserInfo().getUserId(), bean.getData().getToken()));

                            // Called only after the cache holds both the user info and the token.
                            view.loginSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The dialog is hidden here because the base observer's own failure
                        // handling does not involve the view.
                        view.hideDialog();
                        super.onFailure(code, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideDialog();
                        super.onError(e);
                    }
                });
    }

    public void userEmailLogin(String account, String password) {
        // Same endpoint as userLogin, but with the password filled in and the SMS code left empty.
        DefaultRetrofitAPI.api().getLogin(account,  password, "", "0")
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<UserInfoRes>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onSuccess(DataResult<UserInfoRes> bean) {
                        if (bean != null && bean.getData() != null) {
                            Cache.addUserInfo(bean.getData().getUserInfo());
                            Cache.getUserInfo().setUserId(bean.getData().getUserInfo().getUserId());
                            Cache.getUserInfo().setPhone(bean.getData().getPhone());
                            Cache.addUserInfo(Cache.getUserInfo());
                            Cache.addAccessToken(new AccessToken(bean.getData().getUserInfo().getUserId(), bean.getData().getToken()));

                            view.loginSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.hideDialog();
                        super.onFailure(code, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideDialog();
                        super.onError(e);
                    }
                });
    }

    @Override
    public void addHead(long userId, String path) {

    }

    public void updateUserAvatarToCos(long userId, String path) {
    }

    @Override
    public void checkPhone(long userId, int isAutoRegister) {

    }

    @Override
    public void getUserInfo() {

    }

    public void loginByThirdPartySecond(String openid, String unionid, String nickName, String headImgUrlWx, String sex
    , String city, String province, String country) {
        // Forwards the third-party profile fields as given; the response is handled exactly like a
        // phone or password login.
        DefaultRetrofitAPI.api().loginByThirdPartySecond(openid, unionid
                ,nickName, headImgUrlWx, sex, city, province, country)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<UserInfoRes>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onSuccess(DataResult<UserInfoRes> bean) {
                        if (bean != null && bean.getData() != null) {
                            Cache.addUserInfo(bean.getData().getUserInfo());
                            Cache.getUserInfo().setUserId(bean.getData().getUserInfo().getUserId());
                            Cache.getUserInfo().setPhone(bean.getData().getPhone());
                            Cache.addUserInfo(Cache.getUserInfo());
                            Cache.addAccessToken(new AccessToken(bean.getData().getUserInfo().getUserId(), bean.getData().getToken()));

                            view.loginSuccess();
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) { 
                        view.hideDialog();
                        super.onFailure(code, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideDialog();
                        super.onError(e);
                    }
                });
    }

    @Override
    public void getWechatOpenid(String appId, String secret, String code, String grantType, long userId) {

    }

    @Override
    public void getSms(String mobilePhone, String sendType) {
        // Cancels any earlier request held in the shared field, so at most one of getSms,
        // userRegister and forgetPassword is tracked at a time.
        SwitchSchedulers.unsubscribe(disposable);
        DefaultRetrofitAPI.api().getSms(mobilePhone, sendType)
                .compose(SwitchSchedulers.applySchedulers(view))
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Recorded so that a later request or clearDisposables can cancel this
                        // one.
                        LoginPresenter.this.disposable = disposable;
                    }

                    @Override
                    public void onSuccess(DataResult<NullBean> bean) {
                        // A successful send only releases the subscription; the view is not
                        // notified.
                        SwitchSchedulers.unsubscribe(LoginPresenter.this.disposable);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        SwitchSchedulers.unsubscribe(LoginPresenter.this.disposable);
                        view.hideDialog();
                        super.onFailure(code, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SwitchSchedulers.unsubscribe(LoginPresenter.this.disposable);
                        view.hideDialog();
                        super.onError(e);
                    }
                });
    }

    /**
     * 注册
     *
     * @param account
     * @param password
     * @param verName
     * @param verPassword
     */
    public void userRegister(String account, String password, String verName, String verPassword, String phone,
                             String userSex, String birthday, String userNick) {
        // Cancels the previous tracked request before starting registration.
        SwitchSchedulers.unsubscribe(disposable);
        DefaultRetrofitAPI.api().getRegister(account, password, verName,
                verPassword, phone, userSex, birthday, userNick, "")
                .compose(SwitchSchedulers.applySchedulers(view))
                .subscribe(new BaseObserver<AccessTokenResultBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Stored in the shared field used by getSms and forgetPassword too.
                        LoginPresenter.this.disposable = disposable;
                    }

                    @Override
                    public void onSuccess(AccessTokenResultBean bean) {
                        SwitchSchedulers.unsubscribe(LoginPresenter.this.disposable);
                        // Registration caches nothing; loginSuccess runs only when the response
                        // carries data.
                        if (bean != null && bean.getData() != null) {

                            view.loginSuccess();
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        SwitchSchedulers.unsubscribe(LoginPresenter.this.disposable);
                        view.hideDialog();
                        super.onFailure(code, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SwitchSchedulers.unsubscribe(LoginPresenter.this.disposable);
                        view.hideDialog();
                        super.onError(e);
                    }
                });
    }

    /**
     * 忘记密码
     *
     * @param account
     * @param smsCode
     * @param newPassword
     */

    public void forgetPassword(String account, String smsCode, String newPassword) {
        // Same cancel, track and dispose pattern as getSms.
        SwitchSchedulers.unsubscribe(disposable);
        DefaultRetrofitAPI.api().forgetPassword(account, smsCode, newPassword)
                .compose(SwitchSchedulers.applySchedulers(view))
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        LoginPresenter.this.disposable = disposable;
                    }

                    @Override
                    public void onSuccess(DataResult<NullBean> bean) {
                        SwitchSchedulers.unsubscribe(LoginPresenter.this.disposable);
                        // Unlike the login paths, success is reported without checking the
                        // response body.
                        view.loginSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        SwitchSchedulers.unsubscribe(LoginPresenter.this.disposable);
                        view.hideDialog();
                        super.onFailure(code, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SwitchSchedulers.unsubscribe(LoginPresenter.this.disposable);
                        view.hideDialog();
                        super.onError(e);
                    }
                });
    }


    /**
     * 通过用户的唯一标识来获取用户信息
     *
     * @param openID
     */
    @Override
    public void getWeChatUserInfo(String accessToken, String openID) {
        // The lookup sends only the openID with two "0" arguments; the accessToken parameter is
        // not passed on.
        DefaultRetrofitAPI.api().loginByThirdParty(openID, "0", "0")
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<UserInfoRes>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onSuccess(DataResult<UserInfoRes> bean) {
                        if (bean != null && bean.getData() != null) {
                            Cache.addUserInfo(bean.getData().getUserInfo());
                            Cache.getUserInfo().setUserId(bean.getData().getUserInfo().getUserId());
                            Cache.getUserInfo().setPhone(bean.getData().getPhone());
                            Cache.addUserInfo(Cache.getUserInfo());
                            Cache.addAccessToken(new AccessToken(bean.getData().getUserInfo().getUserId(), bean.getData().getToken()));

                            view.loginSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // For failure code 201 the view first receives empty values through
                        // setWechatOpenId; the dialog is hidden for every code.
                        if(code == 201) {
                            view.setWechatOpenId("","");
                        }
                        view.hideDialog();
                        super.onFailure(code, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideDialog();
                        super.onError(e);
                    }
                });
    }

    @Override
    public void clearDisposables() {
        // Disposes only the tracked getSms, register or forget-password subscription.
        SwitchSchedulers.unsubscribe(disposable);
    }
}

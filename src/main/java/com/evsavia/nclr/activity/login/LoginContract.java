/*
 * Declares the two sides of the login screens' presenter pairing. View is the callback set a
 * presenter calls to report results such as login success, user info or a WeChat openid. Presenter
 * lists the requests a screen can make, including SMS codes, phone checks, password login and
 * WeChat sign-in.
 */
package com.evsavia.nclr.activity.login;

import com.evsavia.nclr.base.mvp.BaseView;

public class LoginContract  {

    /**
     * Implementers must define every callback, even those they leave empty, as
     * ForgetPasswordFragment does.
     */
    public interface View extends BaseView {

        void loginSuccess();

        void noRegister();

        void checkSuccess();

        void updateUserAvatarToCos(String localURl);

        void loginThirdSuccess();

        void loginThirdSuccessNoRegister(String openid, int from, int callbackWhichByFromScene, long WasRegister);

        void jumpHomePage();

        void getUserInfoSuccess();

        void getUserInfoFail();

        void setWechatOpenId(String access_token, String openid);

        void hideDialog();
    }


    /**
     * Package-private, so only classes in this package can refer to it.
     */
    interface Presenter {

        void getSms(String phone, String type);

        void checkPhone(long phone, int type);

        //普通登陆
        void userLogin(String phone,String password);

        void addHead(long openId, String unionId);

        void getWeChatUserInfo(String accessToken, String openid);

        //获取Openid
        void getWechatOpenid(String WeChatAppId, String mWxSecret, String code, String grantType, long WasRegiste);

        //获取用户信息
        void getUserInfo();

        void clearDisposables();

    }
}

/*
 * Lets the signed-in user set a new login password with an SMS code. The phone number comes from
 * the cached user info. The send button starts a 60-second countdown and requests a code. OK
 * checks four inputs and then calls forgetPassword, which closes the host activity on success. The
 * view fields and both clicks are wired by ChangePasswordFragment_ViewBinding, and the
 * MyContract.View callbacks are empty.
 */
package com.evsavia.nclr.fragment.me.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.fragment.me.MyCenterInfo;
import com.evsavia.nclr.fragment.me.MyContract;
import com.evsavia.nclr.fragment.me.MyPresenter;
import com.evsavia.nclr.fragment.me.VersionLock;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.StringUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;

import io.reactivex.disposables.Disposable;

public class ChangePasswordFragment extends MVPBaseFragment<MyContract.View, MyPresenter> implements MyContract.View {
    TextView tv_phone;
    TextView tv_send_sms;
    EditText et_sms;
    EditText et_new_pw;
    EditText et_new_pw_ag;


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_password_layout;
    }
    /**
     * Tick length and total length of the resend countdown, in milliseconds: one tick each second
     * for 60 seconds.
     */
    public static final long ADDTAL_INTERVAL_TIME = 1000;
    public static final long ADDTAL_TOTAL_TIME = 60 * 1000;

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        setBarTitle("修改密码");
        // Cache.getUserInfo() is never null. If the phone is null, the "" prefix shows the
        // text "null".
        tv_phone.setText("" + Cache.getUserInfo().getPhone());
    }

    /**
     * Handles both bound buttons and hides the keyboard first for either. For send, an empty phone
     * only hides the progress dialog, with no message. Otherwise the countdown starts before the
     * request, so it runs even if sending fails. For OK the checks run in order (code, new
     * password, repeat, match), and the first one that fails shows a toast and stops.
     */
    public void btnClickListener(View v) {
        hideSoftInput();
        switch (v.getId()) {
            case R.id.tv_send_sms:
                if (StringUtils.isEmpty(tv_phone.getText().toString().trim())) {
                    hideProgressDialog();
                } else {
                    countDownTimer.start();
                    getSms(tv_phone.getText().toString().trim(), "2");
                }
                break;
            case R.id.tv_ok:
                if (StringUtils.isEmpty(et_sms.getText().toString().trim())) {
                    Toast.makeText(getContext(), getString(R.string.register_hint_verification), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                } else if (StringUtils.isEmpty(et_new_pw.getText().toString().trim())) {
                    Toast.makeText(getContext(), getString(R.string.register_hint_pw), Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(et_new_pw_ag.getText().toString().trim())) {
                    Toast.makeText(getContext(), "请再次确认密码", Toast.LENGTH_SHORT).show();
                } else if (!et_new_pw.getText().toString().trim().equals(et_new_pw_ag.getText().toString().trim())) {
                    Toast.makeText(getContext(), "请保持两次密码输入一致", Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                } else {
                    forgetPassword(tv_phone.getText().toString().trim(), et_sms.getText().toString().trim(), et_new_pw_ag.getText().toString().trim());
                }
                break;
        }
    }

    public static ChangePasswordFragment newInstance() {
        Bundle args = new Bundle();
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The length is 60100 ms so that a tick arriving a few milliseconds late still divides to the
     * intended second. Example: the first tick at 60100 gives 60100/1000 − 1 = 59, and a later
     * tick at 59050 gives 58.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(ADDTAL_TOTAL_TIME + 100, ADDTAL_INTERVAL_TIME) {
        @Override
        public void onTick(long millisUntilFinished) {
            int time = (int) millisUntilFinished / 1000 - 1;
            // A tick with under one second left gives −1, so the button is reset at once instead
            // of waiting for the timer's own finish.
            if (time < 0) {
                onFinish();
            } else {
                tv_send_sms.setText(String.format(getString(R.string.register_code_send), time));
                tv_send_sms.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            tv_send_sms.setText(getString(R.string.register_verification_send));
            tv_send_sms.setEnabled(true);
        }
    };

    /**
     * Cancelling the timer keeps later ticks from writing to the button after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * 忘记密码
     */
    public void forgetPassword(String mobile, String loginCapcha, String loginPassword) {
        // Sends phone, SMS code and new password in one request, and the BaseObserver below takes
        // the result.
        DefaultRetrofitAPI.api().forgetPassword(mobile, loginCapcha, loginPassword)
                .compose(SwitchSchedulers.<DataResult<NullBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {

                               @Override
                               public void onSubscribe(Disposable d) {
                                   super.onSubscribe(d);

                               }

                               // On success the whole host activity closes, not just this
                               // fragment, unless the fragment has already detached. Failures and
                               // errors pass to BaseObserver's handling.
                               @Override
                               public void onSuccess(DataResult<NullBean> data) {
                                   if (getActivity() == null) {
                                       return;
                                   }
                                   getActivity().finish();
                               }

                               @Override
                               public void onFailure(int s, String msgXxx) {
                                   super.onFailure(s, msgXxx);
                               }

                               @Override
                               public void onError(Throwable t) {
                                   super.onError(t);
                               }
                           }
                );
    }

    /**
     * Requests an SMS code for the given phone with use type "2". Success needs no action because
     * the countdown is already running, and failures pass to BaseObserver.
     */
    public void getSms(String mobile, String useType) {
        DefaultRetrofitAPI.api().getSms(mobile, useType)
                .compose(SwitchSchedulers.<DataResult<NullBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   super.onSubscribe(d);
                               }

                               @Override
                               public void onSuccess(DataResult<NullBean> data) {
                               }

                               @Override
                               public void onFailure(int s, String msg) {
                                   super.onFailure(s, msg);
                               }

                               @Override
                               public void onError(Throwable t) {
                                   super.onError(t);
                               }
                           }
                );
    }

    /**
     * These MyContract.View callbacks are empty; this screen uses no presenter result.
     */
    @Override
    public void mineSuccess(MyCenterInfo myCenterInfo) {

    }

    @Override
    public void userSuccess(UserInfo userInfo) {


    }

    @Override
    public void cartFail(String detail, String msgXxx) {

    }

    @Override
    public void versionLockSuccess(VersionLock versionLock) {

    }

    @Override
    public void vartNextPage(int id) {

    }
}

/*
 * Sets or changes the trade password with an SMS code. A single value in mParameters picks the
 * mode, and the mode only changes the title. The send button starts a 60-second countdown and
 * requests a code. OK checks four inputs, then accountDealAlert submits the new password and code
 * and closes the host activity on success. The request's Disposable is kept in dealAlertDisposable
 * so that onDestroy can end it along with the timer.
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

public class ChangePayPasswordFragment extends MVPBaseFragment<MyContract.View, MyPresenter> implements MyContract.View {
    TextView tv_phone;
    TextView tv_send_sms;
    EditText et_sms;
    EditText et_new_pw;
    EditText et_new_pw_ag;
    /**
     * Only 1 gives the change title; 0 and any other value give the set title.
     */
    private int type;
    private Disposable dealAlertDisposable;


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_pay_password_layout;
    }

    public static final long ADDTAL_INTERVAL_TIME = 1000;
    public static final long ADDTAL_TOTAL_TIME = 60 * 1000;

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        // type stays 0 unless mParameters holds exactly one value, so with no parameters or
        // several the screen opens in set mode.
        if (mParameters != null && mParameters.length == 1) {
            type = (int) mParameters[0];
            //0 设置  1修改
        }
        if (type == 1) {
            setBarTitle("修改交易密码");
        } else {
            setBarTitle("设置交易密码");
        }

        // A null phone shows as the text "null" because of the "" prefix.
        tv_phone.setText("" + Cache.getUserInfo().getPhone());
    }

    /**
     * Send does not check for an empty phone: the countdown starts and a code is requested at once
     * with use type "5". OK runs four checks in order, and any failing one shows a toast. The
     * trimmed password and code go to accountDealAlert; the phone is not sent.
     */
    public void btnClickListener(View v) {
        hideSoftInput();
        switch (v.getId()) {
            case R.id.tv_send_sms:
                countDownTimer.start();
                getSms(tv_phone.getText().toString().trim(), "5");
                break;
            case R.id.tv_ok:
                if (StringUtils.isEmpty(et_sms.getText().toString().trim())) {
                    Toast.makeText(getContext(), getString(R.string.register_hint_verification), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                } else if (StringUtils.isEmpty(et_new_pw.getText().toString().trim())) {
                    Toast.makeText(getContext(), getString(R.string.register_hint_pw), Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(et_new_pw_ag.getText().toString().trim())) {
                    Toast.makeText(getContext(), "请再次确认密码", Toast.LENGTH_SHORT).show();
                } else if (!et_new_pw_ag.getText().toString().trim().equals(et_new_pw.getText().toString().trim())) {
                    Toast.makeText(getContext(), "请确保两次密码一致", Toast.LENGTH_SHORT).show();
                } else {
                    accountDealAlert(et_new_pw_ag.getText().toString().trim(), et_sms.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * 60100 ms over 1000 ms ticks, so the button counts 59 down to 0. A tick with under one second
     * left resets the button early.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(ADDTAL_TOTAL_TIME + 100, ADDTAL_INTERVAL_TIME) {
        @Override
        public void onTick(long millisUntilFinished) {
            int time = (int) millisUntilFinished / 1000 - 1;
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
     * Cancels the countdown, then ends any accountDealAlert request still running, so its success
     * cannot finish the activity after this fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        countDownTimer.cancel();
        if (dealAlertDisposable != null) {
            dealAlertDisposable.dispose();
        }
        super.onDestroy();
    }

    public static ChangePayPasswordFragment newInstance() {
        Bundle args = new Bundle();
        ChangePayPasswordFragment fragment = new ChangePayPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each call replaces dealAlertDisposable with its own Disposable, so onDestroy ends only the
     * latest request. Besides onSubscribe, only onSuccess is overridden here; failures and errors
     * go to BaseObserver.
     */
    public void accountDealAlert(String dealPassword, String dealSmsCapcha) {
        DefaultRetrofitAPI.api().accountDealAlert(dealPassword, dealSmsCapcha)
                .compose(SwitchSchedulers.<DataResult<NullBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {

                               private Disposable disposable;

                               @Override
                               public void onSubscribe(Disposable d) {
                                   this.disposable = d;
                                   dealAlertDisposable = d;
                               }

                               @Override
                               public void onSuccess(DataResult<NullBean> data) {
                                   // The null check skips finishing when the fragment has already
                                   // left its activity.
                                   if (getActivity() != null) {
                                       getActivity().finish();
                                   }
                               }
                           }
                );
    }

    /**
     * Requests a code for the given phone and use type. Success needs no action, and failures and
     * errors go to BaseObserver.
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
     * These MyContract.View callbacks are empty; no presenter result is used here.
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

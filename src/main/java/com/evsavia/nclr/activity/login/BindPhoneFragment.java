/*
 * Screen that collects a phone number and SMS code and completes a login with them, together with
 * four values handed in through mParameters. The send-code button asks the presenter for a code
 * and starts a 60-second countdown that disables the button. The login button validates input and
 * calls the presenter, whose success callback loginSuccess posts a LoginFinishEvent and closes the
 * host activity. Text watchers on both fields keep the login button enabled only while both hold
 * non-blank text. The countdown is cancelled in onDestroy because its callbacks write to
 * tv_send_sms.
 */
package com.evsavia.nclr.activity.login;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.listener.CustomClickListener;
import com.evsavia.nclr.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneFragment extends MVPBaseFragment<LoginContract.View, LoginPresenter> implements LoginContract.View {
    EditText etPhone, etSms;
    ImageView ivPhoneClear;
    TextView tvLoginOrRegister, tv_send_sms;

    private String openId, nickName, gender, iconurl;

    /**
     * Handles clicks from the clear icon, the send-code button and the login button, all of which
     * are registered in initEventAndData.
     */
    private CustomClickListener customClickListener = new CustomClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_phone_clear:
                    etPhone.setText("");
                    break;
                case R.id.tv_send_sms:
                    // A blank phone number just returns. Only a non-blank one starts the countdown
                    // and requests a code, and the countdown starts before the presenter call
                    // without being tied to its result here.
                    if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                        hideProgressDialog();
                        return;
                    } else {
                        countDownTimer.start();
                        presenter.getSms(etPhone.getText().toString().trim(), "3");
                    }
                    break;
                case R.id.tv_login_or_register:
                    // The dialog is shown up front, so each rejected branch below must hide it
                    // again; on the presenter path it is hidden in loginSuccess.
                    showProgressDialog();
                    if (!StringUtils.isUniChinaPhoneLegal(etPhone.getText().toString().trim())) {
                        Toast.makeText(getContext(), getString(R.string.login_num_error), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    } else if (StringUtils.isEmpty(etSms.getText().toString().trim())) {
                        Toast.makeText(getContext(), getString(R.string.register_hint_verification), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    } else {
                        // nickName, iconurl, gender and openId are null unless initEventAndData
                        // received exactly four parameters.
                        presenter.loginByThirdPartySecond(etPhone.getText().toString().trim(), etSms.getText().toString().trim(), nickName, iconurl, gender, openId, "0", "0");
                    }
                    break;
            }
        }

        // Does nothing, so clicks the listener treats as fast have no effect.
        @Override
        protected void onFastClick(View v) {

        }
    };

    /**
     * Runs for 60100 ms with 1000 ms ticks. When fewer than 1000 ms remain, sec works out to -1,
     * so onFinish runs from onTick and re-enables the button.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(ADDTAL_TOTAL_TIME + 100, ADDTAL_INTERVAL_TIME) {

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast binds before the division, so this is integer division of the millisecond
            // count. For example, a first tick near 60100 gives 60 - 1 = 59, and 30100 gives 29.
            int sec = (int) millisUntilFinished / 1000 - 1;
            if (sec >= 0) {
                tv_send_sms.setText(String.format(getString(R.string.register_code_send), sec));
                tv_send_sms.setEnabled(false);
            } else {
                onFinish();
            }
        }

        @Override
        public void onFinish() {
            tv_send_sms.setText(getString(R.string.register_verification_send));
            tv_send_sms.setEnabled(true);
        }
    };
    public static final long ADDTAL_INTERVAL_TIME = 1000;

    // 总倒计时为1分钟
    public static final long ADDTAL_TOTAL_TIME = 60 * 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Values are read only when exactly four are present, in the order openId, nickName,
        // gender, iconurl; any other count leaves all four null.
        if (mParameters != null && mParameters.length == 4) {
            openId = (String) mParameters[0];
            nickName = (String) mParameters[1];
            gender = (String) mParameters[2];
            iconurl = (String) mParameters[3];
        }


        setBarTitle("绑定手机号");
        hideBottomUIMenu();
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows the raw text, so whitespace alone shows it, while tabType
                // trims before checking.
                tabType();
                if (!TextUtils.isEmpty(s)) {
                    ivPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    ivPhoneClear.setVisibility(View.GONE);
                }
            }
        });

        etSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tabType();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tvLoginOrRegister.setOnClickListener(customClickListener);
        tv_send_sms.setOnClickListener(customClickListener);
        ivPhoneClear.setOnClickListener(customClickListener);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * Puts nothing in the arguments; the four login values are taken from mParameters rather than
     * from this bundle.
     */
    public static BindPhoneFragment newInstance() {
        Bundle args = new Bundle();
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loginSuccess() {
        // Posts LoginFinishEvent(0) on the default bus, then finishes the host activity, which
        // ends this screen with it.
        EventBus.getDefault().post(new LoginFinishEvent(0));
        hideProgressDialog();
        getActivity().finish();
    }

    protected void hideBottomUIMenu() {

        // Below API 12 nothing changes. API 12 to 18 only hides the navigation bar, while 19 and
        // above add immersive and layout flags so content draws behind a translucent navigation
        // bar.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getActivity().getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);

            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * This and the other empty LoginContract.View callbacks below are ones this screen does not
     * act on.
     */
    @Override
    public void checkSuccess() {
    }

    /**
     * Both trimmed fields must be non-empty to enable and select the login button; it is called
     * from both text watchers.
     */
    private void tabType() {
        if (!(etPhone.getText().toString().trim().isEmpty()) &&
                !(etSms.getText().toString().trim().isEmpty())) {
            tvLoginOrRegister.setSelected(true);
            tvLoginOrRegister.setEnabled(true);
        } else {
            tvLoginOrRegister.setSelected(false);
            tvLoginOrRegister.setEnabled(false);
        }
    }

    @Override
    public void jumpHomePage() {
    }


    @Override
    public void onDestroy() {
        // Cancelling first stops pending ticks from writing to tv_send_sms after the fragment is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void getUserInfoSuccess() {

    }

    @Override
    public void getUserInfoFail() {

    }

    @Override
    public void loginThirdSuccess() {

    }

    @Override
    public void loginThirdSuccessNoRegister(String openId, int openIdType, int unionId, long mobile) {

    }

    @Override
    public void updateUserAvatarToCos(String url) {

    }

    @Override
    public void setWechatOpenId(String openId, String unionId) {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void noRegister() {

    }
}

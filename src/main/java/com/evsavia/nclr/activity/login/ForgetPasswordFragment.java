/*
 * Password-reset screen: the user enters a phone number, an SMS code and a new password twice, can
 * request the code, and submits the reset through the shared login presenter. Four text watchers
 * re-run tabType on every edit, so the submit button is enabled only while all four fields hold
 * non-blank text. One click listener handles submit, the code request and clearing the phone
 * field. The code request starts a countdown timer that disables the send button until the timer
 * finishes. The presenter reports back through loginSuccess or hideDialog, which close the
 * progress dialog that submit opens.
 */
package com.evsavia.nclr.activity.login;

import android.annotation.SuppressLint;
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
import com.evsavia.nclr.utils.ToastUtils;

import butterknife.BindView;

/**
 * Implements the whole login View contract, but only loginSuccess and hideDialog do anything here;
 * every other callback is empty.
 */
public class ForgetPasswordFragment extends MVPBaseFragment<LoginContract.View, LoginPresenter> implements LoginContract.View {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_phone_clear)
    ImageView ivPhoneClear;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.et_pw)
    EditText et_pw;
    @BindView(R.id.et_pw_regis)
    EditText et_pw_regis;
    @BindView(R.id.tv_send_sms)
    TextView tv_send_sms;
    @BindView(R.id.tv_login_or_register)
    TextView tvLoginOrRegister;


    /**
     * Countdown length in milliseconds for the send-code button (60 s); ADDTAL_INTERVAL_TIME below
     * is the tick period (1 s).
     */
    public static final long ADDTAL_TOTAL_TIME = 60000;
    public static final long ADDTAL_INTERVAL_TIME = 1000;


    /**
     * Returns a fragment with an empty argument bundle; nothing in this class reads from it.
     */
    public static ForgetPasswordFragment newInstance() {
        Bundle args = new Bundle();
        ForgetPasswordFragment fragment = new ForgetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_p;
    }


    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setBarTitle("忘记密码");
        // The navigation bar is hidden each time the view is initialised, not only on first
        // creation.
        hideBottomUIMenu();
        // Shows the clear icon only while the phone field has text, and re-checks whether submit
        // can be enabled.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tabType();
                if (!TextUtils.isEmpty(s))
                    ivPhoneClear.setVisibility(View.VISIBLE);
                else
                    ivPhoneClear.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The remaining three watchers only re-check the submit button state.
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

        et_pw.addTextChangedListener(new TextWatcher() {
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

        et_pw_regis.addTextChangedListener(new TextWatcher() {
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

        // All three clickable views share one listener, which dispatches on the clicked view's id.
        tvLoginOrRegister.setOnClickListener(customClickListener);
        tv_send_sms.setOnClickListener(customClickListener);
        ivPhoneClear.setOnClickListener(customClickListener);
    }


    private CustomClickListener customClickListener = new CustomClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_login_or_register:
                    // The progress dialog is shown before validation, so every failing check must
                    // hide it again; on success it stays open until the presenter calls hideDialog
                    // or loginSuccess.
                    showProgressDialog();
                    // Checks run in order and stop at the first failure: phone format, code
                    // present, password present, confirmation present, then both passwords equal
                    // after trimming.
                    if (!StringUtils.isUniChinaPhoneLegal(etPhone.getText().toString().trim())) {
                        Toast.makeText(getContext(), getString(R.string.login_num_error), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    } else if (StringUtils.isEmpty(etSms.getText().toString().trim())) {
                        Toast.makeText(getContext(), getString(R.string.register_hint_verification), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    } else if (StringUtils.isEmpty(et_pw.getText().toString().trim())) {
                        Toast.makeText(getContext(), getString(R.string.register_hint_pw), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }else if (StringUtils.isEmpty(et_pw_regis.getText().toString().trim())) {
                        Toast.makeText(getContext(), "请再次确认密码", Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }else if (!et_pw.getText().toString().trim().equals(et_pw_regis.getText().toString().trim())) {
                        Toast.makeText(getContext(), "请保持两次密码输入一致", Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    } else {
                        // The confirmation field is sent as the new password; reaching this branch
                        // means it equals et_pw after trimming.
                        presenter.forgetPassword(etPhone.getText().toString().trim(),etSms.getText().toString().trim(),et_pw_regis.getText().toString().trim());
                    }
                    break;
                case R.id.tv_send_sms:
                    // With an empty phone field no code is requested and the timer does not start.
                    if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                        hideProgressDialog();
                    } else {
                        // The timer starts before the request is sent, so the button is disabled
                        // from the first tick however the request ends.
                        countDownTimer.start();
                        presenter.getSms(etPhone.getText().toString().trim(), "2");
                    }
                    break;
                case R.id.iv_phone_clear:
                    // Clearing the text fires the phone watcher, which hides this icon and
                    // disables submit.
                    etPhone.setText("");
                    break;
                default:
                    break;
            }
        }

        @Override
        protected void onFastClick(View v) {

        }
    };

    @Override
    public void loginSuccess() {
        hideProgressDialog();
        ToastUtils.showShortToast(getActivity(),"操作成功！");
        getActivity().finish();
    }

    /**
     * These contract callbacks have no effect on this screen.
     */
    @Override
    public void noRegister() {

    }

    @Override
    public void checkSuccess() {

    }

    @Override
    public void updateUserAvatarToCos(String userId) {

    }

    @Override
    public void loginThirdSuccess() {

    }

    @Override
    public void loginThirdSuccessNoRegister(String openid, int from, int callbackWhichByFromScene, long WasRegister) {

    }

    @Override
    public void jumpHomePage() {

    }

    @Override
    public void getUserInfoSuccess() {

    }

    @Override
    public void getUserInfoFail() {

    }

    @Override
    public void setWechatOpenId(String accessToken, String openid) {

    }

    @Override
    public void hideDialog() {
        hideProgressDialog();
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    /**
     * Hides the navigation bar. On API 12 to 18 it sets the hide-navigation flag. On 19 and
     * later it uses immersive mode with a stable full-screen layout and a translucent navigation
     * bar.
     */
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            // With SYSTEM_UI_FLAG_IMMERSIVE, a swipe from the edge brings the bar back and clears
            // the hide flags; this window flag makes the bar translucent while it is visible.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Runs for 60 100 ms with 1 000 ms ticks; the extra 100 ms makes the first tick compute about
     * 60100 / 1000 = 60, shown as 59, whereas 60 000 ms alone would give 59 - 1 = 58.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(ADDTAL_TOTAL_TIME + 100, ADDTAL_INTERVAL_TIME) {
        @SuppressLint("StringFormatInvalid")
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, minus one: for example 30 050 ms gives 30, then 29; a tick near
            // 1 100 ms shows 0.
            int i = ((int) millisUntilFinished) / 1000;
            i = i - 1;
            // Below 1 000 ms the value is -1, so the button is reset at once instead of showing a
            // negative count.
            if (i < 0) {
                onFinish();
            } else {
                // Shows the remaining seconds and keeps the button disabled, so no new code can be
                // requested meanwhile.
                tv_send_sms.setText(String.format(getString(R.string.register_code_send), i));
                tv_send_sms.setEnabled(false);
            }
        }

        @SuppressLint("StringFormatInvalid")
        @Override
        public void onFinish() {
            // Restores the send label and re-enables the button for another request.
            tv_send_sms.setText(getString(R.string.register_verification_send));
            tv_send_sms.setEnabled(true);
        }
    };


    @Override
    public void onDestroy() {
        // Stops the timer so its callbacks no longer touch this fragment's views after
        // destruction.
        countDownTimer.cancel();
        super.onDestroy();
    }


    /**
     * Enables and selects submit only when phone, code, password and confirmation all hold
     * non-blank text; until some field changes, the button keeps the state the layout gives it.
     */
    private void tabType() {
        if (!etPhone.getText().toString().trim().isEmpty() && !etSms.getText().toString().trim().isEmpty() && !et_pw.getText().toString().trim().isEmpty() && !et_pw_regis.getText().toString().trim().isEmpty()) {
            tvLoginOrRegister.setSelected(true);
            tvLoginOrRegister.setEnabled(true);
        } else {
            tvLoginOrRegister.setSelected(false);
            tvLoginOrRegister.setEnabled(false);
        }
    }
}

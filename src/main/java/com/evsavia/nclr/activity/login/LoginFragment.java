/*
 * Drives the login screen: two tabs switch between an account-and-password form and a
 * phone-and-SMS-code form, and text watchers re-run tabType so the submit button is enabled only
 * when both fields of the visible tab hold text. One shared click listener validates input and
 * hands it to the presenter, and both the submit button and the WeChat button first require the
 * protocol flag held in isCheckedProtocol. WeChat login goes through the Umeng share API, whose
 * callback stores profile fields that setWechatOpenId later forwards to BindPhoneFragment. The
 * presenter reports back through the LoginContract.View callbacks, which hide the dialog, open the
 * home screen, or post EventBus login events and finish the activity.
 */
package com.evsavia.nclr.activity.login;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.evsavia.nclr.R;
import com.evsavia.nclr.WebViewFragment;
import com.evsavia.nclr.activity.MainActivity;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.listener.CustomClickListener;
import com.evsavia.nclr.storage.Preferences;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.PromptUtils;
import com.evsavia.nclr.utils.StringUtils;
import com.evsavia.nclr.utils.ThreadUtils;
import com.evsavia.nclr.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录模块 */
public class LoginFragment extends MVPBaseFragment<LoginContract.View, LoginPresenter> implements LoginContract.View {

    /**
     * Length of the SMS resend countdown, 60 seconds; the timer below adds 100 ms to it.
     */
    public static final long ADDTAL_TOTAL_TIME = 60 * 1000;
    /**
     * Tick spacing of that countdown, one displayed second per tick.
     */
    public static final long ADDTAL_INTERVAL_TIME = 1000;


    LinearLayout ll_to_r;
    LinearLayout ll_phone_login;
    LinearLayout ll_login_signup;
    LinearLayout ll_login_email;


    LinearLayout llProtocol;
    TextView tvProtocol1;
    TextView tvProtocolUser;
    TextView tvLoginOrRegister;
    EditText etSms;
    EditText etPhone;
    EditText et_email;
    EditText et_pw;
    EditText et_email_regis;
    EditText et_pw_regis;

    ImageView ivPhoneClear;
    ImageView iv_email_clear;
    ImageView iv_email_regis_clear;
    ImageView cb_select;
    TextView  tv_send_sms;
    TextView  tv_f_pw;

    ImageView img_close;

    TextView tv_tab1;
    TextView tv_tab2;

    ImageView iv_wechat_login;

    private UserInfo userInfo;
    private int      countryNumber         =86;
    private boolean  isKickoff             = false;
    private boolean isCheckedProtocol          = false;
    private String   wechatToken;
    private String   wechatOpenId;
    private int      videoWidth;
    private int      videoHeight;
    private MediaPlayer mPlayer;

    private int thirdType,isThirdLogin;
    private long inviteId;
    private int kickType;
    private String message;
    private String      nickName;
    private String      openId;
    private String      gender;
    private String      iconurl;
    private ClipboardManager cm;

    /**
     * Handles no messages; onDestroy still empties its queue.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private int type=0;
    /**
     * 0 shows the account/password form and 1 the phone/SMS form; tabType and the submit branch
     * both read it.
     */
    private int topTabPosition=0;

    /**
     * The whole varargs array goes into the bundle as one Serializable under the key
     * "fragment_args".
     */
    public static LoginFragment newInstance(Object... parameters) {
        Bundle      args     = new Bundle();
        LoginFragment fragment = new LoginFragment();
        args.putSerializable("fragment_args", parameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_before_login;
    }

    @Override
    protected int setTitleBar() {
        return R.id.rl_ttop;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        hideBottomUIMenu();
        // A first parameter is cast to Integer and the value is not kept, so a caller passing
        // another type first gets a ClassCastException here.
        if (mParameters.length > 0) {
            ((Integer) mParameters[0]).intValue();
        }
        // Starts on tab 0: the active tab is drawn larger (20 against 16) and darker, the same
        // styling the tab clicks apply, and tabType then disables the submit button because the
        // fields are empty.
        tv_tab1.setTextColor(Color.parseColor("#333333"));
        tv_tab1.setTextSize(20);
        tv_tab2.setTextColor(Color.parseColor("#666666"));
        tv_tab2.setTextSize(16);
        tabType();


        etPhone.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Re-checks the submit button on every edit; the clear icon shows only while the phone
            // field has text.
            tabType();
            if (!TextUtils.isEmpty(s)) {
                ivPhoneClear.setVisibility(View.VISIBLE);
            } else {
                ivPhoneClear.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    });

    etSms.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The code field has no clear icon, so only the button check runs.
            tabType();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    });

    //邮箱登录
    et_email.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tabType();
            if (!TextUtils.isEmpty(s)) {
                iv_email_clear.setVisibility(View.VISIBLE);
                tabType();
            } else {
                iv_email_clear.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    });
    //请输入密码
    et_pw.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Emptying the password hides iv_email_regis_clear, whose click clears et_email_regis
            // rather than this field.
            tabType();
            if (TextUtils.isEmpty(s)){
                iv_email_regis_clear.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    });
        type = 0;
        // Every clickable view shares customClickListener, which dispatches on the view id.
        tvLoginOrRegister.setOnClickListener(customClickListener);
        tvProtocol1.setOnClickListener(customClickListener);
        ivPhoneClear.setOnClickListener(customClickListener);
        iv_email_clear.setOnClickListener(customClickListener);
        iv_email_regis_clear.setOnClickListener(customClickListener);
        tvProtocolUser.setOnClickListener(customClickListener);
        cb_select.setOnClickListener(customClickListener);
        tv_tab1.setOnClickListener(customClickListener);
        tv_tab2.setOnClickListener(customClickListener);
        tv_send_sms.setOnClickListener(customClickListener);
        img_close.setOnClickListener(customClickListener);
        ll_to_r.setOnClickListener(customClickListener);
        tv_f_pw.setOnClickListener(customClickListener);
        iv_wechat_login.setOnClickListener(customClickListener);
        // The checkbox starts unselected because isCheckedProtocol starts false.
        cb_select.setSelected(isCheckedProtocol);
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getActivity().getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * All work happens in onSingleClick; onFastClick is empty, so clicks the base class routes
     * there do nothing.
     */
    private final CustomClickListener customClickListener = new CustomClickListener() {

        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                // Both ids toggle the protocol flag and mirror it in the checkbox's selected
                // state.
                case R.id.cb_select:
                case R.id.tv_zc_select:
                    if (isCheckedProtocol) {
                        isCheckedProtocol = false;
                        cb_select.setSelected(false);
                    } else {
                        isCheckedProtocol = true;
                        cb_select.setSelected(true);
                    }
                    break;

                // Switching tabs swaps the visible form and re-runs tabType, because the button
                // state depends on the fields of the newly shown form.
                case R.id.tv_tab1:
                    topTabPosition = 0;
                    tv_tab1.setTextColor(Color.parseColor("#333333"));
                    tv_tab1.setTextSize(20);
                    tv_tab2.setTextColor(Color.parseColor("#666666"));
                    tv_tab2.setTextSize(16);
                    ll_login_email.setVisibility(View.VISIBLE);
                    ll_login_signup.setVisibility(View.GONE);
                    tabType();
                    break;
                case R.id.tv_tab2:
                    topTabPosition = 1;
                    tv_tab1.setTextColor(Color.parseColor("#666666"));
                    tv_tab1.setTextSize(16);
                    tv_tab2.setTextColor(Color.parseColor("#333333"));
                    tv_tab2.setTextSize(20);
                    ll_login_email.setVisibility(View.GONE);
                    ll_login_signup.setVisibility(View.VISIBLE);
                    tabType();
                    break;
                case R.id.tv_f_pw:
                    RouterFragmentActivity.start(LoginFragment.this.getActivity(),false,ForgetPasswordFragment.class);
                    break;

                case R.id.tv_login_or_register:
                    // The protocol must be accepted before either login branch runs.
                    if (isCheckedProtocol == false){
                        PromptUtils.getInstance().showLongToast("请仔细阅读并同意，用户协议和隐私政策");
                        return;
                    }

                    if (topTabPosition==0){
                        //邮箱登录
                        if (StringUtils.isUniChinaPhoneLegal( et_email.getText().toString().trim()) != true) {
                            Toast.makeText(getContext(), getString(R.string.login_num_error), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                            return;
                        } else if (StringUtils.isEmpty(et_pw.getText().toString().trim())) {
                            Toast.makeText(getContext(), getString(R.string.register_hint_pw), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        showProgressDialog();
                        presenter.userEmailLogin(et_email.getText().toString().trim(), et_pw.getText().toString().trim());
                    }else if (topTabPosition==1){
                        //验证码登录
                        showProgressDialog();
                        // The dialog is already shown before validation here, so each failing
                        // check hides it again before returning.
                        if (StringUtils.isUniChinaPhoneLegal( etPhone.getText().toString().trim()) != true) {
                            Toast.makeText(getContext(), getString(R.string.login_num_error), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                            return;
                        } else if (StringUtils.isEmpty(etSms.getText().toString().trim())) {
                            Toast.makeText(getContext(), getString(R.string.register_hint_verification), Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                            return;
                        }
                        presenter.userLogin(etPhone.getText().toString().trim(), etSms.getText().toString().trim());
                    }
                    break;
                case R.id.ll_to_r:
                    //前往注册页面
                    RegisterActivity.start(LoginFragment.this.getActivity(), null);
                    break;
                case R.id.tv_protocol_1:
                    // Link targets come from Preferences with built-in fallbacks; the policy_terms
                    // key opens the page titled 隐私政策 and privacy_terms the one titled 用户协议.
                    String policy_terms = Preferences.getString("policy_terms","http://www.app-site.example/privacy.html");
                    RouterFragmentActivity.start(getActivity(),false, WebViewFragment.class,"隐私政策", policy_terms);
                    break;
                case R.id.tv_protocol_user:
                    String privacy_terms = Preferences.getString("privacy_terms","http://www.app-site.example/user.html");
                    RouterFragmentActivity.start(getActivity(),false, WebViewFragment.class,"用户协议", privacy_terms);
                    break;


                case R.id.iv_email_clear:
                    // Setting empty text fires the field's watcher, so the clear icon hides and
                    // tabType disables the submit button.
                    et_email.setText("");
                    break;
                case R.id.iv_phone_clear:
                    etPhone.setText("");
                    break;
                case R.id.iv_email_regis_clear:
                    et_email_regis.setText("");
                    break;

                case R.id.tv_send_sms:
                    // An empty phone number stops here before the timer starts; otherwise the
                    // countdown locks the button at once, before the presenter's getSms call
                    // completes.
                    if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                        hideProgressDialog();
                        return;
                    }
                    countDownTimer.start();
                    presenter.getSms(etPhone.getText().toString().trim(), "1");

                    break;

                case R.id.img_close:
                    getActivity().finish();
                    break;
                case R.id.iv_wechat_login:
                    // The protocol is required; then WeChat authorization starts and "login" is
                    // stored under userWxLoginOrShare with a synchronous commit.
                    if (isCheckedProtocol != true) {
                        PromptUtils.getInstance().showLongToast("请仔细阅读用户注册协议和隐私政策");
                        return;
                    }
                    if (isCheckedProtocol) {
                        UMgetWX();
                        Preferences.edit().putString("userWxLoginOrShare", "login").commit();
                    } else {
                        PromptUtils.getInstance().showLongToast("请仔细阅读用户注册协议和隐私政策");
                    }
                    break;
            }
        }

        @Override
        protected void onFastClick(View v) {
        }
    };

    /**
     * 60100 ms with 1000 ms ticks; the first tick, at about 60100 ms left, shows 60100/1000 - 1 =
     * 59.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(ADDTAL_TOTAL_TIME + 100, ADDTAL_INTERVAL_TIME) {

        @Override
        public void onTick(long millisUntilFinished) {
            // The int cast binds before the division. A tick with under 1000 ms left gives 0 - 1 =
            // -1, which calls onFinish directly to restore the button; the timer's own onFinish
            // then resets it again.
            int time = (int) millisUntilFinished / 1000 - 1;
            if (time < 0) {
                onFinish();
            } else {
                tv_send_sms.setText(String.format(getString(R.string.register_code_send), time));
                // Disabling on every tick keeps the send button locked for the whole countdown.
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
     * Asks the Umeng share API for the WeChat profile. The callbacks run later, so the fields they
     * set are only filled after onComplete, and an exception while starting is printed and
     * swallowed.
     */
    private void UMgetWX() {
        try {
            UMShareAPI umShareAPI = UMShareAPI.get(getActivity());
            Log.e("wcg","微信UMgetWX=");
            Log.e("wcg","微信UMgetWX1=");
            umShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                    Log.e("wcg","微信onStart="+share_media.toString());
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // 只记录返回的字段名，不输出令牌
                    Log.e("wcg","微信返回="+map.keySet());
                    // Profile values are kept in instance fields because setWechatOpenId later
                    // passes openId, nickName, gender and iconurl to BindPhoneFragment; the
                    // presenter lookup is sent with an empty first argument and the openid.
                    nickName = map.get("name");
                    String weChatToken = map.get("accessToken");
                    String expiresIn = map.get("expiration");
                    openId = map.get("openid");
                    gender = map.get("gender");
                    iconurl = map.get("iconurl");
                    presenter.getWeChatUserInfo("",openId);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    // Failure and cancellation only show a toast; no state changes.
                    ToastUtils.showShortToast(LoginFragment.this.getActivity(), "失败：" + throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    ToastUtils.showShortToast(LoginFragment.this.getActivity(), "取消了");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle result,Intent data) {
        super.onFragmentResult(requestCode, resultCode, result,data);
    }

    @Override
    protected void initImmersionBar() {
        // Dark status-bar text for this screen; hideDialog later switches it to light text and
        // hides the navigation bar.
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    @Subscribe
    public void onEvent(LoginFinishEvent event) {
        // A LoginFinishEvent posted elsewhere ends this screen the same way a direct login success
        // does.
        if (event != null) {
            loginSuccess();
        }
    }

    @Override
    public void loginSuccess() {

        // Posts one LoginOkEvent with 1 and one with 2, then finishes the host activity.
        EventBus.getDefault().post(new LoginOkEvent(1));
        EventBus.getDefault().post(new LoginOkEvent(2));

        getActivity().finish();
    }

    @Override
    public void getUserInfoSuccess() {

    }

    @Override
    public void getUserInfoFail() {
        // Hides the dialog only while the activity is not finishing.
        if (getActivity().isFinishing() == false) {
            hideDialog();
        }
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void jumpHomePage() {
        Log.e("jumpHomePage", "jumpHomePage");
        // Presenter subscriptions are cleared and the dialog hidden before MainActivity starts and
        // this activity finishes. Cache.getUserInfo is called and its return value dropped.
        presenter.clearDisposables();
        hideDialog();

        Cache.getUserInfo();
        MainActivity.start(LoginFragment.this.getActivity());
        getActivity().finish();

    }

    @Override
    public void loginThirdSuccess() {

    }

    @Override
    public void loginThirdSuccessNoRegister(String open_id, int code, int sex, long userID) {

    }

    @Override
    public void checkSuccess() {


    }

    @Override
    public void setWechatOpenId(String wechatOpenId, String wechatToken) {
        // Ignores both arguments and forwards the profile fields stored by the WeChat onComplete
        // callback, so it relies on that callback having run first.
        RouterFragmentActivity.start(getActivity(),false, BindPhoneFragment.class,openId,nickName,gender,iconurl);

    }

    @Override
    public void hideDialog() {
        // Posted through ThreadUtils so callers on any thread can use it. Besides hiding the
        // progress dialog, it switches the status bar to light text and hides the navigation bar,
        // and a NullPointerException from that restyling is ignored.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
                if (mImmersionBar!=null){
                    try {
                        mImmersionBar.statusBarDarkFont(false)
                                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                .init();
                    }catch (java.lang.NullPointerException e){

                    }
                }
            }
        });
    }

    @Override
    public void noRegister() {
        // Shows the not-registered message and then hides the dialog.
        PromptUtils.getInstance().showShortToast(getString(R.string.login_num_noregist));
        hideDialog();
    }

    @Override
    public void updateUserAvatarToCos(String avatarBucket) {

    }



    @Override
    public void onDestroy() {
        // Cancels the countdown so onTick stops touching tv_send_sms, empties the handler queue
        // and releases the Umeng API for this activity, all before the base teardown.
        countDownTimer.cancel();
        mHandler.removeCallbacksAndMessages(null);

        UMShareAPI.get(getActivity()).release();


        super.onDestroy();
    }

    /**
     * Enables and selects the submit button only when both fields of the current tab are non-empty
     * after trimming; for example, on tab 0 an email of two spaces counts as empty, so the button
     * stays disabled.
     */
    private void tabType(){
        //邮箱登录
        if (topTabPosition==0){
            if (!et_email.getText().toString().trim().isEmpty() && !et_pw.getText().toString().trim().isEmpty()) {
                tvLoginOrRegister.setSelected(true);
                tvLoginOrRegister.setEnabled(true);
            } else {
                tvLoginOrRegister.setSelected(false);
                tvLoginOrRegister.setEnabled(false);
            }
        }
        else {
            //验证码登录
            if (!etPhone.getText().toString().trim().isEmpty() && !etSms.getText().toString().trim().isEmpty()) {
                tvLoginOrRegister.setSelected(true);
                tvLoginOrRegister.setEnabled(true);
            } else {
                tvLoginOrRegister.setSelected(false);
                tvLoginOrRegister.setEnabled(false);
            }
        }



    }

}

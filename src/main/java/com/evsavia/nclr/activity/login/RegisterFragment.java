/*
 * Registration screen that collects phone number, SMS code, password and its confirmation, invite
 * code, field, city and gender, then hands them to the presenter's userRegister call. Every input
 * change reruns tabType: the four text watchers, the address picker callback, the FieldOkEvent
 * subscriber and the gender rows all do so. tabType enables the submit button only when all
 * required inputs are filled and a gender is chosen. The submit click also requires the protocol
 * checkbox and a phone that passes StringUtils.isUniChinaPhoneLegal. Sending a code starts a
 * countdown that disables the send button, and presenter callbacks such as jumpHomePage and
 * loginSuccess close the activity.
 */
package com.evsavia.nclr.activity.login;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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
import com.evsavia.nclr.activity.dialogs.YszcTishiDialog;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.base.BaseDialogFragment;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.listener.CustomClickListener;
import com.evsavia.nclr.storage.Preferences;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.utils.PromptUtils;
import com.evsavia.nclr.utils.StringUtils;
import com.evsavia.nclr.utils.ThreadUtils;
import com.evsavia.nclr.utils.UniJsonUtil;
import com.evsavia.nclr.widget.wheel.entity.CityVi;
import com.evsavia.nclr.widget.wheel.entity.CountyVi;
import com.evsavia.nclr.widget.wheel.entity.ProvinceVi;
import com.evsavia.nclr.widget.wheel.picker.AddressPicker;
import com.evsavia.nclr.widget.wheel.util.ConvertUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/***
 *注册
 */
public class RegisterFragment extends MVPBaseFragment<LoginContract.View, LoginPresenter> implements LoginContract.View {
    /**
     * Tick interval of the SMS resend countdown, in milliseconds.
     */
    public static final long ADDTAL_INTERVAL_TIME = 1000L;
    /**
     * Countdown length; the timer adds 100 ms to it so the first tick, at about 60100 ms left,
     * shows 60100/1000 - 1 = 59 seconds.
     */
    public static final long ADDTAL_TOTAL_TIME = 60000L;
    private boolean isKickoff = false;//是否是互踢
    TextView tvLoginOrRegister;//注册按钮
    EditText etPhone;//手机号
    EditText etSms;//验证码
    EditText et_pw;//密码
    EditText et_pw_regis;
    EditText et_yqm;//邀请码
    LinearLayout ll_ly;//选择领域
    TextView tv_ly;//选择领域
    LinearLayout ll_city;//所在区域
    TextView tv_city;
    LinearLayout ll_to_r;
    ImageView ivPhoneClear;
    TextView tvProtocolUser;//用户协议
    TextView tvProtocol1;//隐私政策
    LinearLayout llProtocol;
    ImageView cb_select;
    ImageView img_close;
    TextView tv_send_sms;
    LinearLayout ll_nan;
    LinearLayout ll_nv;
    private UserInfo userInfo;
    /**
     * Only 0 or 1 is ever assigned, by the gender rows; the initial 2 means no choice yet and
     * keeps the submit button disabled in tabType.
     */
    private int sex = 2;//0女 1男
    private int countryNumber = 86;
    /**
     * Flipped by cb_select; the submit click stops with a toast while this is false.
     */
    private boolean isCheckedProtocol = false;//默认不选中政策用户同意协议
    private MediaPlayer mPlayer;//声明一个MediaPlayer对象
    private int videoHeight;
    private int videoWidth;
    private String message;
    private ClipboardManager cm;
    private int kickType;
    private long inviteId;
    private YszcTishiDialog yszcTishiDialog;
    /**
     * Field id from FieldOkEvent, sent to userRegister as a string; it stays 0 until an event with
     * a nonzero type arrives.
     */
    private int lyid;

    /**
     * The whole varargs array is stored as one Serializable under "fragment_args", so its elements
     * must be serializable for the bundle to be saved.
     */
    public static RegisterFragment newInstance(Object... obj) {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        args.putSerializable("fragment_args", obj);
        fragment.setArguments(args);
        return fragment;
    }

    /*
     *初始化数据
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Hides the navigation bar before the form is wired up.
        hideBottomUIMenu();
        // Initial check: the fields start empty and sex is 2, so the submit button begins
        // disabled.
        tabType();
        // Each required text field re-evaluates the submit button on every edit; et_yqm gets no
        // watcher because tabType does not require it.
        etPhone.addTextChangedListener(new TextWatcher() {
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
        // All clickable views share one CustomClickListener, whose onSingleClick dispatches on the
        // view id.
        tvLoginOrRegister.setOnClickListener(customClickListener);
        tvProtocol1.setOnClickListener(customClickListener);
        ivPhoneClear.setOnClickListener(customClickListener);
        ll_city.setOnClickListener(customClickListener);
        ll_ly.setOnClickListener(customClickListener);
        tvProtocolUser.setOnClickListener(customClickListener);
        cb_select.setOnClickListener(customClickListener);
        tv_send_sms.setOnClickListener(customClickListener);
        img_close.setOnClickListener(customClickListener);
        ll_to_r.setOnClickListener(customClickListener);
        ll_nv.setOnClickListener(customClickListener);
        ll_nan.setOnClickListener(customClickListener);
        // Syncs the checkbox image with the unchecked default.
        cb_select.setSelected(isCheckedProtocol);

        // Shows the YszcTishiDialog when the form opens.
        checkYinsiTishi();
    }

    /**
     * 隐藏底部虚拟按键
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // For API 12 to 18 only the hide-navigation flag is set.
            View v = getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            // On API 19 and later the immersive flag keeps the navigation bar hidden until the
            // user swipes, and the layout flags let content lie under the bars without resizing.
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
     * 选择地址弹框
     */
    private void showSelectCityDialog() {
        // The province list is rebuilt from assets/city.json on every call.
        ArrayList<ProvinceVi> options = new ArrayList<>();
        String JsonData = null;
        // If reading the asset fails, the stack trace is printed and JsonData stays null, and it
        // is passed to parseJsonArray as is.
        try {
            InputStream isprovince = MyApplication.getApplication().getAssets().open("city.json");
            JsonData = ConvertUtils.toString(isprovince);
        } catch (IOException e) {
            e.printStackTrace();
        }
        options.addAll(UniJsonUtil.getInstance().parseJsonArray(JsonData, ProvinceVi.class));

        final AddressPicker picker = new AddressPicker(getActivity(), options);
        picker.setGravity(Gravity.BOTTOM);
        // County column hidden, so only province and city are offered; the listener reads only the
        // city.
        picker.setHideCounty(true);
        picker.setWidth(picker.getScreenWidthPixels());
        // 0x0 is a fully transparent colour, so the picker's top bar shows the background
        // resource.
        picker.setTopBackgroundColor(0x0);
        picker.setTopHeight(45);
        picker.setDividerVisible(true);
        picker.setTopLineVisible(false);
        picker.setCancelTextColor(Color.parseColor("#CCCCCC"));
        picker.setSubmitTextColor(Color.parseColor("#1592FF"));
        picker.setPressedTextColor(Color.parseColor("#1592FF"));
        picker.setCancelTextSize(15);
        picker.setSubmitTextSize(15);
        picker.setTextColor(Color.parseColor("#1592FF"), Color.parseColor("#BBBBBB"));
        picker.setDividerRatio(0.1f);
        picker.setDividerColor(Color.parseColor("#1592FF"));
        // A bold, centred title view with 20 dp margins replaces the picker's default header.
        TextView theTextView = new TextView(getActivity());
        theTextView.setText("选择地区");
        LinearLayout.LayoutParams theParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        theParams.setMargins(DisplayUtils.dp2px(20), DisplayUtils.dp2px(20),
                DisplayUtils.dp2px(20), DisplayUtils.dp2px(20));
        theParams.gravity = Gravity.CENTER;
        theTextView.setLayoutParams(theParams);
        theTextView.setTextColor(Color.parseColor("#333333"));
        theTextView.setTextSize(16);
        theTextView.setGravity(Gravity.CENTER);
        theTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        picker.setHeaderView(theTextView);
        picker.setBackgroudResource(R.drawable.bg_bottom_radius_white2);

        picker.setSubmitText("完成");
        picker.setCancelText("取消");
        // Preselects the province and city; the empty county matches the hidden county column.
        picker.setSelectedItem("上海市", "上海市", "");
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(ProvinceVi province, CityVi city, CountyVi county) {
                // Only the city name is kept in tv_city and the province is dropped; tabType then
                // re-checks the button.
                tv_city.setText(city.getAreaName());
                tabType();
            }
        });
        picker.show();
    }

    /**
     * Handles no messages; onDestroy clears its queue.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data, Intent intent) {
        super.onFragmentResult(requestCode, resultCode, data, intent);
    }


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected int setTitleBar() {
        return R.id.rl_ttop;
    }

    @Override
    public void checkSuccess() {

    }

    @Override
    public void loginSuccess() {
        getActivity().finish();
    }


    @Override
    public void getUserInfoFail() {
        // Skips hiding when the activity is already finishing.
        if (!getActivity().isFinishing()) {
            hideDialog();
        }
    }

    @Override
    public void loginThirdSuccess() {

    }

    @Override
    public void loginThirdSuccessNoRegister(String device, int userId, int type, long staffId) {

    }

    @Override
    public void getUserInfoSuccess() {

    }

    @Override
    public void jumpHomePage() {
        Log.e("jumpHomePage", "jumpHomePage");
        // Drops the presenter's pending work before switching to MainActivity and finishing this
        // activity.
        presenter.clearDisposables();
        hideDialog();
        Cache.getUserInfo();
        MainActivity.start(getActivity());
        getActivity().finish();
    }

    /***
     * 领域确定事件
     * @param event
     */
    @Subscribe
    public void onEvent(FieldOkEvent event) {
        // A null event or a type of 0 is ignored, so lyid and tv_ly keep their previous values.
        if (event != null) {
            if (event.getType() != 0) {
                lyid = event.getType();
                tv_ly.setText(event.getName());
                tabType();
            }
        }
    }

    @Override
    public void setWechatOpenId(String openId, String unionid) {

    }

    @Override
    public void updateUserAvatarToCos(String url) {

    }

    @Override
    public void hideDialog() {
        // Posts to the UI thread so presenter callbacks from any thread can close the progress
        // dialog.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
                if (mImmersionBar != null) {
                    // A NullPointerException from the bar setup is swallowed so the rest of the
                    // runnable still completes.
                    try {
                        mImmersionBar.statusBarDarkFont(false).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
                    } catch (NullPointerException e) {

                    }
                }
            }
        });
    }

    @Override
    public void noRegister() {
        PromptUtils.getInstance().showShortToast(getString(R.string.login_num_noregist));
        hideDialog();

    }

    @Override
    public void onDestroy() {
        // Stops the countdown so onTick no longer updates tv_send_sms, then clears handler
        // messages and releases the share API before the base teardown.
        countDownTimer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        UMShareAPI.get(getActivity()).release();
        super.onDestroy();
    }

    private void tabType() {
        // Enabled and selected only when phone, SMS code, both passwords, field and city are
        // non-blank after trimming and a gender is chosen; e.g. all filled but sex still 2 leaves
        // it disabled, while the invite code is never checked.
        if (etPhone.getText().toString().trim().isEmpty() || etSms.getText().toString().trim().isEmpty() ||
                et_pw.getText().toString().trim().isEmpty() || et_pw_regis.getText().toString().trim().isEmpty() ||
                tv_ly.getText().toString().trim().isEmpty() || tv_city.getText().toString().trim().isEmpty() ||
                sex == 2) {

            tvLoginOrRegister.setSelected(false);
            tvLoginOrRegister.setEnabled(false);
        } else {
            tvLoginOrRegister.setSelected(true);
            tvLoginOrRegister.setEnabled(true);
        }
    }

    /**
     * Started from the send button; each tick shows the remaining seconds.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(ADDTAL_TOTAL_TIME + 100, ADDTAL_INTERVAL_TIME) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The cast binds before the division: with 60100 ms left, 60100/1000 - 1 = 59, and
            // below 1000 ms the result is -1, which routes to onFinish.
            int seconds = (int) millisUntilFinished / 1000 - 1;
            if (seconds < 0) {
                onFinish();
                return;
            }
            // Keeps the send button disabled for as long as the count runs.
            tv_send_sms.setText(String.format(getString(R.string.register_code_send), seconds));
            tv_send_sms.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the send label and re-enables the button.
            tv_send_sms.setText(getString(R.string.register_verification_send));
            tv_send_sms.setEnabled(true);
        }
    };
    private CustomClickListener customClickListener = new CustomClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                // The close icon and ll_to_r both just finish the activity.
                case R.id.img_close:
                    getActivity().finish();
                    break;
                case R.id.ll_to_r:
                    getActivity().finish();
                    break;
                case R.id.tv_send_sms:
                    // A code is requested only for a non-blank phone, and the countdown starts at
                    // once, before the presenter's request; "0" is passed as the request type.
                    if (!StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                        countDownTimer.start();
                        presenter.getSms(etPhone.getText().toString().trim(), "0");
                    } else {
                        hideProgressDialog();
                    }
                    break;
                // The two gender rows are mutually exclusive: selecting one deselects the other
                // and sets sex.
                case R.id.ll_nv:
                    ll_nan.setSelected(false);
                    ll_nv.setSelected(true);
                    sex = 0;
                    tabType();
                    break;
                case R.id.ll_nan:
                    ll_nan.setSelected(true);
                    ll_nv.setSelected(false);
                    sex = 1;
                    tabType();
                    break;
                // Checks run in order and stop at the first failure with a toast: protocol
                // accepted, legal phone, SMS code, password, confirmation, field, city.
                case R.id.tv_login_or_register: {
                    if (!isCheckedProtocol) {
                        PromptUtils.getInstance().showLongToast("请仔细阅读并同意，用户协议和隐私政策");
                        return;
                    }
                    // The progress dialog appears only after the protocol check passes; the phone
                    // and SMS failures hide it again.
                    showProgressDialog();
                    if (!StringUtils.isUniChinaPhoneLegal(etPhone.getText().toString().trim())) {
                        Toast.makeText(getContext(), getString(R.string.login_num_error), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                        return;
                    }
                    if (StringUtils.isEmpty(etSms.getText().toString().trim())) {
                        Toast.makeText(getContext(), getString(R.string.register_hint_verification), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                        return;
                    }
                    if (StringUtils.isEmpty(et_pw.getText().toString().trim())) {
                        Toast.makeText(getContext(), getString(R.string.register_hint_pw), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isEmpty(et_pw_regis.getText().toString().trim())) {
                        Toast.makeText(getContext(), "请再次确认密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isEmpty(tv_ly.getText().toString().trim())) {
                        Toast.makeText(getContext(), "请选择擅长领域", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isEmpty(tv_city.getText().toString().trim())) {
                        Toast.makeText(getContext(), "请选择所在区域", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Arguments in order: phone, password, confirmation, city name, SMS code,
                    // field id, invite code, gender; lyid and sex are turned into strings by
                    // concatenation.
                    presenter.userRegister(etPhone.getText().toString().trim(), et_pw.getText().toString().trim(), et_pw_regis.getText().toString().trim(),
                            tv_city.getText().toString().trim(), etSms.getText().toString().trim(), lyid + "", et_yqm.getText().toString().trim(), sex + "");

                    break;
                }
                case R.id.iv_phone_clear:
                    etPhone.setText("");
                    break;
                case R.id.tv_protocol_user:
                    // Each agreement link reads its address from Preferences, falling back to a
                    // built-in default, and opens it in WebViewFragment under the matching title.
                    String reUrl = Preferences.getString("privacy_terms", "http://www.sample-company.example/user.html");
                    RouterFragmentActivity.start(getActivity(), false, WebViewFragment.class, "用户协议", reUrl);
                    break;
                case R.id.tv_protocol_1:
                    String terms = Preferences.getString("policy_terms", "http://www.sample-company.example/privacy.html");
                    RouterFragmentActivity.start(getActivity(), false, WebViewFragment.class, "隐私政策", terms);
                    break;
                // Flips the agreement flag and mirrors it on the checkbox image.
                case R.id.cb_select:
                    if (isCheckedProtocol) {
                        isCheckedProtocol = false;
                        cb_select.setSelected(false);
                    } else {
                        isCheckedProtocol = true;
                        cb_select.setSelected(true);
                    }

                    break;
                case R.id.ll_ly:
                    // The chosen field comes back through FieldOkEvent, handled in onEvent.
                    RouterFragmentActivity.start(getActivity(), false, SeleteFieldFragment.class);
                    break;
                case R.id.ll_city:
                    showSelectCityDialog();
                    break;

            }
        }

        // Clicks that CustomClickListener classes as fast are ignored.
        @Override
        protected void onFastClick(View v) {

        }
    };

    /**
     * The null check creates and shows the dialog only once per fragment instance; isAdded
     * prevents showing one already attached, and its dismiss listener does nothing.
     */
    private void checkYinsiTishi() {
        if (yszcTishiDialog == null) {
            yszcTishiDialog = new YszcTishiDialog();
            yszcTishiDialog.setDialogDismissListener(new BaseDialogFragment.DialogDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            if (!yszcTishiDialog.isAdded()) {
                yszcTishiDialog.show(getFragmentManager(), YszcTishiDialog.class.getSimpleName());
            }
        }
    }
}

/*
 * Withdraws wallet balance. The screen closes at once unless the stored trade-password flag is
 * set. When versionLockSuccess runs, it fills the balance, ratio and fee fields, and the amount is
 * checked against them on every edit. The confirm button is enabled only for a valid amount while
 * an account text is present. Confirming opens a password dialog; an EventBus event of fromType 2
 * then supplies the value that withdrawBuy sends as the password, and a successful request closes
 * the screen.
 */
package com.evsavia.nclr.fragment.me.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.LiveDialogManager;
import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.BaseActivity;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.bean.UserInfo;
import com.evsavia.nclr.fragment.me.MyCenterInfo;
import com.evsavia.nclr.fragment.me.MyContract;
import com.evsavia.nclr.fragment.me.MyPresenter;
import com.evsavia.nclr.fragment.me.VersionLock;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.storage.Preferences;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.StringUtil;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

public class WithdrawalFragment extends MVPBaseFragment<MyContract.View, MyPresenter> implements MyContract.View {
    EditText et_count;
    TextView tv_bd;
    LinearLayout ll_wx;
    LinearLayout ll_zfb;
    TextView tv_txfs;
    TextView tv_ok;
    TextView tv_sxf;
    ImageView img_zfb_yes;
    ImageView img_wx_yes;
    private int tabSelete = 1;
    private UserInfo mUserInfo;
    private Double topUpRatio;//充值兑换额
    private Double serviceCharge;//提现手续费
    private Double goldNumber;//当前余额
    /**
     * These hold the bound real name and account, or empty strings when none is bound; they stay
     * null until versionLockSuccess runs.
     */
    String name;
    String path;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdrawal_layout;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The flag must be non-empty and not "0"; otherwise the activity is finished, and the
        // return skips all view setup, so no listeners are attached.
        String hasDealPassword = Preferences.getString("hasDealPassword", "");
        LogUtils.e("wcggfg", "hasDealPassword=" + hasDealPassword);
        if (TextUtils.isEmpty(hasDealPassword)) {
            ToastUtils.showLongToast(getActivity(), "请先到【设置】中，设置交易密码！");
            getActivity().finish();
            return;
        }
        if (hasDealPassword.equals("0")) {
            ToastUtils.showLongToast(getActivity(), "请先到【设置】中，设置交易密码！");
            getActivity().finish();
            return;
        }
        // This must run before any confirm click, since that click shows the password dialog only
        // when LiveDialogManager.isInit() is true.
        LiveDialogManager.initInstance((BaseActivity) _mActivity);
        if (mParameters != null && mParameters.length > 0) {
            mUserInfo = (UserInfo) mParameters[0];
        }
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.mipmap.img_back_white);
            toolbar.setNavigationOnClickListener(v -> onNavigationClick());
        }
        setBarTitle("余额提现");

        et_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // goldNumber stays null until versionLockSuccess fills it, so any edit made before
                // then only shows a toast and leaves the button state unchanged.
                if (goldNumber == null || goldNumber <= 0) {
                    ToastUtils.showShortToast(getActivity(), "您还没有可提现金额！");
                    return;
                }
                // Amounts below 20 hide the fee line. At 20 or more the amount is capped at
                // balance divided by topUpRatio: goldNumber 1000 and topUpRatio 10 give me = 100,
                // so typing 150 is replaced by the integer string StringUtil.formatNumberToInt
                // returns for 100.
                if (!TextUtils.isEmpty(et_count.getText().toString().trim()) && Double.valueOf(et_count.getText().toString().trim()) >= 20) {
                    double me = goldNumber / topUpRatio;
                    LogUtils.e("wcggfg", "me=" + me);
                    LogUtils.e("wcggfg", "me=" + StringUtil.formatNumberToInt(me));
                    if (Double.valueOf(et_count.getText().toString().trim()) > Integer.valueOf(StringUtil.formatNumberToInt(me))) {
                        // setText fires afterTextChanged again with the capped value, and that
                        // pass updates the fee and the button, so this return skips a stale
                        // update.
                        et_count.setText("" + StringUtil.formatNumberToInt(me));
                        return;
                    }
                    tv_sxf.setVisibility(View.VISIBLE);
                    // The fee is the amount times serviceCharge: 50 with serviceCharge 0.02 gives
                    // 1.0, shown through StringUtil.formatNumberToInt.
                    tv_sxf.setText("即将收取" + StringUtil.formatNumberToInt(Double.valueOf(et_count.getText().toString().trim()) * serviceCharge) + "元手续费");
                } else {
                    tv_sxf.setVisibility(View.INVISIBLE);
                }
                tabType();
            }
        });
        tv_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current name and path on to WithdrawalAddFragment; these are empty
                // when no account is bound, or null if no response has arrived yet.
                RouterFragmentActivity.start(getActivity(), true, WithdrawalAddFragment.class, name, path);
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LiveDialogManager.isInit()) {
                    // This only asks for the password; the withdrawal request itself is sent
                    // later, from onEvent.
                    LiveDialogManager.getInstance().showPasswordDialog(1, 1,3);
                }
            }
        });
        tabType();
    }

    /**
     * fragment是否使用了EventBus
     *
     * @return 是否使用
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        String hasDealPassword = Preferences.getString("hasDealPassword", "");
        // presenter.getLoak is called again each time the fragment becomes visible while the flag
        // is "1", not only on first creation.
        if (!TextUtils.isEmpty(hasDealPassword) && hasDealPassword.equals("1")) {
            presenter.getLoak();
        }
    }

    @Override
    public void versionLockSuccess(VersionLock response) {
        // With no real name, tv_txfs is emptied and shown. Because tabType requires that text, the
        // confirm button stays disabled until an account is bound.
        if (TextUtils.isEmpty(response.getRealName())) {
            name = "";
            path = "";
            tv_bd.setText("绑定");
            ll_zfb.setVisibility(View.GONE);
            tv_txfs.setText("");
            tv_txfs.setVisibility(View.VISIBLE);
            tabType();
            ToastUtils.showShortToast(getActivity(), "请绑定收款信息\n再选择提现方式");
        } else {
            name = response.getRealName();
            path = response.getAliAccount();

            // tv_txfs keeps the real name as text even while it is hidden, because tabType reads
            // that text to allow confirming.
            tv_txfs.setText(response.getRealName());
            tv_bd.setText("管理");
            tabSelete = 0;
            img_wx_yes.setSelected(false);
            img_zfb_yes.setSelected(true);
            ll_zfb.setVisibility(View.VISIBLE);
            tv_txfs.setVisibility(View.GONE);
        }
        // Converted with Double.valueOf. goldNumber and topUpRatio feed the cap in
        // afterTextChanged, and serviceCharge feeds the fee.
        goldNumber = Double.valueOf(response.getGoldNumber());
        topUpRatio = Double.valueOf(response.getTopUpRatio());
        serviceCharge = Double.valueOf(response.getServiceCharge());
    }

    /**
     * 按钮状态
     */
    private void tabType() {
        // The button is enabled only when the amount is non-empty, at least 20, and tv_txfs has
        // text. For example, 25 with a bound name enables it, while 19 or an empty tv_txfs
        // disables it.
        if (et_count.getText().toString().trim().isEmpty() || Double.valueOf(et_count.getText().toString().trim()) < 20 || tv_txfs.getText().toString().trim().isEmpty()) {
            tv_ok.setSelected(false);
            tv_ok.setEnabled(false);
        } else {
            tv_ok.setSelected(true);
            tv_ok.setEnabled(true);
        }
    }

    @Subscribe
    public void onEvent(WithdrawalAddEvent event) {
        // fromType 1 shows the account section as versionLockSuccess does, using getUrl as the
        // tv_txfs text. fromType 2 sends the withdrawal with the current amount and with getUrl as
        // the password. Other values and null are ignored.
        if (event != null && event.getFromType() == 1) {
            tv_txfs.setText(event.getUrl());
            tv_bd.setText("管理");
            tabSelete = 0;
            img_wx_yes.setSelected(false);
            img_zfb_yes.setSelected(true);
            ll_zfb.setVisibility(View.VISIBLE);
            tv_txfs.setVisibility(View.GONE);
            tabType();
        } else if (event != null && event.getFromType() == 2) {//提现
            withdrawBuy(et_count.getText().toString().trim(), event.getUrl());
        }
    }

    /**
     * 提现
     *
     * @param count
     * @param password
     */
    public void withdrawBuy(String count, String password) {
        // The amount and password are sent as strings, and the result is delivered on the main
        // thread through SwitchSchedulers.
        DefaultRetrofitAPI.api().withdrawBuy("" + count, password + "")
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(DataResult<NullBean> response) {
                        // The response can arrive after the fragment has lost its activity, so a
                        // null activity skips the toast and finish.
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtils.showShortToast(getActivity(), "操作成功！");
                        getActivity().finish();
                    }
                });
    }

    /**
     * This and the following MyContract.View callbacks do nothing on this screen.
     */
    @Override
    public void mineSuccess(MyCenterInfo response) {

    }

    @Override
    public void userSuccess(UserInfo response) {

    }

    @Override
    public void vartNextPage(int response) {

    }

    @Override
    public void cartFail(String id, String msg) {

    }

    @Override
    protected int setTitleBar() {
        // Returns the appbar id as this screen's title bar view for the base fragment.
        return R.id.appbar;
    }
}

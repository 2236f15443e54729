/*
 * Form to bind or change an Alipay account used for withdrawal: real name, account and a
 * confirmation of the account. When mParameters carry an existing name and account, the fields are
 * prefilled and the confirmation row is hidden; otherwise the form starts empty. Text watchers
 * enable tv_ok only while all three fields are non-empty. A click validates the input and calls
 * withdrawBindAli, whose success posts a WithdrawalAddEvent with the name and closes the activity.
 */
package com.evsavia.nclr.fragment.me.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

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
import com.evsavia.nclr.utils.StringUtil;
import com.evsavia.nclr.utils.StringUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 钱包--- 提现--- 账户添加
 */
public class WithdrawalAddFragment extends MVPBaseFragment<MyContract.View, MyPresenter>
        implements MyContract.View {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_id)
    EditText et_id;

    @BindView(R.id.et_id_bg)
    EditText et_id_bg;

    @BindView(R.id.ll_id_ag)
    LinearLayout ll_id_ag;
    @BindView(R.id.view_id_ag)
    View view_id_ag;


    @BindView(R.id.tv_ok)
    TextView tv_ok;

    /**
     * Existing name and account read from mParameters; an empty str selects the empty bind form.
     */
    private String str;
    private String pw;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdrawal_add_layout;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        // When any parameters are given, both index 0 and index 1 are read, so callers must pass
        // two strings.
        if (mParameters != null && mParameters.length > 0) {
            str = (String) mParameters[0];
            pw = (String) mParameters[1];
        }

        if (toolbar != null) {
            toolbar.setNavigationIcon(R.mipmap.img_back_white);
            toolbar.setNavigationOnClickListener(view -> onNavigationClick());
        }

        if (StringUtil.isEmpty(str)) {
            setBarTitle("绑定支付宝账号");
            tv_ok.setText("确定");
            et_name.setText("");
            et_id.setText("");
            et_id_bg.setText("");
            ll_id_ag.setVisibility(View.VISIBLE);
            view_id_ag.setVisibility(View.VISIBLE);
        } else {
            setBarTitle("支付宝账号");
            tv_ok.setText("修改");
            // Filling et_id_bg with the same account lets tabType's three-field check pass even
            // though its row is hidden.
            et_name.setText("" + str);
            et_id.setText("" + pw);
            et_id_bg.setText("" + pw);
            ll_id_ag.setVisibility(View.GONE);
            view_id_ag.setVisibility(View.GONE);
        }

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                tabType();
            }
        });

        et_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                tabType();

            }
        });

        et_id_bg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                tabType();

            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order on trimmed text: name, account, then, only in the empty bind
                // form, confirmation present and equal. Example: account "abc " and confirmation
                // "abc" match after trimming.
                if (StringUtils.isEmpty(et_name.getText().toString().trim())) {
                    Toast.makeText(getContext(), "请输入真实姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(et_id.getText().toString().trim())) {
                    Toast.makeText(getContext(), "请输入帐号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // In change mode the confirmation is hidden and holds the old account, so
                // comparing it with an edited account would always fail; the check is skipped.
                if (StringUtil.isEmpty(str)) {
                    if (StringUtils.isEmpty(et_id_bg.getText().toString().trim())) {
                        Toast.makeText(getContext(), "请再次确认帐号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!et_id_bg.getText().toString().trim().equals(et_id.getText().toString().trim())) {
                        Toast.makeText(getContext(), "请确保两次帐号一致", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                withdrawBindAli(et_id.getText().toString().trim(),et_name.getText().toString().trim());
            }
        });


        tabType();
    }

    /**
     * Disables and deselects tv_ok whenever any trimmed field is empty. It runs from each watcher
     * and once at the end of setup; for example, the empty bind form starts disabled.
     */
    private void tabType() {
        if (et_name.getText().toString().trim().isEmpty()
                || et_id.getText().toString().trim().isEmpty()
                || et_id_bg.getText().toString().trim().isEmpty()) {
            tv_ok.setSelected(false);
            tv_ok.setEnabled(false);
        } else {
            tv_ok.setSelected(true);
            tv_ok.setEnabled(true);
        }
    }

    @Override
    public void cartFail(String msg, String code) {

    }


    @Override
    public void mineSuccess(MyCenterInfo mCI) {

    }

    @Override
    public void versionLockSuccess(VersionLock versionLock) {

    }

    @Override
    public void userSuccess(UserInfo userInfo) {

    }

    @Override
    public void vartNextPage(int nextPage) {

    }


    /**
     * Sends the account and name to the server. On success it shows a toast, posts
     * WithdrawalAddEvent with code 1 and the trimmed name, and finishes the activity; no failure
     * branch is handled here.
     */
    public void withdrawBindAli(String account, String name) {
        DefaultRetrofitAPI.api()
                .withdrawBindAli(""+account,""+name)
                .compose(SwitchSchedulers.<DataResult<NullBean>>toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        this.disposable = disposable;
                    }

                    @Override
                    public void onSuccess(DataResult<NullBean> cacheDTOS) {

                        // Returns early if the fragment has lost its activity or view, because the
                        // steps below read et_name and finish the activity.
                        if (getActivity() == null || getView() == null) {
                            return;
                        }
                        ToastUtils.showShortToast(getActivity(), "操作成功！");
                        EventBus.getDefault().post(new WithdrawalAddEvent(1,""+et_name.getText().toString().trim()));
                        getActivity().finish();
                    }

                });
    }
}

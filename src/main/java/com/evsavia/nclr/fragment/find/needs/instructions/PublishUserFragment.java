package com.evsavia.nclr.fragment.find.needs.instructions;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.activity.login.FieldOkEvent;
import com.evsavia.nclr.activity.login.NullContract;
import com.evsavia.nclr.activity.login.NulllPresenter;
import com.evsavia.nclr.activity.login.SeleteFieldFragment;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.MVPBaseFragment;
import com.evsavia.nclr.fragment.find.needs.InUser;
import com.evsavia.nclr.fragment.find.needs.NeedLoadEvent;
import com.evsavia.nclr.fragment.find.needs.NeedsDetailBean;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.PromptUtils;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.widget.CenterTipDialog;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * "发布用人信息 / 编辑用人信息" of an undertaking group (FindNeedDetailFragment, params continueId and
 * the NeedsDetailBean): the field wanted, a description of the staff needed and a contact name and
 * phone, sent with demandContinueInformationSet; existing information (group 0 of the bean) is
 * prefilled and can be removed with demandContinueInformationDel. Both post NeedLoadEvent so the
 * need detail reloads, then close.
 */
public class PublishUserFragment extends MVPBaseFragment<NullContract.View, NulllPresenter>
        implements NullContract.View {

    /**
     * fromType given to SeleteFieldFragment and expected back in FieldOkEvent.
     */
    public static final int FIELD_FROM_TYPE = 3;

    TextView tv_pu_field;
    EditText et_pu_note, et_pu_link_name, et_pu_link_phone;
    TextView tv_pu_ok, tv_pu_delete;

    private String continueId;
    private NeedsDetailBean bean;
    private String domainId = "";

    public static PublishUserFragment newInstance() {
        Bundle bundle = new Bundle();
        PublishUserFragment fragment = new PublishUserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_user;
    }

    @Override
    protected int setTitleBar() {
        return R.id.appbar;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        hideSoftInput();
        if (mParameters != null && mParameters.length > 0) {
            continueId = (String) mParameters[0];
        }
        if (mParameters != null && mParameters.length > 1) {
            bean = (NeedsDetailBean) mParameters[1];
        }
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.mipmap.ic_return_white);
            toolbar.setNavigationOnClickListener(v -> onNavigationClick());
        }

        InUser group = null;
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            group = bean.getList().get(0);
        }
        boolean hasInformation = group != null && !TextUtils.isEmpty(group.getNote());
        setBarTitle(hasInformation ? "编辑用人信息" : "发布用人信息");
        tv_pu_delete.setVisibility(hasInformation ? View.VISIBLE : View.GONE);
        if (hasInformation) {
            domainId = group.getCategoryId() == null ? "" : group.getCategoryId();
            tv_pu_field.setText(group.getCategoryName() == null ? "" : group.getCategoryName());
            et_pu_note.setText(group.getNote());
            et_pu_link_name.setText(group.getLinkName() == null ? "" : group.getLinkName());
            et_pu_link_phone.setText(group.getLinkPhone() == null ? "" : group.getLinkPhone());
        }

        TextWatcher watcher = new TextWatcher() {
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
        };
        et_pu_note.addTextChangedListener(watcher);
        et_pu_link_name.addTextChangedListener(watcher);
        et_pu_link_phone.addTextChangedListener(watcher);
        tabType();
    }

    public void btnClickListener(View view) {
        switch (view.getId()) {
            case R.id.ll_pu_field:
                RouterFragmentActivity.start(getActivity(), false, SeleteFieldFragment.class, new Object[]{FIELD_FROM_TYPE});
                break;
            case R.id.tv_pu_ok:
                if (TextUtils.isEmpty(continueId)) {
                    PromptUtils.getInstance().showShortToast("未找到承接小组");
                    return;
                }
                demandContinueInformationSet(continueId, domainId, et_pu_note.getText().toString().trim(),
                        et_pu_link_name.getText().toString().trim(), et_pu_link_phone.getText().toString().trim());
                break;
            case R.id.tv_pu_delete:
                CenterTipDialog.getDefault().showTipDialog(getActivity(), "提示", "确定删除用人信息吗？", "取消", "确定",
                        new CenterTipDialog.OnClickListener() {
                            @Override
                            public void onLeftBtnClick() {
                            }

                            @Override
                            public void onRightBtnClick() {
                                demandContinueInformationDel(continueId);
                            }
                        });
                break;
        }
    }

    /**
     * Ignores type 0 (no selection) and the answers meant for other screens.
     */
    @Subscribe
    public void onEvent(FieldOkEvent event) {
        if (event != null && event.getFromType() == FIELD_FROM_TYPE && event.getType() != 0) {
            domainId = event.getType() + "";
            tv_pu_field.setText(event.getName());
            tabType();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * OK needs a field, a description, a contact name and a contact phone.
     */
    private void tabType() {
        boolean ok = !TextUtils.isEmpty(domainId)
                && !et_pu_note.getText().toString().trim().isEmpty()
                && !et_pu_link_name.getText().toString().trim().isEmpty()
                && !et_pu_link_phone.getText().toString().trim().isEmpty();
        tv_pu_ok.setSelected(ok);
        tv_pu_ok.setEnabled(ok);
    }

    public void demandContinueInformationSet(String continueId, String domainId, String note, String linkName, String linkPhone) {
        showProgressDialog();
        DefaultRetrofitAPI.api().demandContinueInformationSet(continueId, domainId, note, linkName, linkPhone)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(reloadNeedAndClose());
    }

    public void demandContinueInformationDel(String continueId) {
        showProgressDialog();
        DefaultRetrofitAPI.api().demandContinueInformationDel(continueId)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(reloadNeedAndClose());
    }

    /** On success the need's detail reloads and this screen closes; a failure (network errors too) is shown. */
    private BaseObserver<DataResult<NullBean>> reloadNeedAndClose() {
        return new BaseObserver<DataResult<NullBean>>() {
            @Override
            public void onSuccess(DataResult<NullBean> result) {
                hideProgressDialog();
                EventBus.getDefault().post(new NeedLoadEvent(0L));
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                hideProgressDialog();
                super.onFailure(code, message);
            }
        };
    }
}

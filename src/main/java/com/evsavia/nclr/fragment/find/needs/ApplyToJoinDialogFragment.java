/*
 * Bottom-anchored dialog that asks for an application note and sends it. getLayoutId removes the
 * title bar, onActivityCreated sizes and styles the window, and initEventAndData reads the
 * arguments and wires both buttons. On ok, a non-blank note is sent with fromType as the id, and a
 * successful reply posts NeedLoadEvent on the default EventBus.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.NullBean;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.BaseDialogFragment;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请加入弹窗
 */
public class ApplyToJoinDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static String TAG = "ApplyToJoinDialogFragment";

    private int typrClick;

    private int typrTab;

    /**
     * Taken from the "fromType" argument and sent as the fromId of the join request.
     */
    private String fromType;

    @BindView(R.id.tv_cancel) TextView tv_cancel;

    @BindView(R.id.tv_ok) TextView tv_ok;

    @BindView(R.id.et_content) EditText et_content;

    @Override
    protected int getLayoutId() {
        // requestFeature only works before the window gets content, which is why it runs while the
        // layout id is being fetched.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dlg_layout_apply_to_join;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 0.5 dims the screen behind the dialog to half strength; the width is set to the full
        // display width in pixels.
        params.dimAmount = 0.5f;
        params.width = getResources().getDisplayMetrics().widthPixels;

        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        //去掉白角显示
        window.setBackgroundDrawableResource(R.color.transparent);
        setCancelable(true);
    }


    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // With no such key, getString gives null and getInt gives 0.
            fromType = getArguments().getString("fromType");
            typrTab = getArguments().getInt("typrtab");
            typrClick = getArguments().getInt("typrclick");
        }
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // A note made only of spaces trims to empty and is rejected; the early return
                // keeps the dialog open so the user can type one.
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    ToastUtils.showShortToast(getActivity(), "请输入申请说明");
                    return;
                }
                // The request is sent with an empty type, and the dialog is dismissed right after
                // without waiting for the reply.
                demandContinueAdd(fromType, "", et_content.getText().toString().trim());
                break;

            case R.id.tv_cancel:
                dismiss();
                break;
        }
        dismiss();
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    /**
     * 加入请求
     *
     * @param content 申请说明
     */
    public void demandContinueAdd(String fromId, String type, String content) {
        // The reply is reported only through the event below, because the dialog may already be
        // gone when it arrives.
        DefaultRetrofitAPI.api()
                .demandContinueAdd(fromId + "", type, content)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<NullBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<NullBean> dataResult) {
                        // Subscribers listening for NeedLoadEvent are told to reload; this
                        // observer adds no handling of its own for a failed request.
                        EventBus.getDefault().post(new NeedLoadEvent(0L));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

}

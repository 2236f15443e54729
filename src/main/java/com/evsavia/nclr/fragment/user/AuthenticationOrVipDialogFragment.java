/*
 * Shows a bottom-anchored, full-width dialog offering two routes, real-name authentication or
 * membership, plus a close button. initEventAndData makes this fragment the click listener for all
 * three views. onClick opens the chosen screen through RouterFragmentActivity and then dismisses
 * the dialog, while the close button only dismisses it.
 */
package com.evsavia.nclr.fragment.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.BaseDialogFragment;
import com.evsavia.nclr.fragment.me.authentication.AuthenticationRealNameFragment;
import com.evsavia.nclr.fragment.me.member.MemberFragment;

public class AuthenticationOrVipDialogFragment extends BaseDialogFragment implements View.OnClickListener {




    public static String TAG = "AuthenticationOrVipDialogFragment";
    TextView tv_sm;
    TextView tv_vip;
    ImageView img_close;

    @Override
    protected int getLayoutId() {
        // requestFeature must come before the dialog's content is set, so this relies on
        // getLayoutId being called first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dlg_layout_auth_vip;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These window settings are applied once the dialog window exists: half dim, full screen
        // width, bottom gravity, the bottom animation and a transparent background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //设置背景黑暗度
        params.dimAmount = 0.5f;

        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        //设置背景透明
        window.setBackgroundDrawableResource(R.color.transparent);
        // Cancelable, so the back key also dismisses the dialog.
        setCancelable(true);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        getArguments();
        tv_sm.setOnClickListener(this);
        tv_vip.setOnClickListener(this);
        img_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sm:
                // Each route starts RouterFragmentActivity with the target fragment class and an
                // empty argument array, then dismisses so the dialog is gone when the user comes
                // back.
                RouterFragmentActivity.start(getActivity(),true,AuthenticationRealNameFragment.class,new Object[0]);
                dismiss();
                break;
            case R.id.tv_vip:
                RouterFragmentActivity.start(getActivity(),true,MemberFragment.class,new Object[0]);
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}

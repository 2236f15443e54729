/*
 * Shows a full-width, centred, undimmed sign-out confirmation. OK blanks the stored user id and
 * token, calls UserUtils.logout, clears Cache and starts MainActivity, while cancel only closes
 * the dialog. LogOutDialogFragment_ViewBinding fills the button fields, and initEventAndData
 * relies on them being bound when it registers this class as their click listener.
 */
package com.evsavia.nclr.fragment.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.activity.MainActivity;
import com.evsavia.nclr.base.BaseDialogFragment;
import com.evsavia.nclr.storage.Preferences;
import com.evsavia.nclr.storage.cache.Cache;
import com.evsavia.nclr.utils.UserUtils;

public class LogOutDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    LinearLayout ll_lay_bg_s;

    TextView tv_cancel;
    TextView tv_ok;

    public static String TAG = "LogOutDialog";

    @Override
    protected int getLayoutId() {
        // Window.requestFeature only works before the window's content is added, so this call
        // depends on the layout id being asked for before the dialog's view is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dlg_layout_logout;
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
        // A dim of 0 leaves the screen behind undarkened. The width is the full screen width in
        // pixels, and the window background is made transparent below, so only the layout's own
        // drawing shows.
        params.dimAmount = 0f;
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.setBackgroundDrawableResource(R.color.transparent);
        setCancelable(true);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every click reaches the dismiss after the switch, so OK also closes the dialog once
        // MainActivity has been started.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok: // 退出
                // This is the same sign-out order as MyFragment's confirmation: id and token are
                // set to empty strings, then UserUtils.logout and Cache.clear run before
                // MainActivity starts.
                Preferences.edit().putString("suer_id_key", "").commit();
                Preferences.edit().putString("user_tokenc_key", "").commit();
                UserUtils.logout();
                Cache.clear();
                MainActivity.start(getActivity());

                break;
        }

        dismiss();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        super.onDismiss(dialogInterface);


    }
}

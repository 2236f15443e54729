/*
 * Shows a centered tip dialog whose title, message and two button labels come from string extras
 * of the starting intent; the activity only hosts it. onCreate reads the extras and calls
 * showDialog, which hides each text view whose extra is missing or empty. Either button dismisses
 * the dialog, and the dismiss listener then finishes the activity, so the activity lasts as long
 * as the dialog.
 */
package com.evsavia.nclr.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evsavia.nclr.R;

/**
 * 全局的提示的activity.
 */

public class RouterDialogActivity extends Activity {
    /**
     * Never assigned here, so it holds the int default 0, which is also the fallback for the type
     * extra.
     */
    public static int GLOBAL_DIALOG_TYPE_USER_KICKED_OUT;//账号被踢出了

    private String title = "";
    private String tip = "";
    private String leftString = "";
    private String rightString = "";
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_dialog);
        // getStringExtra returns null when the extra is absent, and showDialog treats null like an
        // empty string.
        title = getIntent().getStringExtra("title");
        tip = getIntent().getStringExtra("tip");
        leftString = getIntent().getStringExtra("leftString");
        rightString = getIntent().getStringExtra("rightString");
        type = getIntent().getIntExtra("type", GLOBAL_DIALOG_TYPE_USER_KICKED_OUT);

        showDialog();
    }

    private void showDialog() {
        final Dialog mDialog = new Dialog(RouterDialogActivity.this, R.style.TransparentDialog);

        View mDialogView = LayoutInflater.from(this).inflate(R.layout.dlg_center_tip, null);
        TextView tvLeft = (TextView) mDialogView.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) mDialogView.findViewById(R.id.tv_right);
        TextView tvTitle = (TextView) mDialogView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) mDialogView.findViewById(R.id.tv_content);

        // TextUtils.isEmpty is true for null or an empty string, so a missing title collapses the
        // view with GONE instead of leaving blank space.
        if(TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        if(TextUtils.isEmpty(tip)){
            tvContent.setVisibility(View.GONE);
        }else{
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(tip);
        }

        if(TextUtils.isEmpty(leftString)){
            tvLeft.setVisibility(View.GONE);
        }else{
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(leftString);
        }

        if(TextUtils.isEmpty(rightString)){
            tvRight.setVisibility(View.GONE);
        }else{
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(rightString);
        }

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

            }
        });

        // Both button listeners only dismiss, and finishing here covers every way the dialog can
        // end, so no empty activity stays on screen.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });

        mDialog.setContentView(mDialogView);
        mDialog.setCanceledOnTouchOutside(false);
        // Width is 80% of the screen; for example, a screen 1080 px wide gives 864 px. This runs
        // after setContentView because a view inflated with a null parent has no layout params
        // until it is attached.
        mDialogView.getLayoutParams().width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        // A dialog needs a live activity window, so showing is skipped when the activity is
        // already finishing.
        if (!isFinishing())
            mDialog.show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

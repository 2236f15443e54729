/*
 * Shows one centered tip dialog at a time from a single shared instance, filling the title,
 * content and two buttons from strings and hiding whichever are empty. The full showTipDialog
 * dismisses any dialog held in the static field and builds a new one from a layout. It wires both
 * buttons to call the listener and then dismiss, and sizes the dialog to 80% of the screen width.
 * The shorter overloads pass a null dismiss listener, and OnClickListenerAdapter lets callers
 * override just one button.
 */
package com.evsavia.nclr.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.evsavia.nclr.R;

/**
 * 居中提示对话框
 */
public class CenterTipDialog {

    private static Dialog dialog;

    public static CenterTipDialog tipDialog;

    /**
     * Double-checked creation of the shared instance; the instance itself holds no state, because
     * the dialog lives in a static field.
     */
    public static CenterTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (CenterTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new CenterTipDialog();
                }
            }
        }
        return tipDialog;
    }
    /**
     * 四个字符串依次为标题、内容、左按钮、右按钮
     */
    public void showTipDialog(Activity activity, OnClickListener clickListener, String... string) {
        // Needs at least four strings, in the order title, content, left, right. Fewer throw
        // ArrayIndexOutOfBoundsException before the try block, and extra strings are ignored.
        showTipDialog(activity, string[0], string[1],string[2], string[3], clickListener, null);
    }

    public void showTipDialog(Activity activity, String title, String content, String leftBtnName, String rightBtnName, OnClickListener onClickListener) {
        showTipDialog(activity,title, content, leftBtnName, rightBtnName, onClickListener, null);
    }

    /**
     * 标题、内容、左右按钮,带关闭监听
     */
    public void showTipDialog(final Activity activity, String title, String content, String leftBtnName, String rightBtnName,
                              final OnClickListener clickListener, DialogInterface.OnDismissListener dismissListener) {
        try {
            if (dialog != null) {
                // Only one dialog is tracked: the previous one is dismissed first, which also
                // fires its own dismiss listener if it had one.
                dialog.dismiss();
                dialog = null;
            }
            dialog = new Dialog(activity, R.style.TransparentDialog);
            // Button handlers use this local copy, because the static field may point to a later
            // dialog by the time they run.
            final Dialog current = dialog;
            final View view = LayoutInflater.from(activity).inflate(R.layout.dlg_center_tip, null);
            final TextView tvLeft=view.findViewById(R.id.tv_left);
            final TextView tvRight=view.findViewById(R.id.tv_right);
            final TextView tv_title=view.findViewById(R.id.tv_title);
            final TextView tv_content=view.findViewById(R.id.tv_content);
            final TextView tv_top=view.findViewById(R.id.tv_top);
            final TextView tv_bottom=view.findViewById(R.id.tv_bottom);
            if (TextUtils.isEmpty(title)) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(title);
            }
            // With no content, tv_top and tv_bottom are shown in place of the content text.
            if (TextUtils.isEmpty(content)) {
                tv_content.setVisibility(View.GONE);
                tv_top.setVisibility(View.VISIBLE);
                tv_bottom.setVisibility(View.VISIBLE);
            } else {
                tv_top.setVisibility(View.GONE);
                tv_bottom.setVisibility(View.GONE);
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(content);
            }
            // An empty name hides its button; with both names empty the dialog has no button, and
            // since outside touches do not cancel it, it closes only another way, such as back or
            // a later show call.
            if (TextUtils.isEmpty(leftBtnName)) {
                tvLeft.setVisibility(View.GONE);
            } else {
                tvLeft.setVisibility(View.VISIBLE);
                tvLeft.setText(leftBtnName);
            }
            if (TextUtils.isEmpty(rightBtnName)) {
                tvRight.setVisibility(View.GONE);
            } else {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText(rightBtnName);
            }
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the dialog closes. Either button always closes this
                    // dialog, and clears the field only while it still points to it.
                    if (clickListener != null) {
                        clickListener.onLeftBtnClick();
                    }
                    current.dismiss();
                    if (dialog == current) {
                        dialog = null;
                    }
                }
            });
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onRightBtnClick();
                    }
                    current.dismiss();
                    if (dialog == current) {
                        dialog = null;
                    }
                }
            });
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            // Read after setContentView, because a view inflated without a parent has no layout
            // params until it is added; a 1080-pixel-wide screen gives a width of 864.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            if (dismissListener != null) {
                // Set only when given, so otherwise the dialog has no dismiss listener.
                dialog.setOnDismissListener(dismissListener);
            }
            // A finishing activity gets no dialog, and the new dialog is not kept in the static
            // field.
            if (!activity.isFinishing()) {
                dialog.show();
            } else {
                dialog = null;
            }
        } catch (Exception e) {
            // Any failure while building or showing leaves no dialog tracked and is not reported
            // to the caller.
            dialog = null;
        }
    }

    /**
     * Empty implementations of both callbacks, so a caller overrides only the button it cares
     * about.
     */
    public static class OnClickListenerAdapter implements OnClickListener {
        @Override
        public void onLeftBtnClick() {
        }

        @Override
        public void onRightBtnClick() {
        }
    }

    public interface OnClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }
}

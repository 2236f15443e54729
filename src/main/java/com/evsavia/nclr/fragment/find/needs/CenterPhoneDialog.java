/*
 * Shows one centred modal dialog built from a single layout, in two forms: a title, content and
 * buttons prompt (showTipDialog) and a name, phone and time card (showTipDialogs). Every shorter
 * overload passes its arguments to one of the two full methods with a null dismiss listener. Both
 * full methods share the static dialog field, and each call first dismisses whatever the field
 * holds, so the class tracks at most one dialog at a time. Button taps report to an optional
 * OnClickListener and then dismiss. The right button passes the trimmed input text when the input
 * row is shown, and an empty string otherwise.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.nclr.R;

public class CenterPhoneDialog {

    /**
     * Holds the most recently built dialog across all calls and instances. Because it is static,
     * it outlives any single activity. Every callback compares it with the instance it captured
     * before clearing it.
     */
    private static Dialog dialog;
    /**
     * Lazily created shared instance returned by getDefault.
     */
    public static CenterPhoneDialog tipDialog;

    /**
     * 单例方法
     * @return
     */
    public static CenterPhoneDialog getDefault() {
        // The outer check skips the lock once the instance exists. The inner check stops a second
        // thread that waited on the lock from creating another instance.
        if (null == tipDialog) {
            synchronized (CenterPhoneDialog.class) {
                if (null == tipDialog) {
                    tipDialog = new CenterPhoneDialog();
                }
            }
        }
        return tipDialog;
    }

    /**
     * dialog 点击事件回调
     */
    public interface OnClickListener {

        /**
         * 左边点击
         */
        void onLeftBtnClick();

        /**
         * 右边点击
         */
        void onRightBtnClick(String content);

        /**
         * content点击
         */

        void onContentClick(String content);
    }

    /**
     * @param activity        上下文
     * @param title           标题
     * @param content         内容
     * @param leftText        左边按钮文字
     * @param rightText       右边按钮文字
     * @param showEd      是否有输入框
     * @param clickListener   点击事件回调监听
     * @param listener        关闭监听
     */
    public void showTipDialog(final Activity activity, String title, String content, String leftText, String rightText, final boolean showEd,
                              final OnClickListener clickListener, DialogInterface.OnDismissListener listener) {
        // Any exception while building or showing is logged, not rethrown. The dialog then simply does not
        // appear, and the caller gets no signal.
        try {
            // Closes the previous dialog so that a second call replaces it on screen instead of
            // stacking a new one over it.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new Dialog(activity, R.style.TransparentDialog);
            // Captures this call's dialog so its listeners act on it even after a later call has
            // put a different dialog in the static field.
            final Dialog shown = dialog;
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dlg_center_phone, null);
            TextView tvName = contentView.findViewById(R.id.tv_name);
            TextView tvPhone = contentView.findViewById(R.id.tv_phone);
            TextView tvTime = contentView.findViewById(R.id.tv_time);
            TextView tvLeft = contentView.findViewById(R.id.tv_left);
            TextView tvRight = contentView.findViewById(R.id.tv_right);
            TextView tvTitle = contentView.findViewById(R.id.tv_title);
            TextView tvContentS = contentView.findViewById(R.id.tv_content_s);
            TextView tvContent = contentView.findViewById(R.id.tv_content);
            TextView tvTop = contentView.findViewById(R.id.tv_top);
            TextView tvBottom = contentView.findViewById(R.id.tv_bottom);
            LinearLayout rllEd = contentView.findViewById(R.id.rll_ed);
            EditText edEd = contentView.findViewById(R.id.ed_ed);
            // With the input row shown, its text is reset to empty. Otherwise the row is GONE and
            // takes no space in the layout.
            if (showEd){
                rllEd.setVisibility(View.VISIBLE);
                edEd.setText("");
            }else {
                rllEd.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
            // An empty or null content hides the content text and shows tv_top in its place.
            // Non-empty content shows the text and hides tv_top. Both branches hide tv_bottom.
            if (TextUtils.isEmpty(content)) {
                tvContent.setVisibility(View.GONE);
                tvTop.setVisibility(View.VISIBLE);
                tvBottom.setVisibility(View.GONE);
            } else {
                tvTop.setVisibility(View.GONE);
                tvBottom.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(content);

            }
            // TextUtils.isEmpty is true for both null and "". For example, passing leftText null
            // leaves only the right button visible.
            if (TextUtils.isEmpty(leftText)) {
                tvLeft.setVisibility(View.GONE);
            } else {
                tvLeft.setVisibility(View.VISIBLE);
                tvLeft.setText(leftText);
            }
            if (TextUtils.isEmpty(rightText)) {
                tvRight.setVisibility(View.GONE);
            } else {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText(rightText);
            }
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional. With null, a tap only closes the dialog.
                    if (clickListener != null) {
                        clickListener.onLeftBtnClick();
                    }
                    // Dismiss this dialog, and clear the field only while it still points to it.
                    shown.dismiss();
                    // If a later call has already replaced the field, clearing it here would lose
                    // the newer dialog, and the next call could then not dismiss it.
                    if (dialog == shown) {
                        dialog = null;
                    }
                }
            });
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        if (showEd){
                            // The input is trimmed before it is reported, so "  123 " arrives as
                            // "123".
                            clickListener.onRightBtnClick(edEd.getText().toString().trim());
                        }else {
                            clickListener.onRightBtnClick("");
                        }
                    }
                    shown.dismiss();
                    if (dialog == shown) {
                        dialog = null;
                    }
                }
            });

            dialog.setContentView(contentView);
            // Taps outside the dialog do nothing. The back key can still cancel it, which the
            // cancel listener below handles.
            dialog.setCanceledOnTouchOutside(false);
            // Cancelling also dismisses the dialog, so this only needs to drop the field, and only
            // while the field still refers to this dialog.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    if (dialog == shown) {
                        dialog = null;
                    }
                }
            });
            int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
            // This must follow setContentView, because a view inflated with a null parent has no
            // layout params until it is attached. The cast truncates: a width of 1081 px gives
            // 864.8, which becomes 864.
            contentView.getLayoutParams().width = (int) (widthPixels * 0.8);
            dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            // When a listener is given, it runs on every dismissal of this dialog: a button tap, a
            // cancel, or the next call's replacement.
            if (listener != null) {
                dialog.setOnDismissListener(listener);
            }
            // Nothing is shown for a finishing activity, and the field is cleared so the next call
            // has no stale dialog to dismiss.
            if (!activity.isFinishing()) dialog.show();
            else dialog = null;
        } catch (Exception e) {
            Log.e("CenterPhoneDialog", "showTipDialog failed", e);
        }
    }


    /**
     * @param activity        上下文
     * @param title           标题
     * @param name            姓名
     * @param phone           电话
     * @param time            时间
     * @param leftText        左边按钮文字
     * @param rightText       右边按钮文字
     * @param showEd      是否有输入框
     * @param clickListener   点击事件回调监听
     * @param listener        关闭监听
     */
    public void showTipDialogs(final Activity activity, String title, String name , String phone ,  String time , String leftText, String rightText, final boolean showEd,
                              final OnClickListener clickListener, DialogInterface.OnDismissListener listener) {
        // Follows the same steps as showTipDialog. The difference is that name, phone and time are
        // written into their views unconditionally, and the content view's visibility is left as
        // the layout defines it.
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new Dialog(activity, R.style.TransparentDialog);
            final Dialog shown = dialog;
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dlg_center_phone, null);
            TextView tvName = contentView.findViewById(R.id.tv_name);
            TextView tvPhone = contentView.findViewById(R.id.tv_phone);
            TextView tvTime = contentView.findViewById(R.id.tv_time);
            TextView tvLeft = contentView.findViewById(R.id.tv_left);
            TextView tvRight = contentView.findViewById(R.id.tv_right);
            TextView tvTitle = contentView.findViewById(R.id.tv_title);
            TextView tvContentS = contentView.findViewById(R.id.tv_content_s);
            TextView tvContent = contentView.findViewById(R.id.tv_content);
            TextView tvTop = contentView.findViewById(R.id.tv_top);
            TextView tvBottom = contentView.findViewById(R.id.tv_bottom);
            LinearLayout rllEd = contentView.findViewById(R.id.rll_ed);
            EditText edEd = contentView.findViewById(R.id.ed_ed);
            if (showEd){
                rllEd.setVisibility(View.VISIBLE);
                edEd.setText("");
            }else {
                rllEd.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }

            // The three values are set without an emptiness check, so their views stay visible
            // even when a value is empty.
            tvName.setText(name);
            tvPhone.setText(phone);
            tvTime.setText(time);


            if (TextUtils.isEmpty(leftText)) {
                tvLeft.setVisibility(View.GONE);
            } else {
                tvLeft.setVisibility(View.VISIBLE);
                tvLeft.setText(leftText);
            }
            if (TextUtils.isEmpty(rightText)) {
                tvRight.setVisibility(View.GONE);
            } else {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText(rightText);
            }

            // Tapping the content always reports an empty string and leaves the dialog open,
            // unlike the two buttons.
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onContentClick("");
                    }

                }
            });

            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onLeftBtnClick();
                    }
                    shown.dismiss();
                    if (dialog == shown) {
                        dialog = null;
                    }
                }
            });
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        if (showEd){
                            clickListener.onRightBtnClick(edEd.getText().toString().trim());
                        }else {
                            clickListener.onRightBtnClick("");
                        }
                    }
                    shown.dismiss();
                    if (dialog == shown) {
                        dialog = null;
                    }
                }
            });

            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    if (dialog == shown) {
                        dialog = null;
                    }
                }
            });
            int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
            contentView.getLayoutParams().width = (int) (widthPixels * 0.8);
            dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            if (listener != null) {
                dialog.setOnDismissListener(listener);
            }
            // As in showTipDialog, a finishing activity gets no dialog and the shared field is
            // cleared.
            if (!activity.isFinishing()) dialog.show();
            else dialog = null;
        } catch (Exception e) {
            Log.e("CenterPhoneDialog", "showTipDialogs failed", e);
        }
    }

    /**
     * @param activity         上下文
     * @param showEd           是否有输入框
     * @param clickListener    点击事件回调监听
     * @param params           标题、内容、左边按钮文字、右边按钮文字
     */
    public void showTipDialog(final Activity activity, boolean showEd,final OnClickListener clickListener, String... params) {
        // params must hold at least four entries, in the order title, content, left text, right
        // text, and any extra entries are ignored. With fewer entries the array access throws
        // here, outside the try block, so the exception reaches the caller. Example: ("Note",
        // "Call now?", "No", "Yes").
        showTipDialog(activity, params[0], params[1], params[2], params[3],showEd, clickListener, null);
    }


    /**
     * @param activity         上下文
     * @param title            标题
     * @param clickListener    点击事件回调监听
     * @param showEd          是否能显示输入框
     */
    public void showTipDialog(final Activity activity, String title, String content, String leftText, String rightText,
                              final boolean showEd, final OnClickListener clickListener) {
        // Same as the full method, with no dismiss listener attached.
        showTipDialog(activity, title, content, leftText, rightText,showEd, clickListener, null);
    }


    /**
     * @param activity          上下文
     * @param title             标题
     * @param name              姓名
     * @param clickListener     点击事件回调监听
     * @param showEd            是否有输入框显示
     */
    public void showTipDialogs(final Activity activity, String title, String name , String phone ,  String time , String leftText, String rightText,
                               final boolean showEd, final OnClickListener clickListener) {
        // Same as the full showTipDialogs, with no dismiss listener attached.
        showTipDialogs(activity, title, name, phone, time, leftText, rightText,showEd, clickListener, null);
    }


    /**
     * 实现OnClickListerner。只需覆写想覆写的函数，不需每次都实现所有函数。
     */
    public static class OnClickListenerAdapter implements OnClickListener {

        /**
         * All three callbacks have empty bodies, so a subclass reacts only to the clicks it
         * overrides.
         */
        @Override
        public void onLeftBtnClick() {
        }

        @Override
        public void onRightBtnClick(String content) {
        }

        @Override
        public void onContentClick(String content) {

        }
    }
}

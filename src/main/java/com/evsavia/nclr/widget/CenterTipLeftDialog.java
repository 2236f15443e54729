package com.evsavia.nclr.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.nclr.R;

/**
 * 居中提示对话框 (内容左对齐, 可带输入框): the same dialog as {@link CenterTipDialog}, built from
 * dlg_center_tip, with the content aligned left and an optional input box. The right button hands
 * the entered text (or "") to the listener; tapping the content hands its text on.
 */
public class CenterTipLeftDialog {

    /**
     * Static, so only one such dialog exists at a time; a new one replaces the previous one.
     */
    private static Dialog dialog;

    public static CenterTipLeftDialog tipDialog;

    /**
     * Lazily created, shared instance.
     */
    public static CenterTipLeftDialog getDefault() {
        if (tipDialog == null) {
            synchronized (CenterTipLeftDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new CenterTipLeftDialog();
                }
            }
        }
        return tipDialog;
    }

    /**
     * @param title       hidden when empty
     * @param content     hidden when empty
     * @param spannable   with showEdit, the hint of the input box; without, extra text under the
     *                    content (spans such as ClickableSpan are kept); ignored when empty
     * @param leftBtnName hidden when empty
     * @param showEdit    whether an input box is shown
     */
    public void showTipDialogs(final Activity activity, String title, String content, SpannableString spannable,
                               String leftBtnName, String rightBtnName, boolean showEdit,
                               final OnClickListener clickListener) {
        // As in CenterTipDialog, any failure while building or showing is swallowed.
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new Dialog(activity, R.style.TransparentDialog);
            final Dialog current = dialog;
            current.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (dialog == current) {
                        dialog = null;
                    }
                }
            });
            final View view = LayoutInflater.from(activity).inflate(R.layout.dlg_center_tip, null);
            final TextView tvLeft = view.findViewById(R.id.tv_left);
            final TextView tvRight = view.findViewById(R.id.tv_right);
            final TextView tv_title = view.findViewById(R.id.tv_title);
            final TextView tv_content = view.findViewById(R.id.tv_content);
            final TextView tv_top = view.findViewById(R.id.tv_top);
            final TextView tv_bottom = view.findViewById(R.id.tv_bottom);
            if (TextUtils.isEmpty(title)) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(title);
            }

            // The content and the extra text share tv_content, left aligned.
            SpannableStringBuilder text = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(content)) {
                text.append(content);
            }
            if (!showEdit && !TextUtils.isEmpty(spannable)) {
                if (text.length() > 0) {
                    text.append("\n");
                }
                text.append(spannable);
                tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            }
            if (text.length() == 0) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                tv_content.setText(text);
            }
            // tv_top and tv_bottom are only spacers when there is neither content nor input box.
            boolean spacers = text.length() == 0 && !showEdit;
            tv_top.setVisibility(spacers ? View.VISIBLE : View.GONE);
            tv_bottom.setVisibility(spacers ? View.VISIBLE : View.GONE);

            EditText editText = null;
            if (showEdit) {
                editText = new EditText(activity);
                editText.setId(R.id.ed_ed); // the input box's id, as in dlg_center_phone
                editText.setSingleLine(true);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                editText.setTextColor(Color.parseColor("#333333"));
                if (spannable != null) {
                    editText.setHint(spannable);
                }
                // The box goes right after tv_content, inside the same parent.
                ViewGroup parent = (ViewGroup) tv_content.getParent();
                int margin = (int) (16 * activity.getResources().getDisplayMetrics().density);
                ViewGroup.MarginLayoutParams params;
                if (parent instanceof LinearLayout) {
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                params.setMargins(margin, margin / 2, margin, margin / 2);
                parent.addView(editText, parent.indexOfChild(tv_content) + 1, params);
            }
            final EditText input = editText;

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
                    // The listener runs before the dialog closes; either button closes it.
                    if (clickListener != null) {
                        clickListener.onLeftBtnClick();
                    }
                    current.dismiss();
                }
            });
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onRightBtnClick(input == null ? "" : input.getText().toString().trim());
                    }
                    current.dismiss();
                }
            });
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open.
                    if (clickListener != null) {
                        clickListener.onContentClick(tv_content.getText().toString());
                    }
                }
            });
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            // 80% of the screen width, as CenterTipDialog.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            if (!activity.isFinishing()) {
                dialog.show();
            } else {
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog = null;
        }
    }

    public interface OnClickListener {
        void onLeftBtnClick();

        /**
         * @param content the text entered in the input box, trimmed ("" without a box)
         */
        void onRightBtnClick(String content);

        /**
         * @param content the text of the content area that was tapped
         */
        void onContentClick(String content);
    }
}

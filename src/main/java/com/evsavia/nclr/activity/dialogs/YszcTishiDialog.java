/*
 * Shows a non-cancelable privacy notice as a dialog fragment: a fixed list of policy topics, plus
 * a paragraph in which the two bracketed agreement titles are clickable. Tapping a title opens
 * WebViewFragment through RouterFragmentActivity with that title and a page address. The close
 * view dismisses the dialog, while the exit view ends the whole process; both reach onClick
 * through the view binding.
 */
package com.evsavia.nclr.activity.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.evsavia.nclr.R;
import com.evsavia.nclr.WebViewFragment;
import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.base.BaseDialogFragment;

public class YszcTishiDialog extends BaseDialogFragment {
    @BindView(R.id.tv_main_remind)
    TextView tvMainRemind;
    @BindView(R.id.tv_main_re)
    TextView tvMainRe;
    @BindView(R.id.tv_close)
    TextView tvClose;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        SpannableString spannableString = new SpannableString("我们依据最新的法律，向您说明有你软件的隐私政策，特向您推送本提示。\n\n"
                +"1、我们如何收集和使用您的个人信息\n2、我们如何使用 Cookie 和同类技术\n3、我们如何共享、转让、公开披露您的个人信息\n4、我们如何保护您的个人信息"
                +"\n5、您如何管理您的个人信息\n6、我们如何处理未成年人的个人信息\n7、您的个人信息如何在全球范围转移\n8、本隐私权政策如何更新\n9、如何联系我们\n\n请您阅读并充分理解相关条款。");

        tvMainRe.setText(spannableString);

        String firstStr = "\n欢迎您点击查看《用户协议》和《隐私政策》，如您同意，请点击“同意”并接受我们的服务，若不同意则可停止注册或停止使用本应用平台，感谢您的信任与配合。";
        SpannableString mainStr = new SpannableString(firstStr);
        // The span covers indexes 8 to 13. Index 0 is the leading newline, so the opening bracket
        // of 《用户协议》 sits at 8, and the end index 14 is exclusive. Any edit to firstStr means
        // recomputing these offsets and those of the second span, 15 to 21.
        mainStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#0478FF"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                RouterFragmentActivity.start(getContext(), WebViewFragment.class, "用户协议", "http://www.app-site.example/user.html");
            }
        }, 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mainStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#0478FF"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                RouterFragmentActivity.start(getContext(), WebViewFragment.class, "隐私政策", "http://www.app-site.example/privacy.html");
            }
        }, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so the
        // titles would not respond.
        tvMainRemind.setMovementMethod(LinkMovementMethod.getInstance());
        tvMainRemind.setText(mainStr);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by now. It is centered and given a transparent background so
        // the layout's own shape shows, then stretched to full width with a height that fits the
        // content.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Back presses and outside taps no longer dismiss the dialog, so only the close or exit
        // view ends it.
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_yinsi_remind;
    }

    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_exit:
                // Ends the app's own process, not just this dialog.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                break;
        }
    }
}

/*
 * Shows a full-width text-entry dialog anchored to the bottom of the screen and posts its content
 * as a comment. The "fromId", "toId" and "tabId" arguments are read once in initEventAndData and
 * forwarded unchanged. Clicking tv_send_message trims the text and either shows a toast for empty
 * input or calls articleCommentAdd, whose success posts CommentToEvent(2) on the default EventBus
 * and closes the dialog.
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

import com.evsavia.nclr.R;
import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.BaseDialogFragment;
import com.evsavia.nclr.fragment.find.article.ArticleBean;
import com.evsavia.nclr.fragment.find.article.CommentToEvent;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class SpeakDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public static String TAG = "ApplyToJoinDialogFragment";

    /**
     * Together with toId and tabId, these argument values are only forwarded to articleCommentAdd;
     * without arguments all three stay null.
     */
    private String fromId;
    private String toId;
    private String tabId;

    EditText et_speak;

    TextView tv_send_message;



    @Override
    protected int getLayoutId() {
        // Window.requestFeature only takes effect if called before the dialog's content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        return R.layout.dlg_layout_speak;
    }

    public SpeakDialogFragment() {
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
        params.dimAmount = 0.5f;
        // Full screen width in pixels, so the dialog spans the display edge to edge.
        params.width = getResources().getDisplayMetrics().widthPixels;
        //一定要重新设置, 才能生效
        window.setAttributes(params);
        //使其从底部弹出
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        //由于Theme的原因，背景不是全屏，设置透明背景色可实现全屏
        window.setBackgroundDrawableResource(R.color.transparent);
        setCancelable(true);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            fromId = getArguments().getString("fromId");
            toId = getArguments().getString("toId");
            tabId =getArguments().getString("tabId");

        }

        tv_send_message.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_send_message:
                // Whitespace-only input such as "   " trims to "" and is rejected, and the same
                // trimmed text is what gets sent.
                if (TextUtils.isEmpty(et_speak.getText().toString().trim())) {
                    ToastUtils.showShortToast(getActivity(), "请输入内容！");
                } else {
                    articleCommentAdd(fromId,et_speak.getText().toString().trim(),tabId,toId);
                }
                break;

            default:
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

    /**
     * 发表评论
     */
    public void articleCommentAdd(String  fromId, String  content, String  tabId, String  toId) {
        // String concatenation turns a null argument into the text "null", so each request field
        // is a non-null string.
        DefaultRetrofitAPI.api().articleCommentAdd(""+ fromId, ""+ content, ""+ tabId, ""+ toId)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<ArticleBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                    @Override
                    public void onSuccess(DataResult<ArticleBean> result) {
                        // Other screens learn of the new comment only through this event; the
                        // dialog stays open if the request does not succeed.
                        EventBus.getDefault().post(new CommentToEvent(2));
                        dismiss();
                    }
                });
    }

}
